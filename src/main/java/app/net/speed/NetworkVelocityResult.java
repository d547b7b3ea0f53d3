/*
 * Holds the outcome of a network speed test (download speed, upload speed and ping statistics) as
 * a result item that can travel in a Parcel and build its own header view. createHeaderView
 * inflates a data-bound layout and copies the stored numbers into its ping and speed widgets.
 * writeToParcel and the static CREATOR must agree on field order: two floats, then the nested ping
 * record. Extras and the ad view delegate to the interface's default implementations. The page key
 * and the type both come from the single static result type, so every instance reports the same
 * ones.
 */
package app.net.speed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import app.databinding2.VelocityResultBinding;

import app.util3.DisplayUtils;

import app.result.ui.ResultItemProvider;

import app.net.speed.VelocityViewModel.PingResultInfo;


import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class NetworkVelocityResult implements ResultItemProvider {
    public static final NetworkVelocityResult Companion = null;
    public static final Parcelable.Creator<NetworkVelocityResult> CREATOR;
    public static final PerResultType resultType;
    public final float downloadSpeed;
    public final PingResultInfo pingInfo;
    public final float uploadSpeed;

    public NetworkVelocityResult(float downloadSpeed, float uploadSpeed, PingResultInfo pingInfo) {
        Intrinsics.checkNotNullParameter(pingInfo, "pingInfo");
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.pingInfo = pingInfo;
    }

    @Override
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override
    public View createAdView(FragmentActivity fragmentActivity) {
        ResultItemProvider.DefaultImpls.createAdView(this, fragmentActivity);
        // Whatever the default implementation produces is discarded, and this provider always
        // returns null, so callers never get an ad view from it.
        return null;
    }

    @Override
    public String getPageKey() {
        // The key is derived from the shared static result type rather than from instance data, so
        // all network speed results map to one page key.
        return resultType.getSource();
    }

    @Override
    public PerResultType type() {
        return resultType;
    }

    @Override
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }

    @Override
    public String getTitle(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        return "网络测速";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public View createHeaderView(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // The layout is inflated with a null parent and without attaching, so the returned root is
        // unattached and the caller must add it to a container.
        VelocityResultBinding velocityResultBinding = (VelocityResultBinding) DataBindingUtil.inflate(fragmentActivity.getLayoutInflater(), R.layout.per_velocity_result_provider, null, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(velocityResultBinding, "inflate(activity.layoutInflater)");
        ConstraintLayout constraintLayout = velocityResultBinding.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.contentContainer");
        DisplayUtils.applyStatusBarPadding(constraintLayout, true);
        // Average delay and jitter are ints rendered as plain decimal strings, for example 23
        // becomes "23". Packet loss is already a string and is passed through unchanged.
        velocityResultBinding.pingResultSecond.setValue(String.valueOf(this.pingInfo.averageDelay));
        velocityResultBinding.pingResultThird.setValue(String.valueOf(this.pingInfo.jitter));
        velocityResultBinding.pingResultFirst.setValue(this.pingInfo.packetLoss);
        velocityResultBinding.speedResultFirst.setSpeed(this.downloadSpeed);
        velocityResultBinding.speedResultSecond.setSpeed(this.uploadSpeed);
        View root = velocityResultBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order here is download, upload, then the ping fields. createFromParcel must
        // read back in exactly this order.
        parcel.writeFloat(this.downloadSpeed);
        parcel.writeFloat(this.uploadSpeed);
        this.pingInfo.writeToParcel(parcel, flags);
    }

    static {
        final class ResultCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the first readFloat yields the
                // download speed and the second the upload speed, matching writeToParcel before
                // the ping record is read.
                return new NetworkVelocityResult(parcel.readFloat(), parcel.readFloat(), PingResultInfo.CREATOR.createFromParcel(parcel));
            }

            @Override
            public Object[] newArray(int size) {
                return new NetworkVelocityResult[size];
            }
        }
        CREATOR = new ResultCreator();
        // Every instance shares this one result type, which drives both type() and getPageKey().
        resultType = PerResultType.NETWORK_VELOCITY;
    }
}
