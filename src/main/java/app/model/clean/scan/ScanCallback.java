package app.model.clean.scan;

/**
 * What WxFileScanner reports to while it scans: each file, each file's size by type, and whether
 * to stop.
 */
public interface ScanCallback {
    void onFile(String filePath);

    void onProgress(int type, long deltaSize);

    boolean isCanceled();
}
