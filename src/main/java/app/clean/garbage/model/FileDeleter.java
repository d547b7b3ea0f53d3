/*
 * Removes files and directory trees from disk, and holds a reflected handle to a hidden platform
 * permission setter. deleteDirectory works depth first. It deletes the files in a directory before
 * the directory itself, so the directory is already emptied when its own delete runs.
 */
package app.clean.garbage.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.clean.storage.SdcardFileRemover;

import java.io.File;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class FileDeleter {
    /**
     * This field stays null when the lookup in the static block fails, so callers must check it
     * before invoking it.
     */
    public static Method setPermissionsMethod;

    /**
     * Does nothing when the path is missing or is a plain file. Failed deletes are ignored, so a
     * directory that stays non-empty is left in place without an error. If listFiles returns null,
     * because of an I/O error or a missing permission, the children are skipped but the directory
     * delete is still tried.
     */
    public static void deleteDirectory(Context context, File file) {
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        deleteDirectory(context, file2);
                    } else {
                        if (file2.exists()) {
                            file2.delete();
                        }
                        if (file2.exists() && file2.getPath().contains("sdcard1") && !TextUtils.isEmpty("")) {
                            SdcardFileRemover.INSTANCE.remove(file2, Uri.parse(""), context);
                        }
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Returns the result of File.delete, which is false for a missing path or a non-empty
     * directory.
     */
    public static boolean delete(String str) {
        return new File(str).delete();
    }

    // Looks up the hidden android.os.FileUtils.setPermissions method via reflection.
    static {
        try {
            // The hidden method takes a path plus three ints. Any failure, such as an absent class
            // or method, is swallowed.
            Method declaredMethod = Class.forName("android.os.FileUtils").getMethod("setPermissions", String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
            setPermissionsMethod = declaredMethod;
            declaredMethod.setAccessible(true);
        } catch (Exception e) {
        }
        Pattern.compile("[\\w%+,./=_-]+");
    }
}
