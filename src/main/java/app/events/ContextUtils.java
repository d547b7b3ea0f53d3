/*
 * Context helpers for a network availability check, scoped reading of styled attributes, and
 * starting an activity by class with optional extras.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.AttributeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextUtils {
    public static final boolean isNetworkAvailable(Context context) {
        // The system service is looked up on the application context, and the cast assumes it is a
        // ConnectivityManager.
        Object systemService = context.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        // No active network, or one reported unavailable, gives false.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    public static final void withTypedArray(Context context, AttributeSet attributeSet, int[] array, Function1<? super TypedArray, Unit> block) {
        // With a null attribute set the block is never called.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, array);
            block.invoke(obtainStyledAttributes);
            obtainStyledAttributes.recycle();
        }
    }

    public static final <T> void startActivity(Context context, Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A context that is not an activity has no task to join, so the new-task flag is needed to
        // start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
