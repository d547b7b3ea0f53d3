/*
 * Reacts after each edit of the phone field. Once there is text it hides the third text view, and
 * it enables the frame layout only at 11 or more characters, cutting anything past 11. For every
 * non-null edit it then asks the activity to refresh the button alpha and sets text size 16 for
 * text or 14 when empty.
 */
package app.phone.query;

import android.text.Editable;
import android.text.TextWatcher;

import common.ui.ViewExt;

import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity;

public final class PhoneNumberWatcher implements TextWatcher {
    public final PerPhoneNumberActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public PhoneNumberWatcher(PerPhoneNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText;
        if (s != null) {
            PerPhoneNumberActivity activity = this.activity;
            if (s.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }
            if (hasText) {
                ViewExt.hide(activity.getBinding().thirdText);
            }
            // Deleting from the Editable inside afterTextChanged calls this method again. With 13
            // characters, two are deleted, and the re-entry sees exactly 11, takes this branch
            // again and deletes nothing.
            if (s.length() >= 11) {
                activity.getBinding().frameLayout.setEnabled(true);
                // Keep at most 11 characters.
                s.delete(11, s.length());
            } else {
                activity.getBinding().frameLayout.setEnabled(false);
            }
            // This runs after the enabled flag is set on both branches.
            activity.updateButtonAlpha();
            if (s.length() > 0) {
                activity.getBinding().editText.setTextSize(16);
            } else {
                activity.getBinding().editText.setTextSize(14);
            }
        }
    }
}
