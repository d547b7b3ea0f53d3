/*
 * Shows optimization steps in a RecyclerView, each with a title, subtitle and a state icon. The
 * items list starts empty and is filled through its public field. Each holder owns at most one
 * rotation animator in its animator field. On every bind the state decides the icon. LOADING shows
 * a loading image spinning every 500 ms. COMPLETE shows a done image with rotation reset. Any
 * other state hides the icon. Leaving LOADING cancels and drops the holder's animator, so a
 * recycled holder never keeps spinning under a new state.
 */
package app.home.main;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.ui.ViewExt;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.main.HomeOptimizationState;
import com.quavomex.server.ctshelper.utils.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptimizationAdapter extends RecyclerView.Adapter {
    public final List<HomeOptimizationInfo> items;
    public final LayoutInflater inflater;

    public OptimizationAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        List<HomeOptimizationInfo> list = new ArrayList<>();
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptimizationViewHolder viewHolder = (OptimizationViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Positions past the list end leave the holder as it was.
        if (position < getItemCount()) {
            HomeOptimizationInfo info = this.items.get(position);
            Intrinsics.checkNotNullParameter(info, "info");
            viewHolder.titleView.setText(info.title);
            viewHolder.subtitleView.setText(info.content);
            ImageView stateImage = viewHolder.stateImage;
            Intrinsics.checkNotNullExpressionValue(stateImage, "mStateImg");
            // The icon is made visible first, because a recycled holder may still be hidden from a
            // previous non-LOADING, non-COMPLETE bind.
            ViewExt.show(stateImage);
            HomeOptimizationState state = info.state;
            if (state != HomeOptimizationState.LOADING) {
                if (state == HomeOptimizationState.COMPLETE) {
                    // The spinner may have left the image at any angle, so rotation goes back to 0
                    // before the done image shows. For example, a card that stopped at 270 degrees
                    // shows the check upright.
                    viewHolder.stateImage.setRotation(0.0f);
                    viewHolder.stateImage.setImageResource(R.drawable.per_optimize_done);
                } else {
                    Intrinsics.checkNotNullExpressionValue(stateImage, "mStateImg");
                    ViewExt.hide(stateImage);
                }
                Animator animator = viewHolder.animator;
                if (animator != null) {
                    animator.cancel();
                }
                // Nulling the field lets a later LOADING bind create a fresh animator instead of
                // testing a cancelled one.
                viewHolder.animator = null;
            } else {
                viewHolder.stateImage.setImageResource(R.drawable.per_optimize_loading);
                // start the spinner only if it is not already running
                Animator animator = viewHolder.animator;
                // Re-binding a card that is already loading keeps its running spinner, so frequent
                // updates do not restart the rotation.
                if (animator == null || !animator.isStarted()) {
                    Animator previous = viewHolder.animator;
                    if (previous != null) {
                        // A finished or never-started animator is cancelled before being replaced,
                        // so only one animator ever drives this image.
                        previous.cancel();
                    }
                    Intrinsics.checkNotNullExpressionValue(stateImage, "mStateImg");
                    Animator animation = AnimationHelper.createRotationAnimator(stateImage, 500);
                    viewHolder.animator = animation;
                    animation.start();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = this.inflater.inflate(R.layout.per_item_home_optimization_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(\u2026tion_view, parent, false)");
        return new OptimizationViewHolder(view);
    }

    public final class OptimizationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null whenever the card is not in LOADING, and set to the running rotation while it is.
         */
        public Animator animator;
        public final ImageView stateImage;
        public final TextView titleView;
        public final TextView subtitleView;

        public OptimizationViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(OptimizationAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.stateImage = (ImageView) itemView.findViewById(R.id.iv_state);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
