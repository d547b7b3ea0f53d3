/*
 * Holds the load bookkeeping that GDT ad adapters share and reports one load outcome back to the
 * waterfall loader. A subclass starts its SDK load and calls applyResponse with the ad's JSON when
 * it has one. It then calls either notifyLoaded or reportError; whichever runs first clears
 * callback, so the loader gets at most one result per slot. Creative fields stored by
 * applyResponse are later copied into analytics events by fillEventParams. listenerBridge passes
 * show, click and dismiss events on to the lifecycle listener set on the ad.
 */
package adapter.gdt;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import app.util.StringUtils;

public abstract class BaseGdtAds extends AdBase {
    public final AdsListenerHolder listenerBridge;
    /**
     * Wall-clock time taken when the object is built, returned by getLoadStartTime.
     */
    public final long createTime;
    /**
     * Upper bound on how long a loaded ad stays valid; notifyLoaded adds it to elapsedRealtime to
     * get the default expiry.
     */
    public final long timeoutMillis;
    /**
     * expireTime is on the SystemClock.elapsedRealtime clock while loadTime is wall-clock
     * milliseconds, so the two must not be compared directly.
     */
    public long expireTime,loadTime;
    /**
     * Non-null only until a result is reported; notifyLoaded and reportError both clear it, so
     * later SDK callbacks cannot report the same slot again.
     */
    public WaterfallAdsLoader.LoaderHandler callback;
    public String text, description, buttonText, corporationName, deepLinkUrl,
            appName, appVersion, packageName;
    /**
     * Position of this ad in the waterfall, sent back with each load result so the loader can
     * match it to its request.
     */
    public final int slotIndex;
    public boolean useDownloadConfirm;


    public BaseGdtAds(Context context, UUID uuid, AdsConfig2 page, AdParams params, int slotIndex, WaterfallAdsLoader.LoaderHandler callback, long timeoutMillis, boolean useDownloadConfirm) {
        super(context, uuid, page, params);
        this.slotIndex = slotIndex;
        this.callback = callback;
        createTime = System.currentTimeMillis();
        //noinspection ThisEscapedInObjectConstruction
        listenerBridge = new AdsListenerHolder(this);
        this.timeoutMillis = timeoutMillis;
        this.useDownloadConfirm = useDownloadConfirm;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.GDT;
    }

    @Override
    public long getLoadStartTime() {
        return createTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener listener) {
        // After recycling, new listeners are ignored and the bridge keeps whatever listener it
        // already had.
        if (!recycled) {
            listenerBridge.listener = listener;
        }
    }

