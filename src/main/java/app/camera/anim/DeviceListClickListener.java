/*
 * Opens the full device list for a network-devices result header. On click it logs an event and
 * starts PerCameraResultListActivity with the devices held by the given NetworkDevicesResultInfo.
 */
package app.camera.anim;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;

import wifi.device.model.PerDeviceBean;

import events.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListClickListener implements View.OnClickListener {
    public final NetworkDevicesResultInfo resultInfo;

    public DeviceListClickListener(NetworkDevicesResultInfo networkDevicesResultInfo) {
        this.resultInfo = networkDevicesResultInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        NetworkDevicesResultInfo networkDevicesResultInfo = this.resultInfo;
        Intrinsics.checkNotNullParameter(networkDevicesResultInfo, "this$0");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        List<PerDeviceBean> list = networkDevicesResultInfo.infos;
        // A null list becomes an empty one, so the extra is always put and the activity gets a
        // list rather than null.
        if (list == null) {
            list = new ArrayList<>();
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "devices");
        EventTracker.onEvent("event_devices_list_click");
        intent = new Intent(context, PerCameraResultListActivity.class);
        // The devices go in as a fresh ArrayList copy under the key data, so later changes to the
        // infos list do not reach the intent.
        intent.putExtra("data", new ArrayList(list));
        context.startActivity(intent);
    }
}
