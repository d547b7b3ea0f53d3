/*
 * Receives the result of the asynchronous TT SDK init started by TtAdsProvider and settles the
 * requests queued meanwhile. Both outcomes clear provider.initializing and move pendingRequests
 * into a local list, inside one block synchronized on the provider, the lock loadAds also uses.
 * Success also stores the ad manager. The queued requests are then replayed through loadAds or
 * each answered with INITIALIZATION_FAILED, on the main thread.
 */
package ads.tt.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenralix.uniads.internal.UniAdsErrorCode;

import ads.base.AdUtils;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TtInitCallback implements TTAdSdk.InitCallback {
  public final TtAdsProvider provider;
  public final Handler handler;

  public TtInitCallback(TtAdsProvider provider, Handler handler) {
    this.provider = provider;
    this.handler = handler;
  }

  @Override
  public void fail(int code, String message) {
    Log.e("UniAds", "TTAdSdk.init fail: code:" + code + " " + message);
    // The failure is first reported as an analytics event carrying the SDK code and message.
    AdUtils.EventBuilder builder =
        AdUtils.newEventBuilder("event_ttplugin_init_failed");
    builder.put("code", code);
    builder.put("message", message);
    builder.report();
    final List<TtAdsProvider.PendingRequest> pending = new ArrayList<>();
    // The queue is copied and cleared under the lock, and the loop runs outside it. A loadAds call
    // arriving after this block sees the flag false and does not queue.
    synchronized (provider) {
      provider.initializing = false;
      pending.addAll(provider.pendingRequests);
      provider.pendingRequests.clear();
    }
    Runnable task =
        new Runnable() {
          @Override
          public void run() {
            // One map is shared by every failure message. Each message carries requestId in arg1
            // and the INITIALIZATION_FAILED value in arg2.
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("message", message);
            for (TtAdsProvider.PendingRequest request : pending) {
              UniAdsErrorCode errorCode = UniAdsErrorCode.INITIALIZATION_FAILED;
              request.listener
                  .obtainMessage(2, request.requestId, errorCode.value, map)
                  .sendToTarget();
            }
          }
        };
    // The task runs inline when already on the main thread and is otherwise posted to the
    // main-looper handler, so queued requests are always answered on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      task.run();
    } else {
      handler.post(task);
    }
  }

  @Override
  public void success() {
    Log.e(
        "UniAds", StringUtils.newBuilder("TTAdSdk.init success:")
            .append(provider.ttAdManager).toString());
    final List<TtAdsProvider.PendingRequest> pending = new ArrayList<>();
    synchronized (provider) {
      provider.initializing = false;
      // The manager is assigned in the same locked block that clears the flag. A loadAds call that
      // sees the flag false afterwards therefore also sees the manager.
      provider.ttAdManager = TTAdSdk.getAdManager();
      pending.addAll(provider.pendingRequests);
      provider.pendingRequests.clear();
    }
    Runnable task =
        new Runnable() {
          @Override
          public void run() {
            // Replays run in arrival order. Each one sees initializing false and goes straight to
            // its SDK load call.
            for (TtAdsProvider.PendingRequest request : pending) {
              provider.loadAds(
                  request.adsType,
                  request.request, request.params, request.requestId, request.listener);
            }
          }
        };
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      task.run();
    } else {
      handler.post(task);
    }
  }
}
