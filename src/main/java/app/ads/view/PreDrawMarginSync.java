package app.ads.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class PreDrawMarginSync implements ViewTreeObserver.OnPreDrawListener {
    public final FrameLayout target, anchor;

    public PreDrawMarginSync(FrameLayout target, FrameLayout anchor) {
        this.target = target;
        this.anchor = anchor;
    }

    @Override
    public boolean onPreDraw() {
        final FrameLayout target = this.target, anchor = this.anchor;
        ViewGroup.LayoutParams generic = target.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) generic;
        if (params.topMargin != anchor.getMeasuredHeight()) {
            params.topMargin = anchor.getMeasuredHeight();
            target.setLayoutParams(params);
        }
        return true;
    }
}
