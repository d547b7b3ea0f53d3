/*
 * Abstract binding base for a layout with two text views. A subclass maps them out of the inflated
 * tree and passes them once to the constructor, which stores them as final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
    
    public final @NonNull android.widget.TextView mTextFirst;
    public final @NonNull android.widget.TextView mTextSecond;
    public TwoTextBaseBinding(final Object localFieldCount, final View target,
        final int verifyRoot, final android.widget.TextView mTextFirst,
        final android.widget.TextView mTextSecond) {
        super(localFieldCount, target, verifyRoot);
        this.mTextFirst = mTextFirst;
        this.mTextSecond = mTextSecond;
    }
   
}
