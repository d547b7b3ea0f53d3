/*
 * Shows a transparent, non-dismissable-by-outside-touch dialog with a spinning loading icon. The
 * constructor builds the view, starts a 1000 ms rotation on the icon, and posts a
 * HomeDialogDismissRunnable for this dialog to run 2000 ms later. It keeps the caller's close
 * callback in onCloseCallback for code that acts on the dialog later.
 */
package app.home.main;

import com.quavomex.server.ctshelper.R;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quavomex.server.ctshelper.utils.AnimationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    public final Function0<Unit> onCloseCallback;
    public Animator loadingAnimator;

    public LoadingDialog(Context context, Function0<Unit> onCloseCall) {
        super(context, R.style.TransparentDialog2);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onCloseCall, "onCloseCall");
        this.onCloseCallback = onCloseCall;
        // Touching outside does not close the dialog, so it stays up until the posted runnable or
        // other code ends it.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.per_dialog_close_protection, null, false);
        ImageView loadingView = (ImageView) view.findViewById(R.id.iv_loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "loadingView");
        Animator animator = AnimationHelper.createRotationAnimator(loadingView, 1000);
        this.loadingAnimator = animator;
        // The runnable is posted on the content view, so it runs on the main thread.
        view.postDelayed(new HomeDialogDismissRunnable(this), 2000L);
        Animator animator2 = this.loadingAnimator;
        if (animator2 != null) {
            animator2.start();
        }
        // The animator is started before the view is set as content, so the icon is already
        // spinning when the dialog first shows.
        setContentView(view);
    }
}
