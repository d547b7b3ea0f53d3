/*
 * Builds a protobuf request envelope holding device details, app details and a caller's serialized
 * message, posts it over a shared OkHttp client with certificate pinning, and parses the reply's
 * status wrapper into a typed payload. sendProto and sendProtoWithMetrics assemble the envelope,
 * then hand the bytes to postBytes, which runs the blocking call. Network timings for each call
 * are gathered by a listener that the client's factory creates for that Call and stores in
 * callMetrics. postBytes removes that entry once the call finishes and copies it into the caller's
 * HttpMetrics. sendProto, sendProtoWithMetrics and postBytes refuse to run on the main thread.
 */
package app.config;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.MatrixPreferencesUtil;
import com.zenralix.matrix.SystemInfo;

import app.log.AppLog;

import app.config.proto.ClientInfoMessage;
import app.config.proto.DeviceInfoMessage;
import app.config.proto.ProtoResponseMessage;
import app.config.proto.RequestEnvelope;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProtoHttpClient {

    /**
     * {@linkplain OkHttpClient} 支持请求响应的异常监测，监测结果通过 {@linkplain EventListener} 回调
     * 每个请求的监测结果要和请求所使用的 {@link okhttp3.Call} 对应，否则监测结果会互相覆盖
     * {@linkplain #callMetrics} 以 {@link okhttp3.Call} 为键存储每个请求的监测结果，
     * 不需要持有引用关系，避免{@link okhttp3.Call}释放时被影响
     */
    public static final WeakHashMap<Call, OkHttpMetrics> callMetrics = new WeakHashMap<>();

    /**
     * 通过 {@linkplain #metricsFactory} 创建的 {@link EventListener} 与超时阶段 Metrics 数据的映射关系
     */
    public static final EventListener.Factory metricsFactory = new EventListener.Factory() {
        // OkHttp calls this once for each newCall, before the call runs, so the metrics object is
        // registered by the time postBytes executes it; the lock is needed because WeakHashMap is
        // not thread-safe and calls may be created on several threads at once.
        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            OkHttpMetrics metrics = new OkHttpMetrics();
            synchronized (callMetrics) {
                callMetrics.put(call, metrics);
            }
            return new MetricsListener(metrics);
        }
    };

    /**
     * Pins two SHA-256 public-key hashes for every host matching one wildcard pattern; a TLS
     * connection to such a host fails unless its certificate chain contains a key matching one of
     * them, while hosts outside the pattern are not pinned.
     */
    public static final CertificatePinner certificatePinner = new CertificatePinner.Builder()
        .add("*.api-host.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
        .add("*.api-host.example", "sha256/GI75anSEdkuHj05mreE0Sd9jE6dVqUIzzXRHHlZBVbI="
        ).build();

    /**
     * Assigned once by the static initializer below.
     */
    public static OkHttpClient httpClient;

    static {
        // One client serves all requests, so its connection pool is shared; connects time out
        // after 10 seconds and each read or write after 30, and every call gets a MetricsListener
        // from metricsFactory.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(metricsFactory)
                .certificatePinner(certificatePinner)
                .build();
    }

    /**
     * 发送自定义 Protobuffer sendBytes 请求.
     *
     * @param app        context
     * @param url        请求链接
     * @param protoRequest 请求体
     * @param pClass       响应体 class
     * @return 指定 {@code pClass} 类型的响应
     */
    public static <T extends MessageNano> ProtoResponse<T> sendProto(
            @NonNull Context app,
            @NonNull String url,
            @NonNull MessageNano protoRequest,
            Class<T> pClass) throws IOException {
        // A fresh HttpMetrics means timings are always gathered, and on failure they become the
        // exception message.
        return sendProtoWithMetrics(app, url, protoRequest, pClass, new HttpMetrics());
    }

    @SuppressWarnings("JavaDoc")
    public static <T extends MessageNano> ProtoResponse<T> sendProtoWithMetrics(
            @NonNull Context app,
            @NonNull String url,
            @NonNull MessageNano protoRequest,
            Class<T> pClass, @Nullable HttpMetrics metrics) throws IOException {

        // Checked before any work, so a main-thread caller gets an unwrapped IllegalStateException
        // before any device data is read.
        checkWorkerThread();
        // Start point for the three build-phase timings recorded in metrics below.
        long timeMillis = System.currentTimeMillis();

        AppLog.log("HttpClient.sendProtoPlainRequest2, isStrictVerifyMode:" + MatrixPreferencesUtil.isStrictVerifyMode(app));

        RequestEnvelope request = new RequestEnvelope();

        DeviceInfoMessage deviceInfo = new DeviceInfoMessage();
        DeviceProfile profile = DeviceProfile.getInstance(app);
        deviceInfo.manufacturer = ConfigValues.stringOrEmpty(profile.getInfo().manufacturer);
        deviceInfo.model = ConfigValues.stringOrEmpty(profile.getInfo().model);

        // 严格校验模式下且设备标识受限时不上报设备标识
        DeviceProfile.Info idInfo = profile.getInfo();
        String deviceId;
        // In strict verify mode with a restricted device ID, the ID is neither read nor cached;
        // otherwise an empty ID is read once, formatted and written back into the profile's Info
        // so later requests reuse it.
        if (MatrixPreferencesUtil.isStrictVerifyMode(profile.context) && MatrixPreferencesUtil.isDeviceIdRestricted(profile.context)) {
            deviceId = null;
        } else {
            if (TextUtils.isEmpty(idInfo.deviceId)) {
                idInfo.deviceId = profile.formatDeviceId(SystemInfo.getDeviceId(profile.context));
            }
            deviceId = idInfo.deviceId;
        }
        deviceInfo.deviceId = ConfigValues.stringOrEmpty(deviceId);

        DeviceProfile.Info networkInfo = profile.getInfo();
        int networkType;
        if (MatrixPreferencesUtil.isStrictVerifyMode(profile.context)) {
            networkType = 0;
        } else {
            // Zero doubles as "not read yet", so if SystemInfo itself yields 0 the lookup repeats
            // on every request; strict verify mode always reports 0.
            if (networkInfo.networkType == 0) {
                networkInfo.networkType = SystemInfo.getNetworkType(profile.context);
            }
            networkType = networkInfo.networkType;
        }
        deviceInfo.networkType = networkType;

        // Android ID and IMSI follow the same rule: null in strict verify mode, otherwise read
        // when the cached value is empty and written back into the profile's Info.
        DeviceProfile.Info androidIdInfo = profile.getInfo();
        String androidId;
        if (MatrixPreferencesUtil.isStrictVerifyMode(profile.context)) {
            androidId = null;
        } else {
            if (TextUtils.isEmpty(androidIdInfo.androidId)) {
                androidIdInfo.androidId = SystemInfo.getAndroidId(profile.context);
            }
            androidId = androidIdInfo.androidId;
        }
        deviceInfo.androidId = ConfigValues.stringOrEmpty(androidId);

        DeviceProfile.Info imsiInfo = profile.getInfo();
        String imsi;
        if (MatrixPreferencesUtil.isStrictVerifyMode(profile.context)) {
            imsi = null;
        } else {
            if (TextUtils.isEmpty(imsiInfo.imsi)) {
                imsiInfo.imsi = SystemInfo.getImsi(profile.context);
            }
            imsi = imsiInfo.imsi;
        }
        deviceInfo.imsi = ConfigValues.stringOrEmpty(imsi);

        deviceInfo.densityDpi = profile.getInfo().densityDpi;
        deviceInfo.language = ConfigValues.stringOrEmpty(profile.getInfo().language);
        deviceInfo.country = ConfigValues.stringOrEmpty(profile.getInfo().country);
        deviceInfo.timezone = ConfigValues.stringOrEmpty(profile.getInfo().timezone);
        deviceInfo.carrier = ConfigValues.stringOrEmpty(profile.getInfo().carrier);
        deviceInfo.cpuAbi = ConfigValues.stringOrEmpty(profile.getInfo().cpuAbi);
        deviceInfo.screenWidth = profile.getInfo().screenWidth;
        deviceInfo.screenHeight = profile.getInfo().screenHeight;
        deviceInfo.rooted = profile.getInfo().rooted;

        AppLog.log("BasicInfoUtils.buildDeviceInfo, isStrictVerifyMode:" + MatrixPreferencesUtil.isStrictVerifyMode(app));
        AppLog.log("MacAddressCacheUtil.getMacAddress, isStrictVerifyMode:" + MatrixPreferencesUtil.isStrictVerifyMode(app));
        String macAddress = null;
        // Strict verify mode sends no MAC even if one is cached; without the permission only an
        // already cached value is sent.
        if (!MatrixPreferencesUtil.isStrictVerifyMode(app)) {
            AppLog.log("MatrixPreferencesUtil.isPermissionGranted:" + MatrixPreferencesUtil.isPermissionGranted(app));
            // MAC 地址只读取一次，先取 wlan0，取不到再取 eth0
            if (TextUtils.isEmpty(MacAddressCache.macAddress) && MatrixPreferencesUtil.isPermissionGranted(app)) {
                // The check outside the lock skips locking once an address is cached, and the
                // checks inside stop two threads from both reading it; if both interfaces yield
                // empty, the field stays empty and the lookup is retried on the next request.
                synchronized (MacAddressCache.class) {
                    if (TextUtils.isEmpty(MacAddressCache.macAddress)) {
                        MacAddressCache.macAddress = SystemInfo.getMacAddress("wlan0");
                    }
                    if (TextUtils.isEmpty(MacAddressCache.macAddress)) {
                        MacAddressCache.macAddress = SystemInfo.getMacAddress("eth0");
                    }
                }
            }
            macAddress = MacAddressCache.macAddress;
        }
        deviceInfo.macAddress = ConfigValues.stringOrEmpty(macAddress);
        deviceInfo.sdkInt = ConfigValues.stringOrEmpty(String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.fingerprint = ConfigValues.stringOrEmpty(profile.getInfo().fingerprint);
        deviceInfo.userAgent = ConfigValues.stringOrEmpty(SystemInfo.getUserAgent(app));

        // 1: 支持电话功能，2: 不支持
        int telephonyFeature;
        // hasSystemFeature decides when it works; if the package manager throws, whether the phone
        // system service exists is the fallback test.
        try {
            if (!app.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                telephonyFeature = 2;
            } else {
                telephonyFeature = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (app.getSystemService("phone") == null) {
                telephonyFeature = 2;
            } else {
                telephonyFeature = 1;
            }
        }
        deviceInfo.telephonyFeature = telephonyFeature;

        // 1: 有 SIM 卡，2: 无 SIM 卡
        TelephonyManager telephonyManager = (TelephonyManager) app.getApplicationContext().getSystemService("phone");
        // Any state other than absent, including unknown, is reported as 1, and a missing
        // TelephonyManager is reported as 2.
        deviceInfo.simState = telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT ? 1 : 2;

        // A stored value must be a String, or the cast throws ClassCastException, which is not
        // caught because it happens before the try below; an absent key yields an empty string.
        Object distinctId = ConfigValues.values.get("key_distinct_id");
        if (distinctId != null) {
            deviceInfo.distinctId = (String) distinctId;
        } else {
            deviceInfo.distinctId = "";
        }
        request.deviceInfo = deviceInfo;

        // Each phase figure is elapsed time minus the earlier phases: device info done 12 ms after
        // start, client info at 15 ms and data at 16 ms give 12, 3 and 1.
        if (metrics != null) {
            metrics.buildDeviceInfoTimeMillis = System.currentTimeMillis() - timeMillis;
        }

        AppLog.log("BasicInfoUtils.buildClientInfo Try to getPkgName");
        ClientInfoMessage clientInfo = new ClientInfoMessage();
        DeviceProfile clientProfile = DeviceProfile.getInstance(app);
        clientInfo.channel = ConfigValues.stringOrEmpty(clientProfile.getInfo().channel);
        clientInfo.versionCode = clientProfile.getInfo().versionCode;
        clientInfo.packageName = ConfigValues.stringOrEmpty(clientProfile.getInfo().packageName);
        clientInfo.versionName = ConfigValues.stringOrEmpty(clientProfile.getInfo().versionName);
        clientInfo.installTime = clientProfile.getInfo().installTime;
        request.clientInfo = clientInfo;

        if (metrics != null) {
            metrics.buildClientInfoTimeMillis = System.currentTimeMillis() - timeMillis - metrics.buildDeviceInfoTimeMillis;
        }

        // The caller's message is serialized on its own and nested as bytes inside the envelope.
        request.data = MessageNano.toByteArray(protoRequest);

        if (metrics != null) {
            metrics.buildDataTimeMillis = System.currentTimeMillis() - timeMillis
                    - metrics.buildDeviceInfoTimeMillis - metrics.buildClientInfoTimeMillis;
        }

        ProtoResponse<T> response;
        // Any failure here, including the IOException for a rejected status and parse or
        // reflection errors from ProtoResponse, is caught and rewrapped; with metrics present the
        // new message is the metrics text, so status 5 yields IOException(metrics text) caused by
        // IOException(server error message).
        try {
            byte[] data = MessageNano.toByteArray(request);

            // ProtoResponse parses the status wrapper and, only for status 0, the typed payload.
            response = new ProtoResponse<>(postBytes(url, data, metrics), pClass);

            // 0 与 100 以外的状态码视为请求失败
            if (response.statusCode != 0 && response.statusCode != 100) {
                throw new IOException(response.errorMessage);
            }
        } catch (Throwable e) {
            if (metrics != null) {
                throw new IOException(metrics.toString(), e);
            } else {
                throw new IOException(e);
            }
        }

        // Statuses 0 and 100 both return normally; only 0 carries a payload, so after 100 payload
        // is null.
        return response;
    }

    public static byte[] postBytes(@NonNull String url, @NonNull byte[] data, @Nullable HttpMetrics metrics) throws IOException {
        checkWorkerThread();

        // The content type is set both on the body and as an explicit header.
        RequestBody body = RequestBody.create(data, MediaType.get("application/x-protobuf"));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/x-protobuf")
                .addHeader("Accept", "application/x-protobuf")
                .addHeader("Connection","Keep-Alive")
                .addHeader("Charset", "UTF-8")
                .build();
        // Stays null when the response has no body; HTTP error codes are not treated as failures
        // here, so their body bytes are returned like any other.
        byte[] bytes = null;
        Call call = httpClient.newCall(request);
        try {
            // Blocks until the reply is read, or throws IOException on a timeout, a pin mismatch
            // or a network error.
            Response response = call.execute();

            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                bytes = responseBody.bytes();
            }
        } finally {
            // 将 okHttpMetrics 与 call 同时从 callMetrics 中删除
            OkHttpMetrics okHttpMetrics;
            // Runs whether execute returns or throws, so the map entry is removed either way; the
            // listener's figures replace the default OkHttpMetrics in the caller's HttpMetrics
            // only if an entry was found.
            synchronized (callMetrics) {
                okHttpMetrics = callMetrics.remove(call);
                if (metrics != null && okHttpMetrics != null) {
                    metrics.okHttpMetrics = okHttpMetrics;
                }
            }
        }

        return bytes;
    }

    /**
     * Requests block until the reply arrives, so they must not run on the main thread.
     */
    public static void checkWorkerThread() {
        // Looper.myLooper() is null on threads without a looper, so plain background threads pass
        // this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("ProtoHttpClient must not be called on the main thread");
        }
    }

    /**
     * response 的代理类.
     *
     * @param <T> Proto Message response body 类型
     */
    public static class ProtoResponse<T extends MessageNano> {

        public final int statusCode;

        public final String errorMessage;

        public T payload;

        /**
         * Parses the bytes as the status wrapper first; the typed payload is built through
         * pClass's accessible no-argument constructor and filled only when statusCode is 0, so for
         * any other status payload stays null.
         */
        public ProtoResponse(byte[] response, Class<T> pClass) throws InstantiationException,
                IllegalAccessException, InvalidProtocolBufferNanoException {
            ProtoResponseMessage metaResponse =
                    MessageNano.mergeFrom(new ProtoResponseMessage(), response);
            statusCode = metaResponse.statusCode;
            errorMessage = metaResponse.errorMessage;

            if (statusCode == 0) {
                T proto = pClass.newInstance();
                payload = MessageNano.mergeFrom(proto, metaResponse.payload);
            }
        }

        /**
         * True only for status 100; a status-0 reply that carries the payload returns false here.
         */
        public boolean isSuccess() {
            return (statusCode == 100);
        }
    }

    /**
     * All times are measured from listener creation, which happens at newCall. Each phase
     * subtracts the earlier phases' figures from the elapsed time. For example, if DNS ends at 40 ms
     * and the connection is acquired at 120 ms, dnsTimeMillis is 40 and connectionTimeMillis is
     * 80.
     */
    public static class MetricsListener extends EventListener {
        public final OkHttpMetrics metrics;
        public final long startTimeMillis;

        public MetricsListener(OkHttpMetrics metrics) {
            this.metrics = metrics;
            // The listener is created inside newCall, so every phase below is timed from call
            // creation rather than from execute.
            startTimeMillis = System.currentTimeMillis();
        }

        /**
         * Not fired when a pooled connection is reused, which leaves 0, so connectionTimeMillis
         * then covers the whole wait.
         */
        @Override
        public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
            metrics.dnsTimeMillis = System.currentTimeMillis() - this.startTimeMillis;
        }

        @Override
        public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
            metrics.connectionTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - metrics.dnsTimeMillis;
        }

        @Override
        public void requestHeadersEnd(@NonNull Call call, @NonNull okhttp3.Request request) {
            metrics.uploadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis)
                    - metrics.dnsTimeMillis - metrics.connectionTimeMillis;
        }
        /**
         * Overwrites the figure set at requestHeadersEnd, so for a request with a body
         * uploadTimeMillis spans headers and body; postBytes always sends a body.
         */
        @Override
        public void requestBodyEnd(@NonNull Call call, long byteCount) {
            metrics.uploadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis)
                    - metrics.dnsTimeMillis - metrics.connectionTimeMillis;
        }

        /**
         * Covers the time from the end of the upload to the start of the response headers.
         */
        @Override
        public void responseHeadersStart(@NonNull Call call) {
            metrics.serverProcessingTimeMillis = (System.currentTimeMillis() - this.startTimeMillis)
                    - metrics.dnsTimeMillis - metrics.connectionTimeMillis - metrics.uploadTimeMillis;
        }
        @Override
        public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
            // HTTP status from the server, separate from the protobuf statusCode that
            // ProtoResponse checks.
            metrics.httpResponseCode = response.code();
        }

        /**
         * Fires after the exchange ends, once postBytes has read the whole body, so this span
         * includes reading the body.
         */
        @Override
        public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
            metrics.downloadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis)
                    - metrics.dnsTimeMillis - metrics.connectionTimeMillis - metrics.uploadTimeMillis
                    - metrics.serverProcessingTimeMillis;
        }

    }

    /**
     * Filled by one MetricsListener per call; a field stays 0 when its event never fires, for
     * example when the call fails before a response arrives.
     */
    public static class OkHttpMetrics {
        /**
         * DNS 解析耗时
         */
        public long dnsTimeMillis;

        /**
         * 建立连接耗时
         */
        public long connectionTimeMillis;

        /**
         * 上传请求体数据耗时
         */
        public long uploadTimeMillis;

        /**
         * 服务端处理耗时
         */
        public long serverProcessingTimeMillis;

        /**
         * 下载数据耗时
         */
        public long downloadTimeMillis;

        /**
         * 请求响应 HTTP 状态码
         */
        public int httpResponseCode;

        /**
         * Included in HttpMetrics.toString, which becomes the exception message when
         * sendProtoWithMetrics fails.
         */
        @Override
        public String toString() {
            return "OkHttpMetrics{" +
                    " =" + dnsTimeMillis +
                    ", connectionTimeMillis=" + connectionTimeMillis +
                    ", uploadTimeMillis=" + uploadTimeMillis +
                    ", serverProcessingTimeMillis=" + serverProcessingTimeMillis +
                    ", downloadTimeMillis=" + downloadTimeMillis +
                    ", httpResponseCode=" + httpResponseCode +
                    '}';
        }
    }

    /**
     * Timings for one sendProtoWithMetrics call: the three build fields are set in order while the
     * envelope is assembled, and okHttpMetrics is replaced by the listener's figures after
     * postBytes, keeping its zero-filled default if no entry was found.
     */
    public static class HttpMetrics {
        public long buildDeviceInfoTimeMillis;
        public long buildClientInfoTimeMillis;
        public long buildDataTimeMillis;
        public OkHttpMetrics okHttpMetrics = new OkHttpMetrics();

        @Override
        public String toString() {
            return "HttpMetrics{" +
                    "buildDeviceInfoTimeMillis=" + buildDeviceInfoTimeMillis +
                    ", buildClientInfoTimeMillis=" + buildClientInfoTimeMillis +
                    ", buildDataTimeMillis=" + buildDataTimeMillis +
                    ", okHttpMetrics=" + okHttpMetrics +
                    '}';
        }
    }
}
