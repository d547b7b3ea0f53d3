package app.clean.storage;

import android.content.Context;
import android.provider.MediaStore;

import app.clean.garbage.model.FileDeleter;

import java.io.File;

public final class FileUtils {
    public static final FileUtils instance = new FileUtils();

    /**
     * Deletes a file or a whole directory and drops its row from the media store, so galleries
     * stop listing it.
     */
    public final boolean deleteFile(Context context, File file) {
        if (file.isDirectory()) {
            FileDeleter.deleteDirectory(context, file);
        } else {
            file.delete();
        }
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
        }
        return !file.exists();
    }
}
