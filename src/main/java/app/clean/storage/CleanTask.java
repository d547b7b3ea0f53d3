/*
 * Pairs a required State with a list of activities; the constructor rejects a null state but
 * accepts a null list.
 */
package app.clean.storage;

import android.app.Activity;

import com.quavomex.server.ctshelper.cleanlib.common.utils.State;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CleanTask {
    public State state;
    public ArrayList<Activity> activities;

    public CleanTask(State state, ArrayList<Activity> arrayList) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.activities = arrayList;
    }
}
