/*
 * Turns neighbor-discovery callbacks into LiveData for the scan screen: found devices go to
 * scanResults, and up to 15 addresses, in random order, go to shuffledIps. Values are set with
 * postValue, so the callbacks may arrive on any thread. Clearing the view model cancels the
 * engine's scan jobs and detaches its listener.
 */
package app.camera.anim;

import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.function.networkevaluation.scan.PerNbScanEngine;

import app.ui.base.BaseAdViewModel;
import wifi.device.model.PerDeviceBean;
import arp.neighbor.DeviceCallback;
import arp.neighbor.NeighborFinder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkScanViewModel extends BaseAdViewModel implements DeviceCallback {
    public final MutableLiveData<List<PerDeviceBean>> scanResults = new MutableLiveData<>();
    public MutableLiveData<ArrayList<String>> shuffledIps = new MutableLiveData<>();

    @Override // arp.neighbor.DeviceCallback
    public void onDeviceChanged(PerDeviceBean perDeviceBean) {
        Intrinsics.checkNotNullParameter(perDeviceBean, "info");
    }

    @Override // arp.neighbor.DeviceCallback
    public void onDevicesLoaded(List<PerDeviceBean> list) {
        Intrinsics.checkNotNullParameter(list, "infos");
        // An empty batch is ignored, so scanResults keeps its last non-empty list instead of being
        // emptied.
        if (!list.isEmpty()) {
            this.scanResults.postValue(new ArrayList<>(list));
        }
    }

    @Override // arp.neighbor.DeviceCallback
    public void onMacsLoaded(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "ips");
        ArrayList<String> value = this.shuffledIps.getValue();
        // Empties the list currently held before the new one is posted, so anything still holding
        // that list sees it cleared.
        if (value != null) {
            value.clear();
        }
        // Example: 20 addresses are cut to the first 15, which are then shuffled; 15 or fewer are
        // all kept.
        if (list.size() > 15) {
            list = list.subList(0, 15);
        }
        MutableLiveData<ArrayList<String>> mutableLiveData = this.shuffledIps;
        Intrinsics.checkNotNullParameter(list, "$this$shuffled");
        // Shuffles a mutable copy, which leaves the caller's list and its subList view in their
        // original order.
        List arrayList = CollectionsKt.toMutableList(list);
        Collections.shuffle(arrayList);
        mutableLiveData.postValue(new ArrayList<>(arrayList));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        NeighborFinder neighborFinder = PerNbScanEngine.getInstance().scanTask;
        if (neighborFinder != null) {
            neighborFinder.cancelJobs();
        }
        PerNbScanEngine.getInstance().scanListener = null;
    }
}
