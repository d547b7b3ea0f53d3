/*
 * Abstract binding base for an edit form. It holds a title text view and two input fields as final
 * references, which a subclass maps out of the inflated view tree and passes once to the
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBaseBinding extends ViewDataBinding {
    
    public final @NonNull android.widget.TextView mTitleText;
    public final @NonNull androidx.appcompat.widget.AppCompatEditText mInput;
    public final @NonNull android.widget.EditText mSecondInput;
    public EditFormBaseBinding(final Object localFieldCount, final View target,
        final int verifyRoot, final android.widget.TextView mTitleText,
        final androidx.appcompat.widget.AppCompatEditText mInput,
        final android.widget.EditText mSecondInput) {
        super(localFieldCount, target, verifyRoot);
        this.mTitleText = mTitleText;
        this.mInput = mInput;
        this.mSecondInput = mSecondInput;
    }
   
}
