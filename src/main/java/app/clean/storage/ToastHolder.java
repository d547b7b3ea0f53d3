package app.clean.storage;

import android.widget.Toast;

import j.Metadata;

@Metadata
public final class ToastHolder {

    /**
     * One toast reference kept statically for the whole process.
     */
    public static Toast toast;
}
