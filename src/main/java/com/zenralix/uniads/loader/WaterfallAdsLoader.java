/*
 * Runs one ad request for a page as a priority waterfall. The constructor turns the page's
 * placement configs into PlacementRequest entries grouped by priority. load or setTimeout then
 * posts a prepare message, and all further work happens on the main looper: prepare either hands
 * the request to an earlier preload of the same page and type, peeks the cache, or loads the
 * highest priority group through loadCurrentPriority. Provider results, per-placement timeouts and
 * the overall timeout come back as handler messages; these update request states and use
 * isBestLoaded and allRequestsSettled to choose between picking a winner in selectWinner and
 * moving on with advancePriority. A static map of PendingCallback slots, keyed by page name, links
 * a callback-less preload to a later caller of the same page and ads type.
 */
package com.zenralix.uniads.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsHolder;
import ads.core.request.AdsParams;
import ads.core.request.LoaderComparator;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * This class implements the waterfall ads loading algorithm.
 */
public class WaterfallAdsLoader<T extends UniAds> implements AdsController<T> {
    public static final String TAG = "WaterfallAdsLoader";

    @SuppressLint("HandlerLeak")
    public class LoaderHandler extends Handler {
        public final WaterfallAdsLoader<T> outer = WaterfallAdsLoader.this;

        public LoaderHandler() {
            // Bound to the main looper, so every message below, and with it every state change of
            // the waterfall, runs on the main thread in delivery order.
            super(Looper.getMainLooper());
        }

