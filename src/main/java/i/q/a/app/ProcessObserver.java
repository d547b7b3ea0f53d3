package i.q.a.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.zennora.outside.ui.outside.OtsOutsideDialogActivity;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.cleanlib.common.utils.State;
import com.quavomex.server.ctshelper.function.ads.HotStartAdManager;
import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import app.clean.storage.CleanTask;

/**
 * Watches foreground and background changes. It records when the app went to the background, and
 * on a return after more than 30 seconds it may relaunch the splash screen.
 */
public final class ProcessObserver implements Observer<CleanTask> {

    public static final ProcessObserver INSTANCE = new ProcessObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(CleanTask cleanTask) {
        final CleanTask cleanTask2 = cleanTask;
        State state = cleanTask2.state;
        if (state == State.BACKGROUND) {
            final HotStartAdManager instance = HotStartAdManager.Companion.getInstance();
            // The next FOREGROUND event reads this timestamp.
            instance.setLastBackgroundTime(System.currentTimeMillis());
        } else if (state == State.FOREGROUND) {
            HotStartAdManager instance2 = HotStartAdManager.Companion.getInstance();
            ArrayList<Activity> list = cleanTask2.activities;
            Objects.requireNonNull(instance2);
            if (list != null) {
                // Zero means no background time is recorded, for example a foreground event with
                // no background before it, so nothing happens.
                if (instance2.getLastBackgroundTime() == 0) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis() - instance2.getLastBackgroundTime();
                // Cleared so each background period can trigger at most one splash.
                instance2.setLastBackgroundTime(0);
                // A return within 30 000 ms, inclusive, shows no splash. For example, 45 s away
                // qualifies, while exactly 30 s does not.
                if (TimeUnit.SECONDS.toMillis(30) >= currentTimeMillis) {
                    return;
                }
                // splash is shown only when every activity is one of our own, other than the splash and outside dialog
                boolean isToShowSplash = true;
                // An empty list leaves isToShowSplash true, so the splash is still launched.
                for (Activity activity : list) {
                    String name = activity.getClass().getName();
                    if (!(activity instanceof OtsOutsideDialogActivity)) {
                        Application application = App.mApplication;
                        String packageName = application.getPackageName();
                        if (StringsKt.startsWith(name, packageName, false)
                                && !(activity instanceof PerSplashActivity)) {
                            continue;
                        }
                    }
                    isToShowSplash = false;
                    break;
                }
                Log.d("process_observer", "isToShowSplash activity size is " + list.size() + " ret is " + isToShowSplash);
                if (isToShowSplash) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    // The class names, each followed by ';', are sent as the source extra, for
                    // example "a.Main;a.Detail;".
                    for (Activity activity : list) {
                        sb.append(activity.getClass().getName());
                        sb.append(';');
                    }
                    String sb2 = sb.toString();
                    Application app = App.mApplication;
                    Intent intent = new Intent(app, PerSplashActivity.class);
                    intent.putExtra("EXTRA_GOTO_MAIN", false);
                    intent.putExtra("GOTO_MAIN_SOURCE", sb2);
                    // FLAG_ACTIVITY_NEW_TASK is required because the application context starts
                    // the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                }
            }
        }
    }
}
