/*
 * Builds the header of the result page shown after battery optimization and carries its single
 * message string as a Parcelable. createHeaderView inflates the battery header layout, pushes it
 * below the status bar and shows the message. The title comes from a string resource, while the
 * page key and result type are fixed.
 */
package app.wifi.helper.core.feature.battery;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import app.databinding2.ResultBatteryHeaderBinding;
import app.result.ui.ResultItemProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class BatteryResultInfo implements ResultItemProvider {
    public static final Parcelable.Creator<BatteryResultInfo> CREATOR = new Parcelable.Creator<BatteryResultInfo>() {

        @Override // android.os.Parcelable.Creator
        public BatteryResultInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The parcel holds only the message string written by writeToParcel; a null read fails
            // the constructor's null check.
            return new BatteryResultInfo(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public BatteryResultInfo[] newArray(int i) {
            return new BatteryResultInfo[i];
        }
    };
    public final String text;

    public BatteryResultInfo(String str) {
        // Null content is rejected here with an exception, so text is never null.
        Intrinsics.checkNotNullParameter(str, "content");
        this.text = str;
    }

    @Override // app.result.ui.ResultItemProvider
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override // app.result.ui.ResultItemProvider
    public View createAdView(FragmentActivity fragmentActivity) {
        // The default implementation runs, but its result is dropped and no ad view is returned.
        ResultItemProvider.DefaultImpls.createAdView(this, fragmentActivity);
        return null;
    }

    @Override // app.result.ui.ResultItemProvider
    public String getTitle(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        String string = fragmentActivity.getString(R.string.per_battery_opt_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.per_battery_opt_title)");
        return string;
    }

    @Override // app.result.ui.ResultItemProvider
    public View createHeaderView(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        ResultBatteryHeaderBinding with = (ResultBatteryHeaderBinding) DataBindingUtil.inflate(fragmentActivity.getLayoutInflater(), R.layout.per_view_result_battery_header, null, false);
        // Keeps the layout's own top padding and adds the status bar height to it; for example, 16
        // px of padding and a 24 px bar give 40 px.
        int paddingTop = with.getRoot().getPaddingTop();
        // Shift the header below the status bar
        int top = SystemInfo.getStatusBarHeight(fragmentActivity) + paddingTop;
        // Left and right padding are set to 0, replacing any horizontal padding from the layout;
        // bottom padding is kept.
        with.getRoot().setPadding(0, top, 0, with.getRoot().getPaddingBottom());
        with.tvContent.setText(this.text);
        View root = with.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // app.result.ui.ResultItemProvider
    public PerResultType type() {
        return PerResultType.BATTERY_OPTIMIZING;
    }

    @Override // app.result.ui.ResultItemProvider
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }

    @Override // app.result.ui.ResultItemProvider
    public String getPageKey() {
        // A fixed key, unlike NetworkDevicesResultInfo, which takes its key from its result type.
        return "battery_saving";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.text);
    }
}
