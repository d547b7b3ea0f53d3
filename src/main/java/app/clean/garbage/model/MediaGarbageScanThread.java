/*
 * Runs on its own thread. It queries the external media store for entries whose path contains
 * "cache" or ".thumbnails", removes each entry from the index and deletes it from disk. The
 * condition variable is opened when the scan completes or when an exception ends it, so a thread
 * waiting on it is released in both cases.
 */
package app.clean.garbage.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ConditionVariable;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.clean.storage.SdcardFileRemover;

import java.io.File;

public class MediaGarbageScanThread extends Thread {
    public final Context context;
    public final ConditionVariable conditionVariable;

    public MediaGarbageScanThread(Context cxt, ConditionVariable conditionVariable) {
        this.context = cxt;
        this.conditionVariable = conditionVariable;
    }

    // Deletes cache and thumbnail files indexed by the media store, then opens the condition variable.
    @Override
    public void run() {
        super.run();
        Uri uri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = this.context.getContentResolver();
        try {
            // The LIKE patterns match anywhere in the path, for example "/sdcard/app/cache/a.tmp"
            // or "/sdcard/DCIM/.thumbnails/1.jpg". SQLite's LIKE ignores ASCII case by default, so
            // "Cache" matches too.
            Cursor query = resolver.query(uri, new String[]{"_data", "_size"}, "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ", null, null);
            try {
                if (query != null) {
                    if (query.moveToFirst()) {
                        do {
                            // Each row has its own catch, so one failing file does not stop the
                            // loop.
                            try {
                                String filePath = query.getString(0);
                                File file = new File(filePath);
                                // The index row is removed before the file, so the row is gone
                                // even if deleting the file later fails.
                                resolver.delete(uri, "_data=?", new String[]{filePath});
                                if (file.exists()) {
                                    if (file.isDirectory()) {
                                        // A directory entry is removed recursively together with
                                        // its contents.
                                        FileDeleter.deleteDirectory(this.context, file);
                                    } else {
                                        file.delete();
                                        if (file.exists() && file.getPath().contains("sdcard1") && !TextUtils.isEmpty("")) {
                                            SdcardFileRemover.INSTANCE.remove(file, Uri.parse(""), this.context);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                            }
                        } while (query.moveToNext());
                    }
                }
            } catch (Throwable th) {
                // On an error, the cursor is closed first, and any failure to close it is attached
                // as a suppressed exception before the original is rethrown, in the same way as
                // try-with-resources.
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (query != null) {
                query.close();
            }
            // The condition variable is opened only after the cursor has been closed.
            this.conditionVariable.open();
        } catch (Exception e) {
            this.conditionVariable.open();
        }
    }
}
