package ads;

import android.app.Application;
import android.text.TextUtils;

import ads.base.AdsManager;
import app.config.ConfigValues;
import app.config.ProtoHttpClient;
import modules.sdk.report.MainHandlerHolder;
import proto.report.AdReportRequest;
import proto.report.AdReportResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdsSdk {
    public static final String REPORT_URL_PROPERTY = "ads.report.url";

    /**
     * A single thread, so report tasks run one at a time in submission order.
     */
    public static final Executor executor = Executors.newFixedThreadPool(1);
    public static AdsManager sdkContext;
    public static AdsEventListener eventListener;
    /**
     * Only the first call of an application takes effect; later calls keep the first manager and
     * listener. A new application object (the process started again) gets a new manager.
     */
    public synchronized static void init(Application application, AdsEventListener adsEventListener) {
        if (sdkContext != null && sdkContext.application == application) {
            return;
        }
        eventListener = adsEventListener;
        sdkContext = new AdsManager(application);
    }

    /**
     * Starts working out the install's attribution (the report SDK), once device facts may be read.
     */
    public static void initializeAttribute() {
        MainHandlerHolder.init(sdkContext.application);
    }

    /**
     * Sends one ad event report; sdkContext must be set by init before it runs.
     */
    public static class AdReportTask implements Runnable {
        public int adType;
        public String adId;
        public String source;
        public int action;
        public int code;

        public AdReportTask(int adType, String adId, String source, int action, int code) {
            this.adType = adType;
            this.adId = adId;
            this.source = source;
            this.action = action;
            this.code = code;
        }

        @Override
        public void run() {
            // Any failure is swallowed and that report is lost.
            try {
                AdReportRequest adReportRequest = new AdReportRequest();
                adReportRequest.adType = adType;
                adReportRequest.adId = adId;
                adReportRequest.source = source;
                adReportRequest.action = action;
                adReportRequest.code = code;
                // Channel "A0" posts to the test endpoint, any other channel to the production
                // one; the REPORT_URL_PROPERTY system property, when set, replaces either.
                if (TextUtils.equals((String) ConfigValues.values.get("key_channel"), "A0")) {
                    ProtoHttpClient.sendProto(sdkContext.application, System.getProperty(REPORT_URL_PROPERTY, "https://api-test.example/cm/ad-report"), adReportRequest, AdReportResponse.class);
                } else {
                    ProtoHttpClient.sendProto(sdkContext.application, System.getProperty(REPORT_URL_PROPERTY, "https://api.example/cm/ad-report"), adReportRequest, AdReportResponse.class);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
