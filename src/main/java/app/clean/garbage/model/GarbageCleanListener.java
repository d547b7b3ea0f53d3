/*
 * Receives scan progress: whether the scan is canceled, the storage root being scanned, and each
 * size found in bytes.
 */
package app.clean.garbage.model;


public interface GarbageCleanListener {
    boolean isCanceled();

    void onRootPath(String path);

    void onSizeFound(long size);
}
