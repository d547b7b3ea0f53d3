/*
 * Collects static helpers for the ad layer: time formatting, dp/px conversion, view-tree walking,
 * reflective field reading and analytics events. Events are built with EventBuilder and filled
 * from an ad by fillAdEvent, which lets an AdBase add its own keys. They are sent by report, which
 * hands every event to the SDK's event listener and, for show, interaction and reward-verify
 * events, queues an AdReportTask on AdsSdk.executor. FieldWrapper chains reflective lookups
 * starting from wrap(target), and each step returns a new wrapper around the field's value.
 */
package ads.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenralix.uniads.UniAds;

import ads.AdsEventListener;
import ads.AdsSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AdUtils {
    /**
     * Formats as date, then time with milliseconds, then a numeric zone offset such as +0800;
     * formatTime uses this one shared instance.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);

    static {
        // The zone is read once when the class loads, so a later change to the default time zone
        // does not affect formatted times.
        DATE_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Holds one value reached by reflection plus the field it came from; field is null for the
     * starting wrapper made by wrap.
     */
    public static class FieldWrapper {
        public final Field field;
        public final Object target;

        public FieldWrapper(Field field, Object target) {
            this.field = field;
            this.target = target;
        }

        // Looks the field up on the target's class and its superclasses, then reads its value
        public FieldWrapper findField(String name) {
            // A null target ends the chain by returning this same empty wrapper, so after a
            // missing link every later lookup and cast yields null.
            if (target == null) {
                return this;
            }
            Class<?> cls = target.getClass();
            Field f = null;
            // getDeclaredField sees only a class's own fields, private ones included, so each miss
            // moves up one superclass until the superclass of Object, null, stops the loop.
            while (f == null && cls != null) {
                try {
                    f = cls.getDeclaredField(name);
                } catch (Throwable e) {
                    cls = cls.getSuperclass();
                }
            }
            // If no class declared the name, f is still null and the resulting exception is caught
            // below, giving a wrapper with a null field and target.
            try {
                f.setAccessible(true);
                // Static fields are read with a null receiver, instance fields from the target.
                if ((f.getModifiers() & Modifier.STATIC) != 0) {
                    return new FieldWrapper(f, f.get(null));
                }
                return new FieldWrapper(f, f.get(target));
            } catch (Throwable th) {
                return new FieldWrapper(null, null);
            }
        }

        /**
         * Returns null both for a null target and for a value of another type, so callers cannot
         * tell the two apart.
         */
        public <T> T cast(Class<T> cls) {
            if (target == null) {
                return null;
            }
            try {
                return cls.cast(target);
            } catch (ClassCastException e) {
                return null;
            }
        }

        public String asString() {
            return cast(String.class);
        }

        /**
         * Turns accessibility off again when the wrapper is collected.
         */
        @Override
        public void finalize() throws Throwable {
            if (field != null) {
                field.setAccessible(false);
            }
            super.finalize();
        }
    }

    public static class EventBuilder {
        public String eventName;
        public Map<String, Object> params;
        /**
         * Fixed at construction from nameParts and put before every key passed to put; later edits
         * to nameParts do not change it. A copy made from parts "a_" and "b_" has prefix "a_b_",
         * so put("id", x) stores under "a_b_id".
         */
        public String prefix;

        public List<String> nameParts;

        public EventBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new LinkedHashMap<>();
            nameParts = new ArrayList<>();
            // nameParts is still empty here, so a fresh builder has an empty prefix and keys are
            // stored as given.
            prefix = buildPrefix();
        }

        public EventBuilder(EventBuilder copyFrom) {
            eventName = copyFrom.eventName;
            // Params and parts are copied so puts on the copy leave the source builder's params
            // untouched; the values themselves are shared.
            params = new LinkedHashMap<>(copyFrom.params);
            nameParts = new ArrayList<>(copyFrom.nameParts);
            prefix = buildPrefix();
        }

        public EventBuilder put(String key, Object value) {
            // A repeated key overwrites the earlier value but keeps its first position in the map.
            params.put(prefix + key, value);
            return this;
        }

        public final String buildPrefix() {
            StringBuilder builder = new StringBuilder();
            for (String part : nameParts) {
                builder.append(part);
            }
            return builder.toString();
        }

        public void report() {
            // When set, the listener receives every event, whatever its name, before the filtering
            // below.
            AdsEventListener listener = AdsSdk.eventListener;
            if (listener != null) {
                listener.onEvent(eventName, params);
            }
            // 0 means the event is not passed to the report task; show gives 1, interaction 2, and
            // a raw event whose raw_event_name is "reward_verify" gives 3.
            int eventType = 0;
            switch (eventName) {
                case "event_ad_show":
                    eventType = 1;
                    break;
                case "event_ad_interaction":
                    eventType = 2;
                    break;
                case "event_ad_raw":
                    String rawName = (String) params.get("raw_event_name");
                    if (TextUtils.equals("reward_verify", rawName != null ? rawName : "")) {
                        eventType = 3;
                    }
                    break;
            }
            if (eventType != 0) {
                // Missing values fall back to an empty string, the TT provider and an ecpm of 0; a
                // value of another type under these keys throws ClassCastException.
                String pageName = (String) params.get("page_name");
                if (pageName == null) {
                    pageName = "";
                }
                String adSlot = (String) params.get("placement");
                if (adSlot == null) {
                    adSlot = "";
                }
                UniAds.AdsProvider provider = (UniAds.AdsProvider) params.get("ad_provider");
                if (provider == null) {
                    provider = UniAds.AdsProvider.TT;
                }
                Integer ecpm = (Integer) params.get("ecpm");
                if (ecpm == null) {
                    ecpm = 0;
                }
                // Maps the provider's position to the report's source type; unknown providers are not reported
                int sourceType;
                switch (provider.ordinal()) {
                    case 0:
                        sourceType = 0;
                        break;
                    case 1:
                        sourceType = 1;
                        break;
                    case 2:
                        sourceType = 2;
                        break;
                    case 3:
                        sourceType = 3;
                        break;
                    // Ordinals 4 and 5 swap to source types 5 and 4, every other listed ordinal
                    // keeps its number, and ordinal 10 or above returns without reporting.
                    case 4:
                        sourceType = 5;
                        break;
                    case 5:
                        sourceType = 4;
                        break;
                    case 6:
                        sourceType = 6;
                        break;
                    case 7:
                        sourceType = 7;
                        break;
                    case 8:
                        sourceType = 8;
                        break;
                    case 9:
                        sourceType = 9;
                        break;
                    default:
                        return;
                }
                // The task is handed to AdsSdk.executor rather than run here.
                AdsSdk.executor.execute(new AdsSdk.AdReportTask(eventType, pageName, adSlot, sourceType, ecpm));
            }
        }
    }

    /**
     * Takes wall-clock epoch milliseconds; 0 formats as the epoch start in the default zone.
     */
    public static String formatTime(long timeMillis) {
        return DATE_FORMAT.format(new Date(timeMillis));
    }

    /**
     * Gives the display metrics size in pixels, width then height, from the application context's
     * resources.
     */
    public static Size getScreenSize(Context context) {
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    public static EventBuilder newEventBuilder(String eventName) {
        return new EventBuilder(eventName);
    }


    /**
     * applyDimension multiplies by density and the cast truncates: 10 dp at density 2.75 gives
     * 27.5, returned as 27.
     */
    public static int dpToPx(Context context, int dpSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize,
                context.getApplicationContext().getResources().getDisplayMetrics());
    }


    /**
     * Adds 0.5 before the cast to round to nearest: 101 px at density 2.75 gives 36.73 + 0.5 =
     * 37.23, returned as 37.
     */
    public static int pxToDp(Context context, int pxSize) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (pxSize / scale + 0.5f);
    }


    public static Size pxSizeToDp(Context context, Size pxSize) {
        return new Size(pxToDp(context, pxSize.getWidth()), pxToDp(context, pxSize.getHeight()));
    }

    /**
     * Keys go through the builder, so each gets its prefix. ttl_sec is the time left until
     * getExpireTime on the elapsedRealtime clock, clamped at 0: an expiry 30500 ms ahead gives 30,
     * one already passed gives 0.
     */
    public static void fillAdEvent(UniAds ad, EventBuilder eventBuilder) {
        eventBuilder.put("id", ad.getUuid())
                .put("ad_type", ad.getAdsType())
                .put("ad_provider", ad.getAdsProvider())
                .put("page_name", ad.getAdId())
                .put("placement", ad.getSlotId())
                .put("ecpm", ad.getErrorCode())
                .put("load_start", formatTime(ad.getLoadStartTime()))
                .put("load_end", formatTime(ad.getLoadEndTime()))
                .put("ttl_sec", (int) (Math.max(0, ad.getExpireTime() - SystemClock.elapsedRealtime()) / 1000L));
        if (ad instanceof AdBase) {
            ((AdBase) ad).fillEventParams(eventBuilder);
        }
    }


    /**
     * Walks up through parent views and returns the first view whose context is itself an
     * Activity; wrapped contexts are not unwrapped. The walk ends with null when a parent is not a
     * View, such as the view root.
     */
    public static Activity findActivity(View ad) {
        if (ad != null) {
            do {
                if (ad.getContext() instanceof Activity) {
                    return (Activity) ad.getContext();
                }
            } while ((ad = ad.getParent() instanceof View ? (View) ad.getParent() : null) != null);
        }
        return null;
    }


    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }


    /**
     * Starts a reflective chain such as wrap(obj).findField("a").findField("b").asString(), which
     * yields null if any step fails.
     */
    public static FieldWrapper wrap(Object target) {
        return new FieldWrapper(null, target);
    }
}
