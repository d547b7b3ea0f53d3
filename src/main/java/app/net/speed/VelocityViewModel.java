/*
 * Holds state for a network speed test screen. It exposes LiveData for progress alpha, the icon,
 * ping, download and upload results and status text, plus single-shot events for done, retry,
 * start and Wi-Fi off. A main-thread handler can run a self-reposting blink loop that flips the
 * progress alpha once a second. A Wi-Fi state callback cancels the current ping job and raises
 * wifiOffEvent when Wi-Fi is disabling or disabled. onCleared removes the blink loop and all other
 * pending handler posts, and detaches the callback from the shared Wi-Fi hub. The nested value
 * types carry icon, ping and speed results, and the ping result is parcelable.
 */
package app.net.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.function.network.PerWIfiState;
import com.quavomex.server.ctshelper.function.network.PerWifiManager;

import app.util.StringUtils;
import app.ui.base.BaseAdViewModel;
import app.events.SingleLiveEvent;
import app.network.wifi.WifiStateCallback;
import app.network.wifi.WifiStateHub;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

public final class VelocityViewModel extends BaseAdViewModel {
    public static final VelocityCompanion Companion = new VelocityCompanion(null);
    /**
     * Ten seconds converted to milliseconds, which is 10000.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public final SingleLiveEvent<Boolean> doneEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> wifiOffEvent = new SingleLiveEvent<>();
    /**
     * Bound to the main looper, so runnables posted here, including the blink loop, run on the UI
     * thread whichever thread posts them.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    // Toggles the progress alpha between 1.0 and 0.4 once a second.
    public final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            Float value = progressAlpha.getValue();
            // A null value, or any value other than exactly 1.0, counts as dimmed and switches
            // back to 1.0. From the initial 1.0 the sequence is 0.4, 1.0, 0.4, and so on.
            if (value != null && value.floatValue() == 1.0f) {
                progressAlpha.postValue(0.4f);
            } else {
                progressAlpha.postValue(1.0f);
            }
            // Reposting itself keeps the loop alive until the runnable is removed from uiHandler,
            // as onCleared does.
            uiHandler.postDelayed(this, 1000L);
        }
    };
    /**
     * Stays null until assigned elsewhere. The Wi-Fi callback null-checks it before cancelling.
     */
    public Job pingJob;
    // Cancels the running job when Wi-Fi is being turned off.
    public final WifiStateCallback wifiStateListener = new WifiStateCallback() {
        @Override
        public void onStateChanged(PerWIfiState state) {
            // Every other Wi-Fi state is ignored, so enabling or connecting neither cancels the
            // job nor raises the event.
            if (state == PerWIfiState.DISABLING || state == PerWIfiState.DISABLED) {
                Job job = pingJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                // postValue may be called from any thread, unlike setValue, so the event is safe
                // whichever thread delivers the Wi-Fi state.
                wifiOffEvent.postValue(true);
            }
        }
    };

    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final AtomicBoolean isEnabled = new AtomicBoolean(true);
    /**
     * Starts fully opaque, so the first blink tick dims the progress to 0.4.
     */
    public final MutableLiveData<Float> progressAlpha = new MutableLiveData<>(Float.valueOf(1.0f));
    public final MutableLiveData<IconInfo> iconInfo = new MutableLiveData<>();
    public final MutableLiveData<PingResultInfo> pingResult = new MutableLiveData<>();
    public final MutableLiveData<SpeedResultInfo> downloadResult = new MutableLiveData<>();
    public final MutableLiveData<SpeedResultInfo> uploadResult = new MutableLiveData<>();
    public final MutableLiveData<String> statusText = new MutableLiveData<>("-");
    public final SingleLiveEvent<Boolean> retryEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> startEvent = new SingleLiveEvent<>();

    public final AtomicReference<PingTestModel.IpInfo> lastResult = new AtomicReference<>(null);

