package com.quavomex.server.ctshelper.function.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The permission screen the main screen's permission dialog starts: it asks only for what is still
 * denied, and after a refusal its dialog either sends the user to the app's settings or gives up.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsJobsTest {

    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /** Started for a result, as PermissionObserver starts it, here with the second dialog on. */
    private ActivityController<PermissionsActivity> start(String... permissions) {
        return start(true, permissions);
    }

    private ActivityController<PermissionsActivity> start(boolean secondDialog, String... permissions) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startActivityForResult(host, secondDialog, 4097, permissions);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
    }

    private AlertDialog refuse(PermissionsActivity activity, String... permissions) {
        // The system's request screen was started first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(0, permissions, results);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void asksOnlyForDeniedPermissionsAndEndsWhenAllAreGranted() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        PermissionsActivity activity = start(PHONE, LOCATION).get();
        assertArrayEquals(new String[]{LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.onRequestPermissionsResult(0, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedDialogSettingsButtonOpensTheAppSettings() {
        PermissionsActivity activity = start(LOCATION).get();
        AlertDialog dialog = refuse(activity, LOCATION);
        assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedDialogDenyButtonGivesUp() {
        PermissionsActivity activity = start(LOCATION).get();
        AlertDialog dialog = refuse(activity, LOCATION);
        assertEquals("拒绝", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalWithoutTheSecondDialogEndsWithTheDenial() {
        // PermissionObserver starts it without the second dialog.
        PermissionsActivity activity = start(false, LOCATION).get();
        activity.onRequestPermissionsResult(0, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
