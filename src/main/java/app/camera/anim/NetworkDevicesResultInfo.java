/*
 * Builds the header of the result page for a network-device scan and carries the scanned devices
 * between activities as a Parcelable. createHeaderView inflates the header, shows the device count
 * and wires two taps: the more icon opens the device list through DeviceListClickListener, and the
 * tip opens the tip page through CameraTipClickListener. writeToParcel and CREATOR share one
 * layout: a presence flag, then a size, then each PerDeviceBean in order. A null list therefore
 * comes back as null, and an empty list comes back as empty.
 */
package app.camera.anim;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import app.databinding2.NetworkResultBinding;
import wifi.device.model.PerDeviceBean;
import app.result.ui.ResultItemProvider;
import app.util3.DisplayUtils;
import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NetworkDevicesResultInfo implements ResultItemProvider {
    public static final Parcelable.Creator<NetworkDevicesResultInfo> CREATOR = new Parcelable.Creator<NetworkDevicesResultInfo>() {

        @Override // android.os.Parcelable.Creator
        public NetworkDevicesResultInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList arrayList = null;
            // Flag 0 means writeToParcel saw a null list, so the rebuilt object keeps infos null
            // rather than empty.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Reads the size written after the flag, then that many beans; for example, a size
                // of 3 reads three beans back in their written order.
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(PerDeviceBean.CREATOR.createFromParcel(parcel));
                }
            }
            return new NetworkDevicesResultInfo(arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public NetworkDevicesResultInfo[] newArray(int i) {
            return new NetworkDevicesResultInfo[i];
        }
    };
    /**
     * Shared by type() and getPageKey(), so both report the same result kind.
     */
    public static final PerResultType resultType = PerResultType.NETWORK_DEVICES;
    public final List<PerDeviceBean> infos;

    public NetworkDevicesResultInfo(List<PerDeviceBean> list) {
        this.infos = list;
    }

    @Override // app.result.ui.ResultItemProvider
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override // app.result.ui.ResultItemProvider
    public View createAdView(FragmentActivity fragmentActivity) {
        // The default implementation runs, but its result is discarded and null is returned.
        ResultItemProvider.DefaultImpls.createAdView(this, fragmentActivity);
        return null;
    }

    @SuppressLint({"SetTextI18n"})
    @Override // app.result.ui.ResultItemProvider
    public View createHeaderView(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        LayoutInflater layoutInflater = fragmentActivity.getLayoutInflater();
        int count = 0;
        NetworkResultBinding with = (NetworkResultBinding) DataBindingUtil.inflate(layoutInflater, R.layout.per_view_result_scan_camera_header, null, false);
        LinearLayout linearLayout = with.contentContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentContainer");
        DisplayUtils.applyStatusBarPadding(linearLayout, true);
        List<PerDeviceBean> list = this.infos;
        if (list != null) {
            count = list.size();
        }
        ImageView imageView = with.ivMore;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivMore");
        // Count is 0 for both a null and an empty list. The more icon is then hidden and gets no
        // listener, so the list page can be opened only when there is at least one device.
        if (count == 0) {
            ViewExt.hide(imageView);
        } else {
            ViewExt.show(imageView);
            imageView.setOnClickListener(new DeviceListClickListener(this));
        }
        // Example: three devices give the label with 3 inserted between the fixed prefix and
        // suffix.
        with.tvDeviceCount.setText("共检测到" + count + "个设备");
        with.tvTip.setOnClickListener(CameraTipClickListener.INSTANCE);
        View root = with.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // app.result.ui.ResultItemProvider
    public String getPageKey() {
        return resultType.getSource();
    }

    @Override // app.result.ui.ResultItemProvider
    public PerResultType type() {
        return resultType;
    }

    @Override // app.result.ui.ResultItemProvider
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }

    @Override // app.result.ui.ResultItemProvider
    public String getTitle(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        return "防蹭网";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<PerDeviceBean> list = this.infos;
        // Null is written as a single 0 flag with nothing after it.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        for (PerDeviceBean perDeviceBean : list) {
            perDeviceBean.writeToParcel(parcel, i);
        }
    }
}
