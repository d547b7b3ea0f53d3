package modules.sdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sdk.attribution.AttributionProvider;

/**
 * The report SDK's main-thread side. App.onCreate creates it; message 7, sent once the app may read
 * device facts (the policy agreed, or strict verify mode off), works out the install's attribution
 * (AttributionProvider).
 */
public final class MainHandlerHolder {
    public static final int MSG_ATTRIBUTE = 7;

    public static volatile MainHandlerHolder instance;

    public final Context context;
    public final Handler handler;

    private MainHandlerHolder(final Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_ATTRIBUTE) {
                AttributionProvider.attribute(context);
            }
            return true;
        });
    }

    /**
     * Once per application: a new application object (the process started again) gets a new holder.
     */
    public static synchronized void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MainHandlerHolder(context.getApplicationContext());
        }
    }

    /**
     * Where the install came from. The campaign fields stay empty when nothing on the device names a
     * campaign.
     */
    public static final class AttributionInfo {
        public String appId;
        public String channel;
        public String installId;
        public String campaignId = "";
        public String adSource = "";
        public String adMedium = "";
        public String adContent = "";
    }
}
