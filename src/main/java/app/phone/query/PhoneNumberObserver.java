/*
 * Watches the phone number LiveData and, for each non-null value, shows the third text view with
 * the number after a fixed prefix. PhoneInputClickListener and PhoneNumberWatcher hide the same
 * view again.
 */
package app.phone.query;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding2.EditBinding;
import common.ui.ViewExt;

import com.quavomex.server.ctshelper.base.PerBaseActivity;
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberObserver implements Observer {
    public final PerPhoneNumberActivity activity;

    @Override
    public final void onChanged(Object object) {
        PerBaseActivity baseActivity = this.activity;
        String phoneNumber = (String) object;
        // A null value leaves the view as it was, shown or hidden, with its old text.
        if (phoneNumber != null) {
            TextView tvProlongTime = ((EditBinding) baseActivity.getBinding()).thirdText;
            ViewExt.show(tvProlongTime);
            ((EditBinding) baseActivity.getBinding()).thirdText.setText(Intrinsics.stringPlus("点击输入：", phoneNumber));
        }
    }

    public PhoneNumberObserver(PerPhoneNumberActivity activity) {
        super();
        this.activity = activity;
    }
}
