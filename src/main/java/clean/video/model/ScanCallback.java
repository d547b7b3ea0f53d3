/*
 * Callback that a scan calls to report its progress as a long value.
 */
package clean.video.model;


public interface ScanCallback {
    void onScanProgress(long progress);
}
