package app.clean.garbage.model;

import kotlin.Metadata;

@Metadata
public interface GarbageCleanListener {
    boolean isCanceled();

    void onRootPath(String path);

    void onSizeFound(long size);
}
