/*
 * Stand-in for com.lazarus.ExternalActivityManager, an outside library (no registry serves it) that
 * starts the app's activities while the app is in the background. Only the members the app calls:
 * here the activity is started through the context it was created with.
 */
package com.lazarus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ExternalActivityManager {

    private final Context context;

    private ExternalActivityManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A manager bound to the given context's application.
     */
    public static ExternalActivityManager q(Context context) {
        return new ExternalActivityManager(context);
    }

    /**
     * Starts the activity as a new task, since the application context has none of its own.
     */
    public void startExternalActivity(Intent intent, Bundle options) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, options);
    }
}
