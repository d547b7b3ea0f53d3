/*
 * Base binding that keeps three views of a card layout (a ConstraintLayout, a FrameLayout
 * container and a TextView) so callers can reach them directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final TextView textView;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, FrameLayout containerView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.containerView = containerView;
        // The textView field is filled from the labelView argument.
        this.textView = labelView;
    }
}
