/*
 * Receives device results: one changed device, a loaded device list, or a loaded list of MAC
 * strings.
 */
package arp.neighbor;

import java.util.List;

import wifi.device.model.PerDeviceBean;

public interface DeviceCallback {
    void onDeviceChanged(PerDeviceBean device);

    void onDevicesLoaded(List<PerDeviceBean> loadDevicesSync);

    void onMacsLoaded(List<String> loadMacsSync);
}
