/*
 * A mutable static slot for one shared Android Context; it stays null until some caller assigns
 * it.
 */
package arp.neighbor;

import android.content.Context;

public final class AppContext {
    public static Context context;
}