    @Override
    public long getLoadEndTime() {
        return loadTime;
    }
    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        // Only non-empty fields are added, and applyResponse stores empty strings for missing JSON
        // keys, so missing creative data never shows up as blank event entries.
        if (!TextUtils.isEmpty(text)) {
            builder.put("gdt_text", text);
        }
        if (!TextUtils.isEmpty(description)) {
            builder.put("gdt_desc", description);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            builder.put("gdt_cta", buttonText);
        }
        if (!TextUtils.isEmpty(corporationName)) {
            builder.put("gdt_corporation", corporationName);
        }
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            builder.put("gdt_deep_link", deepLinkUrl);
        }
        // no landing page is captured, so this entry is never added
        if (!TextUtils.isEmpty(null)) {
            builder.put("gdt_landing_page", null);
        }
        if (!TextUtils.isEmpty(appName)) {
            builder.put("gdt_app_name", appName);
        }
        if (!TextUtils.isEmpty(appVersion)) {
            builder.put("gdt_app_version", appVersion);
        }
        if (!TextUtils.isEmpty(packageName)) {
            builder.put("gdt_package_name", packageName);
        }
        return builder;
    }
    
    /**
     * Reports a load failure once: maps the SDK error code onto a UniAdsErrorCode, attaches the
     * raw code and message, sends the failure to the loader and recycles this ad. Does nothing
     * once callback is cleared, including after a successful notifyLoaded.
     */
    public void reportError(AdError error) {
        if (callback != null) {
            // A null error still reports INTERNAL_ERROR, with an empty addition map.
            UniAdsErrorCode code = UniAdsErrorCode.INTERNAL_ERROR;
            Map<String, Object> addition = new HashMap<>();
            if (error != null) {
                // Several SDK codes share one UniAdsErrorCode; for example 4011 becomes TIMEOUT
                // and 5004 becomes NOFILL. Any code not listed, including 5043 to 5045, falls
                // through to INTERNAL_ERROR.
                switch (error.getErrorCode()) {
                    case 2002:
                        code = UniAdsErrorCode.INTERNAL_ERROR;
                        break;
                    case 2001:
                    case 2003:
                        code = UniAdsErrorCode.INITIALIZATION_FAILED;
                        break;
                    case 3001:
                    case 3002:
                    case 3003:
                        code = UniAdsErrorCode.NETWORK_ERROR;
                        break;
                    case 4001:
                    case 4004:
                    case 4006:
                    case 4008:
                    case 4012:
                    case 4014:
                    case 4015:
                    case 4016:
                        code = UniAdsErrorCode.INVALID_ARGUMENTS;
                        break;
                    case 4002:
                        code = UniAdsErrorCode.INVALID_APPLICATION;
                        break;
                    case 4003:
                        code = UniAdsErrorCode.INVALID_PLACEMENT;
                        break;
                    case 4005:
                    case 4009:
                        code = UniAdsErrorCode.INVALID_SIZE;
                        break;
                    case 4007:
                    case 4013:
                        code = UniAdsErrorCode.INVALID_SDK_VERSION;
                        break;
                    case 4011:
                        code = UniAdsErrorCode.TIMEOUT;
                        break;
                    case 5012:
                    case 5042:
                        code = UniAdsErrorCode.EXPIRED;
                        break;
                    case 5006:
                    case 5019:
                        code = UniAdsErrorCode.INVALID_APPLICATION;
                        break;
                    case 5004:
                        code = UniAdsErrorCode.NOFILL;
                        break;
                    case 5010:
                    case 5018:
                        code = UniAdsErrorCode.INVALID_PLACEMENT;
                        break;
                    case 5001:
                    case 5002:
                    case 5003:
                    case 5007:
                    case 5008:
                    case 5011:
                    case 5022:
                        code = UniAdsErrorCode.SERVER_ERROR;
                        break;
                    case 5021:
                        code = UniAdsErrorCode.INVALID_ARGUMENTS;
                        break;
                    case 5005:
                    case 5009:
                    case 5013:
                    case 5041:
                        code = UniAdsErrorCode.QUOTA_EXCEED;
                        break;
                    case 5043:
                    case 5044:
                    case 5045:
                    default:
                        code = UniAdsErrorCode.INTERNAL_ERROR;
                }
                // The raw SDK code is kept next to the mapped one so the original cause is not
                // lost.
                addition.put("code", error.getErrorCode());
                String message = error.getErrorMsg();
                if (!TextUtils.isEmpty(message)) {
                    addition.put("message", message);
                }
            }
            // message 2 reports a failed load for this slot
            callback.obtainMessage(2, slotIndex, code.value, addition).sendToTarget();
            // Clearing callback before recycle stops a second error or a late load callback from
            // reaching the loader.
            callback = null;
            this.recycle();
        }
    }

    /**
     * Reports a successful load once and sets the expiry. The default is now plus timeoutMillis on
     * the elapsedRealtime clock, and a positive expireTime replaces it only if earlier, so callers
     * must pass a value on that same clock. Example: elapsedRealtime 10000 and timeout 3000 give
     * 13000; a passed 12000 wins, while 0 or 20000 leave 13000.
     */
    public void notifyLoaded(long expireTime) {
        if (callback != null) {
            loadTime = System.currentTimeMillis();
            long defaultExpire = SystemClock.elapsedRealtime() + timeoutMillis;
            this.expireTime = defaultExpire;
            if (expireTime > 0 && expireTime < defaultExpire) {
                this.expireTime = expireTime;
            }
            callback.postLoaded(slotIndex, this);
            callback = null;
        }
    }

    /**
     * Copies the creative text fields from the ad's JSON; org.json's optString returns an empty
     * string for missing keys, so these fields become empty rather than null. App details are read
     * only when the nested ext object exists.
     */
    public void applyResponse(JSONObject response)
    {
        text = response.optString("txt");
        description = response.optString("desc");
        buttonText = response.optString("button_txt");
        deepLinkUrl = response.optString("customized_invoke_url");
        corporationName = response.optString("corporation_name");

        JSONObject ext = response.optJSONObject("ext");
        if (ext != null)
        {
            appName = ext.optString("appname");
            appVersion = ext.optString("appvername");
            // packagename takes precedence over pkg_name; if neither key exists, packageName keeps
            // its previous value.
            if (ext.has("packagename")) {
                packageName = ext.optString("packagename");
            }
            else if (ext.has("pkg_name")) {
                packageName = ext.optString("pkg_name");
            }

        }

    }

    /**
     * Turns a GDT native pattern constant into a short label for events; any other value falls
     * back to a label built from "unknown:" and the number.
     */
    public static String styleName(int style) {
        switch (style) {
            case AdPatternType.NATIVE_2IMAGE_2TEXT:
                return "2image_2text";
            case AdPatternType.NATIVE_VIDEO:
                return "video";
            case AdPatternType.NATIVE_3IMAGE:
                return "3image";
            case AdPatternType.NATIVE_1IMAGE_2TEXT:
                return "1image_2text";
            default:
                return StringUtils.concatStringInt("unknown:", style);
        }
    }
}
