/*
 * Abstract binding for the ls_fragment layout. It exposes each view that has a binding slot as a
 * final non-null field, and LsFragmentBindingImpl fills these fields from the views it finds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvDateYearMonth;
    @NonNull
    public final TextView tvHourMinutes;
    @NonNull
    public final TextView tvLogo;

    /**
     * The view parameters are not in field order. textView becomes tvHourMinutes, textView2
     * becomes tvDateYearMonth and textView3 becomes tvLogo, so callers must pass the views in
     * exactly this order.
     */
    public LsFragmentBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView2, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, localFieldCount);
        this.contentGroup = constraintLayout;
        this.recyclerView = recyclerView2;
        this.root = constraintLayout2;
        this.tvHourMinutes = textView;
        this.tvDateYearMonth = textView2;
        this.tvLogo = textView3;
    }
}
