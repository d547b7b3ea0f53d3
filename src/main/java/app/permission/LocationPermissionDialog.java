/*
 * Specializes the permission dialog for fine location. It supplies the permission info, the
 * granted check, the rationale-based check and the prompt prefix. It sends the "setting" or "gps"
 * instruction through the launcher it is given. createSettingsIntent turns "gps" into the system's
 * location-source settings screen and hands every other instruction to the base class.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import pub.devrel.easypermissions.helper.PermissionHelper;

import java.lang.ref.WeakReference;

public final class LocationPermissionDialog extends BasePermissionDialog {

    @Override
    public void launchSettingPage(Context context, ActivityResultLauncher<String> launcher) {
        launcher.launch("setting");
    }

    @Override
    public void onBeforeLaunch(Context context, ActivityResultLauncher<String> launcher) {
        // The "gps" instruction is the one that createSettingsIntent maps to the location-source
        // settings screen.
        launcher.launch("gps");
    }

    @Override
    public boolean isActivityAlive(WeakReference<FragmentActivity> weakActivity) {
        // This returns true only when the activity is still referenced and the system reports that
        // no rationale should be shown for fine location. A collected activity gives false.
        FragmentActivity activity = weakActivity.get();
        if (activity == null) {
            return false;
        }
        return !PermissionHelper.newInstance(activity).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean isGranted() {
        // A fragment that is not attached has no context, so it is treated as not granted.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Intent createSettingsIntent(Context context, String instruction) {
        if ("gps".equals(instruction)) {
            return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            return super.createSettingsIntent(context, instruction);
        }
    }

    @Override
    public BasePermissionDialog.RequestPermissionInfo getPermissionInfo() {
        return BasePermissionDialog.locationPermission;
    }

    @Override
    public String getPermission() {
        // This prompt prefix is placed before the highlighted permission names that
        // PermissionStatusUpdater builds into the title.
        return "WiFi速连助手可以帮您扫描附近的免费Wi-Fi，若您需要继续，请授予本应用获取";
    }
}
