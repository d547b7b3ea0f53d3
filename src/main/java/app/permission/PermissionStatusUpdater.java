/*
 * Reads the permission state and the stored requested flags, then picks what the dialog's action
 * text does. It either opens settings, requests the permission, or launches onBeforeLaunch right
 * away. It then builds the title from the dialog's prompt prefix plus the permission names, in a
 * highlight color. The phone-state name is appended unless that permission is granted or was
 * already requested with no rationale left to show. It reads and writes the dialog's binding, so
 * it must run once the binding exists.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zenralix.policy.impl.DeviceProperties;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.App;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.helper.PermissionHelper;

import java.lang.ref.WeakReference;

/**
 * Runnable用于检查权限状态并更新弹窗
 */
public final class PermissionStatusUpdater implements Runnable {
    public final BasePermissionDialog permissionDialog;
    public final FragmentActivity activity;

    public PermissionStatusUpdater(BasePermissionDialog permissionDialog, FragmentActivity activity) {
        this.permissionDialog = permissionDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // On a strict device the phone-state permission always counts as not granted. In that case
        // the request asks for both permissions.
        boolean isStrict = DeviceProperties.strictDevice(App.getInstance());
        boolean readPhoneStateGranted = !isStrict
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        WeakReference<FragmentActivity> weakActivity = new WeakReference<>(activity);
        boolean isGranted = permissionDialog.isGranted();
        String permission = permissionDialog.getPermissionInfo().permission;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("permission_sp", Context.MODE_PRIVATE);
        // This flag is written by PermissionRequestClickListener before it launches a request.
        boolean hasRequested = sharedPreferences.getBoolean(permission, false);
        boolean activityAlive = permissionDialog.isActivityAlive(weakActivity);
        boolean isAvailable =
                permissionDialog.isPermissionAvailable(permissionDialog.getPermissionInfo().permission, activity);
        // The first branch is taken when the activity check passes, the permission was requested
        // before and it is not granted; the text then opens settings. The second branch is any
        // other ungranted case, where the text requests the permission. The third branch is a
        // granted but unavailable permission, which launches onBeforeLaunch at once. A granted and
        // available permission leaves the action text unchanged.
        if (activityAlive && hasRequested && !isGranted) {
            //弹去设置
            permissionDialog.getBinding().text.setText("前往设置");
            permissionDialog.getBinding().text.setOnClickListener(
                    new SettingsClickListener(permissionDialog)
            );
        } else if (!isGranted) {
            permissionDialog.getBinding().text.setText("去使用");
            permissionDialog.getBinding().text.setOnClickListener(
                    new PermissionRequestClickListener(permissionDialog, readPhoneStateGranted)
            );
        } else if (!isAvailable) {
            //跳转设置页面
            permissionDialog.adjustDialogWindow();
            // The window is adjusted before launching, in the same order the click listeners use.
            permissionDialog.onBeforeLaunch(
                    activity, permissionDialog.singlePermissionLauncher
            );
        }
        SharedPreferences phoneStatePreferences = activity.getSharedPreferences("permission_sp", Context.MODE_PRIVATE);
        boolean readPhoneStateRequested = phoneStatePreferences.getBoolean(
                Manifest.permission.READ_PHONE_STATE, false
        );
        // A false rationale is also returned before the permission is ever requested. That is why
        // it is combined with the stored requested flag.
        boolean readPhoneStateNeverRequest = !PermissionHelper.newInstance(activity).shouldShowRequestPermissionRationale(
                Manifest.permission.READ_PHONE_STATE
        );
        boolean showAppendPhonePermission = true;
        // For example, if phone state is not granted, was requested and has no rationale, the name
        // is left out. If it was never requested, the name is shown.
        if (readPhoneStateGranted || (readPhoneStateRequested && readPhoneStateNeverRequest)) {
            showAppendPhonePermission = false;
        }
        TextView title = permissionDialog.getBinding().title;
        BasePermissionDialog.RequestPermissionInfo permissionInfo = permissionDialog.getPermissionInfo();
        Context context = permissionDialog.getContext();
        CharSequence text;
        // With no context there is no color to resolve, so the title becomes empty.
        if (context == null) {
            text = "";
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(permissionDialog.getPermission());
            // The start index is taken after the prefix, so only the permission names are
            // highlighted.
            int start = builder.length();
            builder.append(permissionInfo.name);
            if (showAppendPhonePermission) {
                BasePermissionDialog.RequestPermissionInfo phoneStatePermission = BasePermissionDialog.phoneStatePermission;
                // This skips appending the phone-state name when it is already the dialog's own
                // permission. Otherwise the name would appear twice.
                if (!Intrinsics.areEqual(permissionInfo, phoneStatePermission)) {
                    builder.append("、");
                    builder.append(phoneStatePermission.name);
                }
            }
            builder.append("权限。");
            // 高亮权限名称，不含末尾的“权限。”
            int end = builder.length() - 3;
            // The end index is the length minus 3, the three characters of the closing suffix. For
            // example, a prefix of length P followed by a 2-character name gives start P and end
            // P+2.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.permission_highlight)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = builder;
        }
        title.setText(text);
    }
}
