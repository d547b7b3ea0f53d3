/*
 * Supplies the result screen content for a finished hardware acceleration: a header view, a fixed
 * title, a page key and the HARDWARE_ACC type. It has no fields. It is Parcelable so it can travel
 * in an Intent; parceling writes one int marker, and unparceling discards it and makes a new
 * instance. Extras come from ResultItemProvider's default implementations.
 */
package app.pelvatia;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.result.ui.ResultItemProvider;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class HardwareResultHeader implements ResultItemProvider {

    /**
     * Android finds the CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HardwareResultHeader> CREATOR = new HardwareResultCreator();

    static final class HardwareResultCreator implements Parcelable.Creator<HardwareResultHeader> {
        HardwareResultCreator() {
        }

        @Override
        public HardwareResultHeader createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // This read must match the single writeInt in writeToParcel, or the parcel position
            // falls out of step with later reads.
            parcel.readInt();
            return new HardwareResultHeader();
        }

        @Override
        public HardwareResultHeader[] newArray(int i) {
            return new HardwareResultHeader[i];
        }
    }

    @Override
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override
    public View createAdView(FragmentActivity fragmentActivity) {
        // The default implementation is still invoked, but this provider always returns null, so
        // no ad view is supplied.
        ResultItemProvider.DefaultImpls.createAdView(this, fragmentActivity);
        return null;
    }

    @Override
    public View createHeaderView(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // The view is inflated with no parent, so the root's XML layout params are not applied
        // until a caller attaches it.
        View inflate = View.inflate(fragmentActivity, R.layout.per_layout_normal_header, null);
        View findViewById = inflate.findViewById(R.id.header_layout);
        View findViewById2 = inflate.findViewById(R.id.tv_hint);
        // The header background is set to a fixed, fully opaque light color.
        findViewById.setBackgroundColor(Color.parseColor("#FFF6F9FF"));
        // Left and right padding are forced to 0 and bottom padding is kept; only the top grows by
        // the SystemInfo.getStatusBarHeight value.
        findViewById.setPadding(0, findViewById.getPaddingTop() + SystemInfo.getStatusBarHeight(fragmentActivity), 0, findViewById.getPaddingBottom());
        // GONE also removes tv_hint from layout, so it takes no space.
        findViewById2.setVisibility(View.GONE);
        ((TextView) inflate.findViewById(R.id.text)).setText("已完成加速");
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    @Override
    public PerResultType type() {
        return PerResultType.HARDWARE_ACC;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }

    @Override
    public String getTitle(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        return "硬件加速";
    }

    @Override
    public String getPageKey() {
        return "speed_up_page";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The constant 1 is the only payload; CREATOR reads it and ignores it.
        parcel.writeInt(1);
    }
}
