/*
 * Decorates an AdsController by passing every controller call unchanged to the wrapped one, and
 * can add hook fields for load, close and ad lifecycle events. When hooking is on, the constructor
 * puts a load callback on the wrapped controller. Each load then runs onAdLoaded and attaches an
 * AdEventForwarder to the ad, which reads the click, show and dismiss hooks from this wrapper.
 * Hooks are plain mutable fields that can be set after construction.
 */
package app.ads.presenter;

import android.app.Activity;

import com.zenralix.uniads.UniAds;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BasicAdWrapper<T extends UniAds> implements AdsController<T> {
    public final AdsController<T> basic;
    /**
     * Called with every load result the hook callback receives, including a null handle, before
     * the lifecycle forwarder is attached.
     */
    public Function1<? super AdsHandle<T>, Unit> onAdLoaded;
    public Function1<? super UniAds, Unit> onClick;
    public Function1<? super UniAds, Unit> onDismiss;

    public Function0<Unit> onClose;
    public Function1<? super UniAds, Unit> onShow;
    public final String pageName;

    /**
     * When hookCallbacks is false, no callback is installed and none of the hooks ever fire.
     */
    public BasicAdWrapper(AdsController<T> adsController, boolean hookCallbacks, String pageName) {
        this.basic = adsController;
        this.pageName = pageName;
        if (hookCallbacks) {
            adsController.setCallback(new AdsLoadCallback<T>() {
                @Override
                public void onLoaded(AdsHandle<T> adsHandle) {
                    Function1<? super AdsHandle<T>, Unit> callback = BasicAdWrapper.this.onAdLoaded;
                    if (callback != null) {
                        callback.invoke(adsHandle);
                    }
                    // A null handle or empty ad skips the forwarder, so the click, show and
                    // dismiss hooks are not reached for that load.
                    if (adsHandle != null) {
                        UniAds uniAds = adsHandle.get();
                        if (uniAds != null) {
                            uniAds.setLifecycleListener(new AdEventForwarder(BasicAdWrapper.this));
                        }
                    }
                }

                @Override
                public void release() {
                    // onClose runs when the wrapped controller calls release on the hook callback.
                    Function0<Unit> function0 = BasicAdWrapper.this.onClose;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
            });
        }
    }

    @Override
    public boolean isValid() {
        return this.basic.isValid();
    }

    @Override
    public void load() {
        this.basic.load();
    }

    @Override
    public void setCallback(AdsLoadCallback<T> adsLoadCallback) {
        this.basic.setCallback(adsLoadCallback);
    }

    @Override
    public void setOption(String key, Object value) {
        this.basic.setOption(key, value);
    }

    @Override
    public void setSize(int width, int height) {
        this.basic.setSize(width, height);
    }

    @Override
    public void setTimeout(long timeout) {
        this.basic.setTimeout(timeout);
    }

    @Override
    public void show(Activity activity) {
        this.basic.show(activity);
    }
}