        /**
         * Queues a success for the request whose sequence, its index in placements, travels in
         * arg1; the ad travels in obj and reaches onSucceed.
         */
        public void postLoaded(int sequence, UniAds ads) {
            obtainMessage(
                    MSG_LOADED,
                    sequence,
                    0,
                    ads).sendToTarget();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Message layout: arg1 is the request sequence for the per-request messages.
            // MSG_FAILED carries the error code value in arg2 and the detail map in obj,
            // MSG_PREPARE carries the boxed Long timeout in obj, and MSG_TIMEOUT has no payload.
            switch (msg.what) {
                case MSG_LOADED:
                    onSucceed(msg.arg1, (T) msg.obj);
                    break;
                case MSG_FAILED:
                    onFail(
                            msg.arg1,
                            UniAdsErrorCode.valueOf(msg.arg2),
                            (Map<String, Object>) msg.obj);
                    break;
                case MSG_LOAD_TIMEOUT:
                    onTimeout(msg.arg1);
                    break;
                case MSG_PREPARE:
                    prepare((Long) msg.obj);
                    break;
                case MSG_TIMEOUT:
                    timeoutChooseWinner();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lifecycle of one placement: PENDING from construction, LOADING once loadAds is issued, then
     * LOADED or FAILED. SKIPPED marks requests dropped by weight, or never started when a winner
     * is chosen or a peek ends. SELECTED marks the winner.
     */
    public enum RequestState {
        PENDING("pending"),
        LOADING("loading"),
        LOADED("loaded"),
        FAILED("failed"),
        SKIPPED("skipped"),
        SELECTED("selected");

        public final String name;

        RequestState(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Callback installed for a preload that has no caller callback. It sits in pendingByPage until
     * the preloading loader invokes it. A later loader of the same page and ads type can claim it
     * by setting delegate, so the preloaded result goes to that caller.
     */
    public static class PendingCallback<T extends UniAds> implements AdsLoadCallback<T> {
        public final WaterfallAdsLoader<?>.LoaderHandler handler;
        public final AdsParams<T> params;
        public final UniAds.AdsType adsType;
        public final String pageName;
        public AdsLoadCallback<T> delegate;

        public PendingCallback(
                UniAds.AdsType adsType,
                AdsParams<T> params,
                WaterfallAdsLoader<?>.LoaderHandler handler) {
            this.params = params;
            this.handler = handler;
            this.pageName = params.getPage().name;
            this.adsType = adsType;
        }

        @Override
        public void onLoaded(AdsHandle<T> handle) {
            // A handle that arrives with no delegate has no receiver and is destroyed. In both
            // cases the slot then leaves pendingByPage, so it cannot be claimed after delivery.
            if (delegate != null)
                delegate.onLoaded(handle);
            else
                handle.destroy();

            unregister();
        }

        /**
         * Removes this slot and drops the page key once its set is empty, so lookups treat an
         * absent key as no pending preload. Calling it again, or after findMatchingPendingCallback
         * already removed the slot, changes nothing.
         */
        public final void unregister() {
            Set<PendingCallback> callbacks = pendingByPage.get(pageName);

            if (callbacks != null) {
                callbacks.remove(this);

                if (callbacks.isEmpty())
                    pendingByPage.remove(pageName);
            }
        }

        @Override
        public void release() {
            // Without a delegate there is nobody to notify, but the slot is still unregistered.
            if (delegate != null)
                delegate.release();

            unregister();
        }

        /**
         * Static, so it is shared by every loader in the process. Each set holds the slots whose
         * callback has not yet been invoked; loaders with the same page name but another ads type
         * are told apart by adsType.
         */
        public static final HashMap<String, Set<PendingCallback>> pendingByPage = new HashMap<>();
    }

    /**
     * Codes dispatched by LoaderHandler.handleMessage. MSG_TIMEOUT is the deadline of the whole
     * request, while MSG_LOAD_TIMEOUT is the deadline of one placement.
     */
    private static final int MSG_LOADED = 1;
    private static final int MSG_FAILED = 2;
    private static final int MSG_LOAD_TIMEOUT = 3;
    private static final int MSG_TIMEOUT = 4;
    private static final int MSG_PREPARE = 5;

    /**
     * State of one placement in the waterfall. sequence equals its index in placements, which is
     * how handler messages find it.
     */
    public class PlacementRequest<T extends UniAds> {
        public int sequence;
        public AdParams config;
        public UniAds.AdsProvider provider;
        public RequestState state;
        public T ads;
        public boolean fromCache;

        /**
         * startTime is first set at construction, reset when loading starts, and replaced by the
         * ad's own load times on success. endTime stays 0 until a result arrives, and createEvent
         * omits load_end while it is 0.
         */
        public long startTime;
        public long endTime;

        public UniAdsErrorCode errorCode;
        public Map<String, Object> errorDetail;

        public PlacementRequest(int sequence, AdParams config, UniAds.AdsProvider provider) {
            this.sequence = sequence;
            this.config = config;
            this.provider = provider;

            startTime = System.currentTimeMillis();
        }

        /**
         * Used for failures detected in this class: a missing platform, a refused loadAds, or a
         * per-placement timeout. The message becomes the only entry of errorDetail, under the key
         * "message".
         */
        public void fail(
                UniAdsErrorCode errorCode,
                String errorMsg) {
            HashMap<String, Object> detail = new HashMap<>();
            detail.put("message", errorMsg);

            state = RequestState.FAILED;
            this.errorCode = errorCode;
            errorDetail = detail;
            endTime = System.currentTimeMillis();
            reportPlacementResult();
        }

        /**
         * Start and end times come from the ad's getLoadStartTime and getLoadEndTime rather than
         * from this request's clock.
         */
        public void succeed(T ads) {
            state = RequestState.LOADED;
            this.ads = ads;
            startTime = ads.getLoadStartTime();
            endTime = ads.getLoadEndTime();
            reportPlacementResult();
        }

        @SuppressWarnings("unchecked")
        public void reportPlacementResult() {
            createEvent(
                    "event_ad_placement_result",
                    (PlacementRequest) this).report();
        }
    }

    /**
     * started turns the setters into no-ops once a load is requested. Once finished is set, late
     * results only record themselves (and, on success, go to the ad cache) instead of driving the
     * waterfall.
     */
    public boolean started;
    public boolean finished;
    public AdsManager adsManager;
    public UniAds.AdsType adsType;
    public AdsParams<T> requestParams;
    public List<PlacementRequest<T>> placements;
    /**
     * Keys are priorities in descending order, so firstKey is the highest priority and higherKey
     * steps to the next lower one.
     */
    public TreeMap<Integer, List<PlacementRequest<T>>> priorityGroups;
    /**
     * Priority whose group is being loaded; handler results are compared against it. prepare sets
     * it to 0 on the paths that end without loading.
     */
    public Integer currentPriority;
    public final WaterfallAdsLoader<T>.LoaderHandler handler;
    /**
     * elapsedRealtime at prepare; isBestLoaded measures the page's minWaitMsec from it.
     */
    public long lastStartTime;

    public WaterfallAdsLoader(AdsManager adsManager, UniAds.AdsType adsType, AdsConfig2 adsPage) {
        started = false;
        finished = false;
        lastStartTime = 0;

        this.adsManager = adsManager;
        this.adsType = adsType;
        this.handler = new LoaderHandler();
        // The second argument is true for application-scoped ads types. isValid returns that flag,
        // and prepare refuses activity-scoped loads that have no activity.
        this.requestParams = new AdsParams<>(
                adsManager,
                adsType.scope == UniAds.AdsScope.APPLICATION);
        this.requestParams.values.put(
                "page",
                adsPage);
        this.priorityGroups = new TreeMap<>(Collections.<Integer>reverseOrder());
        this.placements = new ArrayList<>();

        // Each config becomes a PlacementRequest. Configs whose provider does not resolve are
        // skipped before sequence is incremented, so sequences stay dense and equal the index in
        // placements. For example, configs A, X (unknown) and B get sequences 0 and 1.
        if (requestParams.getPage().adParams != null) {
            int sequence = 0;
            for (AdParams config : requestParams.getPage().adParams) {
                final UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(config.placement.provider);

                if (provider == null)
                    continue;

                String[] idGroup = config.placement.idGroup;
                if (idGroup != null && idGroup.length > 0) {
                    // rotate the placement id by day of year, on a copy of the config
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // Example: day 45 with three ids picks 45 % 3 = 0, the first id. The choice
                    // changes daily and is the same for every loader on a given day.
                    String pid = config.placement.idGroup[day % idGroup.length];

                    try {
                        // Serializing and parsing yields a deep copy, so the page config seen by
                        // later loaders keeps its original id. If the copy throws, the id is
                        // written into the original config.
                        byte[] data = MessageNano.toByteArray(config);
                        config = MessageNano.mergeFrom(
                                new AdParams(),
                                data);
                    }
                    catch (Throwable ignore) {
                    }

                    config.placement.placementId = pid;
                }

                PlacementRequest<T> r = new PlacementRequest<>(
                        sequence++,
                        config,
                        provider);
                // Every request starts PENDING, and isBestLoaded counts pending requests as
                // possible higher bids.
                r.state = RequestState.PENDING;

                List<PlacementRequest<T>> list = priorityGroups.get(config.placement.priority);
                if (list == null)
                    priorityGroups.put(
                            config.placement.priority,
                            list = new ArrayList<>());

                list.add(r);

                placements.add(r);
            }

            for (Map.Entry<Integer, List<PlacementRequest<T>>> entry : priorityGroups.entrySet()) {
                // Each group is ordered once by LoaderComparator. selectWinner scans groups in
                // this order, so within a priority this order decides which LOADED request wins.
                Collections.sort(
                        entry.getValue(),
                        new LoaderComparator(this));
            }
        }
    }

    @Override
    public boolean isValid() {
        // True for application-scoped types, which load with the application context; for any
        // other type, prepare requires an activity.
        return requestParams.isApplication();
    }

    @Override
    public synchronized void show(Activity activity) {
        // Only stores the activity in the request values, and only before start. For
        // activity-scoped types it becomes the context for cache lookups and the requirement
        // checked in prepare.
        if (!started) {
            if (activity != null)
                requestParams.values.put(
                        "activity",
                        activity);
            else
                requestParams.values.remove("activity");
        }
    }

    @Override
    public void load() {
        // -1 means no overall deadline: prepare schedules MSG_TIMEOUT only for positive values and
        // treats only 0 as a peek.
        setTimeout(-1);
    }

    @Override
    public void setCallback(AdsLoadCallback<T> callback) {
        // A callback present at prepare time makes this a normal load. Without one, prepare treats
        // the load as a preload and installs a PendingCallback.
        if (!started) {
            if (callback != null)
                requestParams.values.put(
                        "callback",
                        callback);
            else
                requestParams.values.remove("callback");
        }
    }

    @Override
    public synchronized void setSize(int widthDp, int heightDp) {
        if (!started) {
            requestParams.values.put(
                    "width",
                    widthDp);
            requestParams.values.put(
                    "height",
                    heightDp);
        }
    }

    @Override
    public synchronized void setOption(String key, Object value) {
        if (!started) {
            requestParams.putExtra(key, value);
        }
    }

    @Override
    public synchronized void setTimeout(long timeOut) {
        // The first call wins: later calls neither restart the load nor change its timeout. The
        // work is posted rather than run here, so prepare and everything after it run on the main
        // looper. timeOut > 0 is an overall deadline, 0 is a cache-only peek and a negative value
        // means no deadline.
        if (!started) {
            started = true;
            handler
                    .obtainMessage(
                            MSG_PREPARE,
                            timeOut)
                    .sendToTarget();
        }
    }

    /**
     * Handles MSG_FAILED. Any in-range failure is recorded and reported. Only a failure in the
     * current group, while unfinished, can move the waterfall on: if a loaded request now counts
     * as best, it wins; otherwise, once the group has nothing pending or loading, the next
     * priority is tried.
     */
    private void onFail(int sequence, UniAdsErrorCode errorCode, Map<String, Object> errorDetail) {
        if (sequence < 0 || sequence >= placements.size()) { // sequence should be within the range
            Log.e(TAG, "Unknown request sequence id: " + sequence);
            return;
        }

        PlacementRequest<T> request = placements.get(sequence);
        request.state = RequestState.FAILED;
        request.errorCode = errorCode;
        request.errorDetail = errorDetail;
        request.endTime = System.currentTimeMillis();
        request.reportPlacementResult();

        // A failure from a group left earlier cannot change the current decision, so handling
        // stops after the report.
        if (!finished &&
                request.config.placement.priority == currentPriority) { // only handles failure from current priority

            if (isBestLoaded()) {
                finished = true;
                selectWinner();
            } else if (allRequestsSettled())
                advancePriority();
        }
    }

    /**
     * Handles MSG_LOADED. After the waterfall has finished, the ad only goes to the cache. A
     * success from another group comes from a higher priority that was left while still loading,
     * since groups are entered from highest to lowest, so it ends the waterfall at once.
     * selectWinner then prefers it because it scans higher priorities first.
     */
    private void onSucceed(int sequence, T ads) {
        if (sequence < 0 || sequence >= placements.size()) { // sequence should be within the range
            Log.e(TAG, "Unknown request sequence id: " + sequence);
            return;
        }

        PlacementRequest<T> request = placements.get(sequence);
        if (finished) {
            request.succeed(ads);
            // A result arriving after the decision is not delivered; the ad is handed to
            // adsManager.cacheAds instead.
            adsManager.cacheAds(ads);
        } else if (request.config.placement.priority != currentPriority) {
            request.succeed(ads);
            finished = true;
            selectWinner();
        } else {
            request.succeed(ads);
            if (isBestLoaded()) {
                finished = true;
                selectWinner();
            } else if (allRequestsSettled()) {
                advancePriority();
            }
        }
    }

    /**
     * Handles the per-placement MSG_LOAD_TIMEOUT. It acts only while the request is still LOADING,
     * so a timeout for a request that already succeeded or failed is ignored. A later success of a
     * timed-out request still arrives through onSucceed.
     */
    private void onTimeout(int sequence) {
        if (sequence < 0 || sequence >= placements.size()) { // sequence should be within the range
            Log.e(TAG, "Unknown request sequence id: " + sequence);
            return;
        }

        PlacementRequest<T> request = placements.get(sequence);
        if (!finished && request.state == RequestState.LOADING) {
            request.fail(
                    UniAdsErrorCode.TIMEOUT,
                    String.format(
                            Locale.US,
                            "AdsPlatform %1$s placement %2$s load timed out",
                            request.provider,
                            request.config.placement.placementId));

            if (isBestLoaded()) {
                finished = true;
                selectWinner();
            } else if (allRequestsSettled())
                advancePriority();
        }
    }

    /**
     * Handles the overall MSG_TIMEOUT. Whatever is LOADED at that moment competes in selectWinner;
     * with nothing loaded, the callback is released.
     */
    private void timeoutChooseWinner() {
        if (!finished) {
            finished = true;
            selectWinner();
        }
    }

    //////////////////// Log Utilities ////////////////////

    public final AdUtils.EventBuilder createEvent(String eventName, PlacementRequest<T> request) {
        // Builds an event with the page-level fields, plus the placement's fields when request is
        // non-null. Callers add their own fields and call report.
        AdUtils.EventBuilder eb = AdUtils.newEventBuilder(eventName);
        eb.put("id", requestParams.getUuid());
        eb.put("policy_group", requestParams.getConfigGroup());
        eb.put("policy_ver", requestParams.getConfigVersion());
        eb.put("ad_type", adsType);
        eb.put("page_name", requestParams.getPage().name);
        eb.put("min_wait_msec", requestParams.getPage().minWaitMsec);

        if (request != null) {
            if (request.provider != null) {
                // platform_ver is added only when the provider is registered and reports a
                // non-empty SDK version.
                BaseAdsProvider platform = adsManager.providers.get(request.provider);

                if (platform != null) {
                    String version = adsManager.getPlatform(request.provider)
                            .getSdkVersion(adsManager.application);

                    if (!TextUtils.isEmpty(version))
                        eb.put("platform_ver", version);
                }
            }

            eb.put("sequence", request.sequence);
            eb.put("ad_provider", request.provider);
            eb.put("placement", request.config.placement.placementId);
            eb.put("priority", request.config.placement.priority);
            eb.put("ecpm", request.config.placement.ecpm);
            eb.put("timeout_msec", request.config.placement.timeoutMsec);
            eb.put("load_start", AdUtils.formatTime(request.startTime));

            if (request.endTime > 0)
                eb.put("load_end", AdUtils.formatTime(request.endTime));

            eb.put("state", request.state);

            if (request.ads != null) {
                eb.put("waterfall_result", Boolean.TRUE);
                eb.put("from_cache", request.fromCache);
                // Remaining lifetime in whole seconds, clamped at 0. An ad expiring 90500 ms from
                // now gives 90, and an expired one gives 0.
                eb.put("ttl_sec", (int) (Math.max(0L,
                        request.ads.getExpireTime() - SystemClock.elapsedRealtime()) / DateUtils.SECOND_IN_MILLIS));

                if (request.ads instanceof AdBase) {
                    AdBase ads = (AdBase) request.ads;
                    ads.fillEventParams(eb);
                }
            }

            if (request.errorCode != null) {
                eb.put("error_code", request.errorCode.value);

                if (request.errorDetail != null) {
                    // error details are reported under the "raw_error_" prefix
                    eb.nameParts.add("raw_error_");
                    eb.prefix = eb.buildPrefix();

                    for (Map.Entry<String, Object> entry : request.errorDetail.entrySet())
                        eb.put(entry.getKey(), entry.getValue());

                    // Pops the prefix pushed above and rebuilds it, so later puts on this builder
                    // are no longer prefixed.
                    if (!eb.nameParts.isEmpty()) {
                        eb.nameParts.remove(eb.nameParts.size() - 1);
                        eb.prefix = eb.buildPrefix();
                    }
                }
            }
        }

        return eb;
    }

    /**
     * Reports the page outcome. The SELECTED request, if any, supplies the placement fields;
     * without one, the event is marked waterfall_result false and carries the optional reason.
     */
    public final void reportResult(String errorInfo) {
        PlacementRequest<T> request = null;

        for (PlacementRequest<T> r : placements) {
            if (r.state == RequestState.SELECTED) {
                request = r;
                break;
            }
        }

        AdUtils.EventBuilder eb = createEvent(
                "event_ad_page_result",
                request);
        eb.put("placements", placements.size());

        if (request == null) { // no winner
            eb.put(
                    "waterfall_result",
                    Boolean.FALSE);

            if (errorInfo != null)
                eb.put(
                        "extra_info",
                        errorInfo);
        }

        eb.report();
    }

    ////////////////////////////////////////////////////////////

    public final boolean allRequestsSettled() {
        // With no group at currentPriority there is nothing left to wait for, so the group counts
        // as settled.
        List<PlacementRequest<T>> requests = priorityGroups.get(currentPriority);
        if (requests == null)
            return true;

        // Whether no request at current priority is still pending or loading

        for (PlacementRequest request : requests)
            if (request.state == RequestState.PENDING
                    || request.state == RequestState.LOADING)
                return false;

        return true;
    }

    /**
     * Decides whether the current group can end now. Each maximum starts at -1, so a state with no
     * requests never blocks. Example before minWaitMsec: loaded 50 with loading 80 gives false,
     * while loaded 80 with pending 50 gives true. After minWaitMsec, the first case is also true.
     */
    public final boolean isBestLoaded() {
        List<PlacementRequest<T>> requests = priorityGroups.get(currentPriority);
        if (requests == null)
            return false;

        int maxPending = -1;
        int maxLoading = -1;
        int maxLoaded = -1;

        for (PlacementRequest r : requests) {
            if (r.state == RequestState.PENDING) {
                maxPending = Math.max(
                        maxPending,
                        r.config.placement.ecpm);
            } else if (r.state == RequestState.LOADING) {
                maxLoading = Math.max(
                        maxLoading,
                        r.config.placement.ecpm);
            } else if (r.state == RequestState.LOADED) {
                maxLoaded = Math.max(
                        maxLoaded,
                        r.config.placement.ecpm);
            }
        }

        // After minWaitMsec any loaded request wins; before that only one with the highest eCPM
        if (SystemClock.elapsedRealtime() - lastStartTime >= requestParams.getPage().minWaitMsec)
            return maxLoaded >= 0;
        else
            return maxLoaded >= 0
                    && maxLoaded >= maxPending
                    && maxLoaded >= maxLoading;
    }

    /**
     * Starts the group at currentPriority in four steps: serve requests from the ad cache, thin
     * the rest by weight, sort the survivors by eCPM, and issue their loads. Each step can end the
     * waterfall. If no load was issued and no loaded request counts as best, it moves to the next
     * priority.
     */
    @SuppressWarnings("unchecked")
    public final void loadCurrentPriority() {
        // Assumes currentPriority is a key of priorityGroups; prepare and advancePriority call
        // this only after setting it to an existing key.
        List<PlacementRequest<T>> heap = priorityGroups.get(currentPriority);
        List<PlacementRequest<T>> requests = new ArrayList<>();

        // check if any requests from heap can be loaded immediately
        for (PlacementRequest<T> r : heap) {
            String pid = r.config.placement.placementId;
            ContextWrapper ctx = requestParams.isApplication() ?
                    adsManager.application : requestParams.getActivity();

            UniAds ads = adsManager.takeCachedAds(
                    ctx,
                    r.provider,
                    pid);

            // A cache hit is LOADED immediately. If isBestLoaded already accepts it, no load is
            // started for any request in the group.
            if (ads != null) {
                r.fromCache = true;
                r.succeed((T) ads);

                if (isBestLoaded()) {
                    finished = true;
                    selectWinner();

                    return;
                }
            }
        }

        HashMap<UniAds.AdsProvider, List<PlacementRequest<T>>> weighted = new HashMap<>();
        Random rand = new Random();

        // purge load requests based on weight
        for (PlacementRequest<T> r : heap) {
            // Cache hits are already LOADED and stay out of the weight draw.
            if (r.ads != null)      // already taken from cache
                continue;
            // Weight 0 marks an alternative within its provider: exactly one weight-0 request per
            // provider is loaded. Any other weight is a percentage chance. nextInt(100) + 1 ranges
            // from 1 to 100, so weight 30 keeps the request on 30 of 100 outcomes, and weight 100
            // or more always keeps it.
            int weight = r.config.placement.weight;

            if (weight == 0) {
                List<PlacementRequest<T>> list = weighted.get(r.provider);
                if (list == null)
                    weighted.put(r.provider, list = new ArrayList<>());
                list.add(r);
            } else {
                if (rand.nextInt(100) + 1 <= weight)
                    requests.add(r);
                else {
                    r.state = RequestState.SKIPPED; // technically never request it
                    // Skipped requests are reported with MISS_HIT but never reach onFail, so they
                    // do not trigger advancing on their own.
                    r.errorCode = UniAdsErrorCode.MISS_HIT;
                    r.reportPlacementResult();
                }
            }
        }

        // choose requests for clusters
        for (Map.Entry<UniAds.AdsProvider, List<PlacementRequest<T>>> clusterWeightedReqs : weighted.entrySet()) {
            List<PlacementRequest<T>> clusterWeighted = clusterWeightedReqs.getValue();
            // Uniform pick: a provider with three weight-0 requests loads one of them and skips
            // the other two.
            int selected = rand.nextInt(clusterWeighted.size());

            for (int i = 0; i < clusterWeighted.size(); i++) {
                PlacementRequest<T> request = clusterWeighted.get(i);
                if (i == selected)
                    requests.add(request);
                else {
                    request.state = RequestState.SKIPPED; // technically never request it
                    request.errorCode = UniAdsErrorCode.MISS_HIT;
                    request.reportPlacementResult();
                }
            }
        }

        // Loads are issued highest eCPM first, for example 80 before 50. Only the issue order
        // changes; the group list keeps its LoaderComparator order, which selectWinner uses.
        Collections.sort(
                requests,
                new Comparator<PlacementRequest<T>>() {
                    @Override
                    public int compare(PlacementRequest<T> lhs, PlacementRequest<T> rhs) {
                        return rhs.config.placement.ecpm - lhs.config.placement.ecpm;
                    }
                });

        boolean loading = false;
        for (PlacementRequest<T> r : requests) {
            String pid = r.config.placement.placementId;

            if (r.ads != null)      // already taken from cache
                continue;

            BaseAdsProvider platform = adsManager.getPlatform(r.provider);

            // startTime is reset here so the placement event measures this load.
            r.state = RequestState.LOADING;
            r.startTime = System.currentTimeMillis();

            // Synchronous failures go through fail(), which records and reports but does not run
            // onFail's advancing logic; the check after this loop covers that case.
            if (platform == null)
                r.fail(UniAdsErrorCode.INTERNAL_ERROR,
                        String.format(
                                Locale.US,
                                "Specified AdsPlatform %1$s is not supported",
                                r.provider));
            else {
                if (platform.loadAds(
                        adsType,
                        requestParams,
                        r.config,
                        r.sequence,
                        handler)) {

                    // The per-placement timeout is scheduled only when the provider accepted the
                    // request. Its MSG_LOAD_TIMEOUT carries the sequence in arg1.
                    if (r.config.placement.timeoutMsec > 0) {
                        handler.sendMessageDelayed(
                                handler.obtainMessage(
                                        MSG_LOAD_TIMEOUT,
                                        r.sequence,
                                        0),
                                r.config.placement.timeoutMsec);
                    }

                    // Records that at least one result will come back through the handler, so this
                    // group is not abandoned below.
                    loading = true;
                } else
                    r.fail(UniAdsErrorCode.INTERNAL_ERROR,
                            String.format(
                                    Locale.US,
                                    "AdsPlatform %1$s has problem loading AdsType %2$s placement %3$s",
                                    r.provider,
                                    adsType,
                                    pid));
            }
        }

        // If nothing was issued (every request was cached, skipped or failed synchronously) and no
        // loaded request is best, no message will arrive for this group, so the next priority is
        // tried right away.
        if (isBestLoaded()) {
            finished = true;
            selectWinner();
        } else if (!loading)
            advancePriority();
    }

    /**
     * Example: keys 10, 5 and 1 step from 10 to 5 to 1, then to null, which ends the waterfall
     * with whatever selectWinner finds.
     */
    public final void advancePriority() {
        currentPriority = priorityGroups.higherKey(currentPriority);
        if (currentPriority != null) {
            // move down one level in priority
            loadCurrentPriority();
        } else {
            finished = true;
            selectWinner();
        }
    }

    /**
     * Picks the first LOADED request, scanning groups from the highest priority and each group in
     * its stored order, so among loaded ads priority beats eCPM. PENDING requests become SKIPPED;
     * LOADING ones keep their state, and any later result for them is handled as finished.
     */
    public final void selectWinner() {
        PlacementRequest<T> selection = null;

        for (Map.Entry<Integer, List<PlacementRequest<T>>> entry : priorityGroups.entrySet()) {
            for (PlacementRequest<T> r : entry.getValue()) {
                // Now we have the winner
                if (selection == null
                        && r.state == RequestState.LOADED) {
                    r.state = RequestState.SELECTED;
                    selection = r;
                } else if (r.state == RequestState.PENDING)
                    r.state = RequestState.SKIPPED;     // technically never loaded it
            }
        }

        reportResult(null);

        // With a callback, the winner is wrapped in an AdsHolder bound to this handler, or the
        // callback is released when nothing loaded. In preload mode this callback is the
        // PendingCallback installed by prepare.
        AdsLoadCallback<T> callback = requestParams.getCallback();
        if (callback != null) {
            if (selection != null) {
                callback.onLoaded(new AdsHolder<>(
                        requestParams,
                        handler,
                        selection.ads));
            } else
                callback.release();
        } else { // collecting preloaded ads
            // Without a callback, every loaded ad, the winner included, goes to the cache, except
            // ads that came from it.
            for (Map.Entry<Integer, List<PlacementRequest<T>>> entry : priorityGroups.entrySet()) {
                for (PlacementRequest<T> r : entry.getValue()) {
                    if (r.ads != null &&
                            !r.fromCache) // avoid re-caching
                        adsManager.cacheAds(r.ads);
                }
            }
        }
    }

    /**
     * Runs on the main looper from MSG_PREPARE and chooses the mode. With a caller callback and a
     * timeOut other than 0, a registered preload of the same page and type is taken over and this
     * loader stops. Without a callback the load is a preload: peeks are refused, an existing
     * preload of the same page and type makes this one a no-op, and otherwise a PendingCallback
     * becomes the callback. The start event and the checks follow, then a peek or the load.
     */
    @SuppressWarnings("unchecked")
    private void prepare(long timeOut) {
        if (requestParams.values.containsKey("callback")) {
            if (timeOut != 0) {
                PendingCallback<T> pending = findMatchingPendingCallback();
                if (pending != null) {
                    reuseMatchingPendingCallback(
                            pending,
                            timeOut);

                    // This loader does no loading of its own; the claimed preload delivers to this
                    // caller's callback.
                    finished = true;
                    currentPriority = 0;

                    return;
                }
            }
            // with timeOut == 0 a pending load is not reused
        } else {
            if (timeOut == 0) {
                finished = true;
                currentPriority = 0;
                reportResult("Peeking is unsupported in preload mode");
                return;
            }

            // Only one preload per page and type is registered at a time; a second one ends here
            // without reporting.
            if (hasMatchingPendingCallback()) {
                finished = true;
                currentPriority = 0;
                return;
            }

            // From here on the PendingCallback is the callback, so selectWinner delivers the
            // result to it.
            addPendingCallbackSlot();
        }

        finished = false;
        lastStartTime = SystemClock.elapsedRealtime();

        AdUtils.EventBuilder eb = AdUtils.newEventBuilder("event_ad_page_start");
        eb.put("policy_group", requestParams.getConfigGroup());
        eb.put("policy_ver", requestParams.getConfigVersion());
        eb.put("id", requestParams.getUuid());
        eb.put("ad_type", adsType);
        eb.put("page_name", requestParams.getPage().name);
        eb.put("min_wait_msec", requestParams.getPage().minWaitMsec);
        eb.put("timeout_msec", timeOut);
        eb.put("placements", placements.size());
        // Width and height are -1 (AdsParams) unless setSize gave them before the load started.
        eb.put("pref_width", ((Integer) requestParams.values.get("width")).intValue());
        eb.put("pref_height", ((Integer) requestParams.values.get("height")).intValue());
        eb.put("load_start", AdUtils.DATE_FORMAT.format(new Date()));
        eb.report();

        // A page with no resolvable placements releases the callback and reports the reason; a
        // PendingCallback unregisters itself on release.
        if (priorityGroups.isEmpty()) {
            AdsLoadCallback<T> callback = requestParams.getCallback();
            if (callback != null)
                callback.release();
            reportResult("No loadable AdsPlacement provided");
            return;
        }

        // Activity-scoped types need an activity as the context for cache lookups. Without one,
        // the load is abandoned in the same way.
        if (requestParams.getActivity() == null &&
                !isValid()) {
            AdsLoadCallback<T> callback = requestParams.getCallback();
            if (callback != null)
                callback.release();
            reportResult("AdsType "
                    + adsType
                    + " requires ActivityScope, but not provided by caller");
            return;
        }

        // Peek: only the cache is consulted and nothing is loaded. This point is reached only with
        // a callback, since a preload with timeOut 0 returned earlier. Groups are scanned from the
        // highest priority; the first placement with a cached ad is selected, and every other
        // placement is marked SKIPPED, those after the selection without a lookup.
        if (timeOut == 0) { // Peek
            finished = true;
            currentPriority = 0;

            AdsLoadCallback<T> callback = requestParams.getCallback();

            PlacementRequest<T> selection = null;
            for (Map.Entry<Integer, List<PlacementRequest<T>>> entry : priorityGroups.entrySet()) {
                for (PlacementRequest<T> r : entry.getValue()) {
                    if (selection == null) {
                        String pid = r.config.placement.placementId;
                        ContextWrapper ctx = requestParams.isApplication() ?
                                adsManager.application : requestParams.getActivity();

                        UniAds ads = adsManager.takeCachedAds(
                                ctx,
                                r.provider,
                                pid);

                        if (ads != null) {
                            r.fromCache = true;
                            r.succeed((T) ads);
                            r.state = RequestState.SELECTED;
                            selection = r;
                        } else
                            r.state = RequestState.SKIPPED; // technically never loaded it
                    } else
                        r.state = RequestState.SKIPPED; // technically never loaded it
                }
            }

            if (selection != null)
                callback.onLoaded(new AdsHolder<>(
                        requestParams,
                        handler,
                        selection.ads));
            else
                callback.release();

            reportResult(null);
            return;
        }

        // Only a positive timeOut schedules the overall deadline; load() passes -1, so that load
        // waits for the waterfall alone.
        if (timeOut > 0)
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeOut);
        // firstKey is the highest priority because of the reversed ordering.
        currentPriority = priorityGroups.firstKey();
        loadCurrentPriority();
    }

    /**
     * Transfers a registered preload to this caller. The preload's params object, which its own
     * loader reads, is overwritten with this caller's values, including callback, activity and
     * size. The preload's uuid, config version and config group are then put back, so its events
     * keep its id. The delegate also points to this callback, and the slot is unregistered so no
     * one else can claim it.
     */
    private void reuseMatchingPendingCallback(
            PendingCallback<T> pending,
            long timeOut) {
        AdsParams<T> from = requestParams;
        AdsParams<T> to = pending.params;
        UUID uuid = to.getUuid();
        int configVersion = to.getConfigVersion();
        int configGroup = to.getConfigGroup();

        to.values.clear();
        to.values.putAll(from.values);
        to.values.put(
                "uuid",
                uuid);
        to.values.put(
                "config_ver",
                configVersion);
        to.values.put(
                "config_group",
                configGroup);

        pending.delegate = from.getCallback();

        // pending.handler belongs to the preloading loader, so its MSG_TIMEOUT is replaced by this
        // caller's deadline, or simply removed when timeOut is not positive.
        pending.handler.removeMessages(MSG_TIMEOUT);
        if (timeOut > 0)
            pending.handler.sendEmptyMessageDelayed(
                    MSG_TIMEOUT,
                    timeOut);

        pending.unregister();
    }

    @SuppressWarnings("unchecked")
    private PendingCallback<T> findMatchingPendingCallback() {
        String pageName = requestParams.getPage().name;
        Set<PendingCallback> pendingCallbacks = PendingCallback.pendingByPage.get(pageName);

        PendingCallback<T> matching = null;

        if (pendingCallbacks != null) {
            for (PendingCallback callback : pendingCallbacks) {
                if (callback.adsType == adsType) {
                    matching = callback;

                    pendingCallbacks.remove(matching);
                    break;
                }
            }

            if (pendingCallbacks.isEmpty())
                PendingCallback.pendingByPage.remove(pageName);
        }
        return matching;
    }

    /**
     * Read-only check used by preloads; unlike findMatchingPendingCallback, it removes nothing.
     */
    private boolean hasMatchingPendingCallback() {
        String pageName = requestParams.getPage().name;
        Set<PendingCallback> pendingCallbacks = PendingCallback.pendingByPage.get(pageName);

        if (pendingCallbacks != null) {
            for (PendingCallback callback : pendingCallbacks) {
                if (callback.adsType == adsType)
                    return true;
            }
        }
        return false;
    }

    /**
     * Registers a PendingCallback bound to this loader's params and handler under the page name.
     * It also installs that callback in the same params, so the request values and the slot refer
     * to each other.
     */
    private void addPendingCallbackSlot() {
        String pageName = requestParams.getPage().name;
        Set<PendingCallback> pendingCallbacks = PendingCallback.pendingByPage.get(pageName);

        if (pendingCallbacks == null)
            PendingCallback.pendingByPage.put(
                    pageName,
                    pendingCallbacks = new HashSet<>());

        PendingCallback<T> callback = new PendingCallback<>(
                adsType,
                requestParams,
                handler);

        pendingCallbacks.add(callback);

        requestParams.values.put(
                "callback",
                callback);
    }
}
