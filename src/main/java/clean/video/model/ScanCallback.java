package clean.video.model;

import j.Metadata;

@Metadata
public interface ScanCallback {
    /**
     * Receives a long progress value while a scan runs.
     */
    void onScanProgress(long progress);
}
