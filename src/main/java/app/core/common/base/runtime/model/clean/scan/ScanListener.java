package app.core.common.base.runtime.model.clean.scan;

/**
 * Told of each file a WeChat scan or clean touches, and of the running byte count per file type.
 */
public interface ScanListener {
    void onFile(String filePath);

    void onProgress(int type, long size);
}
