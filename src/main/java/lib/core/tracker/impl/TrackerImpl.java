package lib.core.tracker.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.zenralix.matrix.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.ConfigValues;
import dorvovel.LogUtil;
import dorvovel.TrackerContext;
import lib.core.tracker.Tracker;
import modules.callback.ResultListener;
import modules.sdk.event.PolicyFlags;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sysinfo.WifiInfoReceiver;

/**
 * The analytics tracker. It keeps its device facts in TrackerContext (Wi-Fi and SIM through
 * WifiInfoReceiver, the first open) and sends each event with them, one JSON object a request on its
 * own thread, to the tracker server named by the URL_PROPERTY setting; the code names no such server,
 * so without the setting the events are only logged. Device ids go only while the policy flags allow
 * them. The daily-active event goes once a calendar day, from the alarm "package.action.report".
 */
public final class TrackerImpl implements Tracker {
    public static final String URL_PROPERTY = "tracker.report.url";
    public static final String EVENT_ACTIVE = "event_active";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final Context context;
    private final PolicyFlags flags;
    private final ResultListener listener;
    private final String distinctId;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    public TrackerImpl(Context context, PolicyFlags flags, ResultListener listener) {
        this.context = context.getApplicationContext();
        this.flags = flags;
        this.listener = listener;
        TrackerContext trackerContext = TrackerContext.SingletonHolder.instance;
        trackerContext.context = this.context;
        trackerContext.getFirstOpenTime();
        // The install's user id, as the debug screen shows it.
        distinctId = SystemInfo.getUserDimen(this.context);
        ConfigValues.values.put("key_distinct_id", distinctId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        this.context.registerReceiver(new WifiInfoReceiver(), filter);
        // The first alarm goes at once: today counts as a day the app was active.
        scheduleActive(System.currentTimeMillis());
    }

    @Override
    public void track(String name, JSONObject properties) {
        SharedPreferences prefs = TrackerContext.SingletonHolder.instance.getPrefs();
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", distinctId);
            event.put("properties", properties == null ? new JSONObject() : properties);
            event.put("first_open_time", TrackerContext.SingletonHolder.instance.getFirstOpenTime());
            event.put("ssid", prefs.getString("ssid", "unknown"));
            event.put("bssid", prefs.getString("bssid", "unknown"));
            event.put("sim_status", prefs.getInt("sim_status", 0));
            event.put("telphone_status", prefs.getInt("telphone_status", 0));
            if (!flags.isStrictVerify() && !flags.isDisableAndroidId()) {
                event.put("android_id", SystemInfo.getAndroidId(context));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executor.execute(() -> send(name, event));
    }

    private void send(String name, JSONObject event) {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            LogUtil.log("track " + event);
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(event.toString(), JSON)).build();
        int code;
        try (Response response = client.newCall(request).execute()) {
            code = response.code();
        } catch (IOException e) {
            code = -1;
        }
        listener.onResult(code, Collections.singletonMap("event", name));
    }

    /**
     * Sends the daily-active event unless it went already today, and sets the alarm for the next day.
     */
    public void trackActive() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences prefs = TrackerContext.SingletonHolder.instance.getPrefs();
        if (!today.equals(prefs.getString("active_day", null))) {
            prefs.edit().putString("active_day", today).apply();
            track(EVENT_ACTIVE, null);
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        scheduleActive(tomorrow.getTimeInMillis());
    }

    private void scheduleActive(long atMillis) {
        Intent intent = new Intent(context.getPackageName() + ".action.report").setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC, atMillis, pendingIntent);
        }
    }
}
