/*
 * Chooses the icon for the password visibility toggle, loaded through ResourceExt: true gives
 * ic_open and false gives ic_close. It keeps the WifiInputPwdUiState passed at construction, which
 * apply only checks for null.
 */
package app.wifi.pwdinput.function;

import android.graphics.drawable.Drawable;

import androidx.arch.core.util.Function;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState;

import app.common.util.ext.ResourceExt;

import kotlin.jvm.internal.Intrinsics;

public final class PwdVisibilityIconFunction implements Function<Boolean, Drawable> {
    public final WifiInputPwdUiState uiState;

    public PwdVisibilityIconFunction(WifiInputPwdUiState wifiInputPwdUiState) {
        this.uiState = wifiInputPwdUiState;
    }

    @Override // androidx.arch.core.util.Function
    public final Drawable apply(Boolean it) {
        Intrinsics.checkNotNullParameter(this.uiState, "this$0");
        // A null input throws here before unboxing, so the observed LiveData must hold a non-null
        // value.
        Intrinsics.checkNotNullExpressionValue(it, "input");
        return it.booleanValue() ? ResourceExt.getDrawable(R.drawable.ic_open) : ResourceExt.getDrawable(R.drawable.ic_close);
    }
}
