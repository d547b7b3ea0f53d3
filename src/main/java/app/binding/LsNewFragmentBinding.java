/*
 * Abstract binding for ls_new_fragment. It exposes the recycler view, the root layout, the logo,
 * the date line and the LsMediaBoldTextView for hours and minutes. LsNewFragmentBindingImpl
 * supplies these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennora.ls.widget.LsMediaBoldTextView;

public abstract class LsNewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LsMediaBoldTextView tvHourMinutes;
    @NonNull
    public final TextView tvLogo;
    @NonNull
    public final TextView tvMonthDayWeek;

    /**
     * Parameter order differs from field order. textView is the month/day/week line,
     * lsMediaBoldTextView is the time and textView2 is the logo.
     */
    public LsNewFragmentBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView2, ConstraintLayout constraintLayout, TextView textView, LsMediaBoldTextView lsMediaBoldTextView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView2;
        this.root = constraintLayout;
        this.tvMonthDayWeek = textView;
        this.tvHourMinutes = lsMediaBoldTextView;
        this.tvLogo = textView2;
    }
}
