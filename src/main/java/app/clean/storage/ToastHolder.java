/*
 * Keeps one shared Toast reference in a static field; it stays null until something assigns it.
 */
package app.clean.storage;

import android.widget.Toast;


public final class ToastHolder {

    public static Toast toast;
}
