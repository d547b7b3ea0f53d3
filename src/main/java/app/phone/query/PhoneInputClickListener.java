/*
 * On a click, this copies the view model's current phone number into the activity's edit field. It
 * then puts the cursor after the number's last character and hides the third text view.
 */
package app.phone.query;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding2.EditBinding;
import common.ui.ViewExt;

import com.quavomex.server.ctshelper.base.PerBaseActivity;
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity;

public final class PhoneInputClickListener implements View.OnClickListener {
    public final PerPhoneNumberActivity activity;

    @Override
    public final void onClick(View v) {
        PerBaseActivity baseActivity = this.activity;
        ((EditBinding) baseActivity.getBinding()).editText.setText(((PhoneNumberViewModel) baseActivity.getViewModel()).phoneNumber.getValue());
        EditText editText = ((EditBinding) baseActivity.getBinding()).editText;
        String value = ((PhoneNumberViewModel) baseActivity.getViewModel()).phoneNumber.getValue();
        // A null number gives cursor position 0. An 11-character number puts the cursor at index
        // 11, after the last character.
        editText.setSelection(value == null ? 0 : value.length());
        TextView tvProlongTime = ((EditBinding) baseActivity.getBinding()).thirdText;
        // This is the same view that PhoneNumberObserver shows with the number, so it disappears
        // once the number is inserted.
        ViewExt.hide(tvProlongTime);
    }

    public PhoneInputClickListener(PerPhoneNumberActivity activity) {
        super();
        this.activity = activity;
    }
}
