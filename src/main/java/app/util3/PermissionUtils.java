package app.util3;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    /**
     * Returns true as soon as one permission is denied. An empty array returns false.
     */
    public static final boolean anyPermissionDenied(Context context, String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        for (String str : strArr) {
            if (isPermissionDenied(context, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an explicit PERMISSION_DENIED counts as denied. Any other result is treated as granted.
     */
    public static final boolean isPermissionDenied(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "permission");
        Intrinsics.checkNotNull(context);
        // -1 = PackageManager.PERMISSION_DENIED
        return ContextCompat.checkSelfPermission(context, str) == -1;
    }
}
