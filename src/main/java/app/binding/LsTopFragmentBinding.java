/*
 * Abstract binding for ls_top_fragment. It exposes two FrameLayouts, the content group and the
 * root, plus a date-time text and a logo text.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LsTopFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentGroup;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvDateTime;
    @NonNull
    public final TextView tvLogo;

    /**
     * frameLayout is the content group, frameLayout2 is the root, textView is the date-time line
     * and textView2 is the logo.
     */
    public LsTopFragmentBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.contentGroup = frameLayout;
        this.root = frameLayout2;
        this.tvDateTime = textView;
        this.tvLogo = textView2;
    }
}
