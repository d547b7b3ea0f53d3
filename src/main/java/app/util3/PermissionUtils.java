/*
 * Checks runtime permissions through ContextCompat. anyPermissionDenied returns true at the first
 * denied permission, and false when all are granted or none are passed.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    public static final boolean anyPermissionDenied(Context context, String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isPermissionDenied(Context context, String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // A null context throws here, before any permission is looked up.
        Intrinsics.checkNotNull(context);
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