    /**
     * A value holder for an icon resource and its unit label. Equality and hashing use both
     * fields, and the constructor rejects a null unit.
     */
    public static final class IconInfo {
        public final int iconResId;
        public final String unit;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IconInfo)) {
                return false;
            }
            IconInfo iconInfo = (IconInfo) obj;
            return this.iconResId == iconInfo.iconResId && Intrinsics.areEqual(this.unit, iconInfo.unit);
        }

        @Override
        public int hashCode() {
            // Combines the fields as resId*31 + unit hash. For example, resId 2 with a unit hash
            // of 5 gives 67.
            return (this.iconResId * 31) + this.unit.hashCode();
        }

        @Override
        public String toString() {
            return "IconTaskInfo(iconResId=" + this.iconResId + ", unit=" + this.unit + ')';
        }

        public IconInfo(int iconResId, String unit) {
            Intrinsics.checkNotNullParameter(unit, "unit");
            this.iconResId = iconResId;
            this.unit = unit;
        }
    }

    public static final class PingResultInfo implements Parcelable {
        public static final Creator<PingResultInfo> CREATOR = new PingResultCreator();
        public final int averageDelay;
        public final String city;
        public final String ip;
        public final int jitter;
        public final String packetLoss;

        public static final class PingResultCreator implements Creator<PingResultInfo> {
            @Override
            public PingResultInfo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The read order must mirror writeToParcel: averageDelay, jitter, packetLoss,
                // city, ip. Swapping any two reads would load values into the wrong fields.
                return new PingResultInfo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public PingResultInfo[] newArray(int size) {
                return new PingResultInfo[size];
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PingResultInfo)) {
                return false;
            }
            PingResultInfo pingResultInfo = (PingResultInfo) obj;
            return this.averageDelay == pingResultInfo.averageDelay && this.jitter == pingResultInfo.jitter && Intrinsics.areEqual(this.packetLoss, pingResultInfo.packetLoss) && Intrinsics.areEqual(this.city, pingResultInfo.city) && Intrinsics.areEqual(this.ip, pingResultInfo.ip);
        }

        @Override
        public int hashCode() {
            // The two ints are folded in first as (averageDelay*31 + jitter)*31, then packetLoss,
            // then city and ip. A null city or ip contributes 0, matching the null-tolerant
            // equals.
            int hashMix = StringUtils.mixHash(this.packetLoss, ((this.averageDelay * 31) + this.jitter) * 31, 31);
            String cityValue = this.city;
            int hashCode = (hashMix + (cityValue == null ? 0 : cityValue.hashCode())) * 31;
            String ipValue = this.ip;
            return hashCode + (ipValue != null ? ipValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The labels differ from the field names: jitter prints as "snake" and packetLoss as
            // "lose".
            return "PingTaskResultInfo(average=" + this.averageDelay + ", snake=" + this.jitter + ", lose=" + this.packetLoss + ", city=" + this.city + ", ip=" + this.ip + ')';
        }

        public PingResultInfo(int averageDelay, int jitter, String lose, String city, String ip) {
            // Only packet loss is required to be non-null. City and ip may be null, and equals,
            // hashCode and parceling all tolerate that.
            Intrinsics.checkNotNullParameter(lose, "lose");
            this.averageDelay = averageDelay;
            this.jitter = jitter;
            this.packetLoss = lose;
            this.city = city;
            this.ip = ip;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(this.averageDelay);
            parcel.writeInt(this.jitter);
            parcel.writeString(this.packetLoss);
            parcel.writeString(this.city);
            parcel.writeString(this.ip);
        }
    }

    /**
     * A mutable pair of an int state and a float value. Unlike the other result types, its fields
     * can be changed after construction.
     */
    public static final class SpeedResultInfo {
        public int state;
        public float value;

        public SpeedResultInfo() {
            // A mask of 3 sets both bits, so both defaults apply and the result is state 0 with
            // value 0.0, whatever arguments are passed.
            this(0, 0.0f, 3);
        }

        // Bits of mask select the default for state (1) and value (2).
        public SpeedResultInfo(int state, float value, int mask) {
            // Bit 1 replaces state with 0 and bit 2 replaces value with 0.0. For example, (5,
            // 3.2f, 2) yields state 5 with value 0.0, and (5, 3.2f, 0) keeps both.
            state = (mask & 1) != 0 ? 0 : state;
            value = (mask & 2) != 0 ? 0.0f : value;
            this.state = state;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SpeedResultInfo)) {
                return false;
            }
            SpeedResultInfo speedResultInfo = (SpeedResultInfo) obj;
            // Boxed floats compare with Float.equals, so NaN equals NaN and 0.0 differs from -0.0.
            // This matches the floatToIntBits hash below.
            return this.state == speedResultInfo.state && Intrinsics.areEqual((Object) this.value, (Object) speedResultInfo.value);
        }

        @Override
        public int hashCode() {
            return (this.state * 31) + Float.floatToIntBits(this.value);
        }

        @Override
        public String toString() {
            return "SpeedTaskResultInfo(state=" + this.state + ", value=" + this.value + ')';
        }
    }

    public static final class VelocityCompanion {
        /**
         * The marker parameter is ignored, and the companion carries no state.
         */
        public VelocityCompanion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removing the blink runnable stops the self-reposting loop. The next call then clears
        // every other pending callback and message on this handler.
        this.uiHandler.removeCallbacks(this.blinkRunnable);
        this.uiHandler.removeCallbacksAndMessages(null);
        PerWifiManager.Companion launcher = PerWifiManager.Companion;
        WifiStateHub wifiManager = launcher.getInstance();
        WifiStateCallback listener = this.wifiStateListener;
        Objects.requireNonNull(wifiManager);
        Intrinsics.checkNotNullParameter(listener, "onWifiStateChangeListener");
        // Taking the callback out of the hub's listener collection means the singleton hub no
        // longer holds a reference to this cleared view model, and later Wi-Fi changes no longer
        // reach it.
        wifiManager.listeners.remove(listener);
    }
}
