/*
 * Base for data-bound dialog fragments on a transparent theme. onCreateDialog installs the
 * optional back-key listener and passes the dialog to setupDialog. onCreateView then inflates
 * getLayoutId, takes a fragment-scoped view model and calls initViews, and onViewCreated stretches
 * the window to full width. Every show path first removes the fragment if it is already added, so
 * a shown instance is re-added rather than added twice.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quavomex.server.ctshelper.R;
import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment<VM extends BaseViewModel, Binding extends ViewDataBinding> extends DialogFragment {
    /**
     * A subclass's binding and viewModel are set only in onCreateView.
     */
    public VM viewModel;
    public Binding binding;

    public final Binding getBinding() {
        Binding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws UninitializedPropertyAccessException until onCreateView has inflated the layout.
        // The null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * 使用默认标签"dialog"在Activity中显示
     */
    public static void showInActivityWithDefaults(BaseDialogFragment baseDialogFragment, FragmentActivity fragmentActivity, String str, int defaultsMask, Object obj) {
        // Only the dialog and the activity are read; str, defaultsMask and obj have no effect.
        baseDialogFragment.showInActivity(fragmentActivity, null);
    }

    /**
     * 在此对创建好的Dialog进行设置
     */
    public abstract void setupDialog(Dialog dialog);

    public abstract void initViews();

    public abstract Class<VM> getViewModelClass();

    public abstract int getLayoutId();

    /**
     * 返回true时拦截返回键，Dialog不会被返回键关闭
     */
    public boolean isBackKeyEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 对话框主题样式
        setStyle(STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Checked only while the dialog is built, so a later change in isBackKeyEnabled's result
        // does not affect an existing dialog.
        if (isBackKeyEnabled()) {
            dialog.setOnKeyListener(BackKeyDismissListener.instance);
        }
        // setupDialog runs after the key listener is set, so a subclass that sets its own
        // OnKeyListener there replaces BackKeyDismissListener.
        setupDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, layoutId, container, false)");
        this.binding = (Binding) inflate;
        // Scoped to this dialog fragment. Unlike BaseFragment, this code writes no Context into
        // contextLiveData, so getViewModel().getContext() stays null unless something else sets
        // it.
        ViewModel viewModel = new ViewModelProvider(this).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(viewModelClass)");
        this.viewModel = (VM) viewModel;
        // initViews runs after both binding and viewModel are assigned, so subclasses may use
        // either there.
        initViews();
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // 宽度铺满、高度自适应并居中显示
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                final View dv = window.getDecorView();
                // Zeroing the decor view's padding lets the MATCH_PARENT width reach the window
                // edges instead of being inset by that padding.
                dv.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.horizontalMargin = 0;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Dialog显示状态
     */
    public final boolean isDialogShowing() {
        Dialog dialog = getDialog();
        // False before the dialog exists or after it is gone, so callers can ask at any time
        // without a null check.
        return dialog == null ? false : dialog.isShowing();
    }

    @Override
    public void dismiss() {
        // 仅在已添加时关闭，并忽略关闭时的异常
        if (isAdded()) {
            // Calling dismiss on a fragment that was never shown, or was already removed, does
            // nothing.
            try {
                super.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeFromTransaction(FragmentTransaction transaction) {
        // 已添加时先从事务中移除自身
        if (isAdded()) {
            try {
                // Commits its own transaction, so the removal is queued before the add from
                // super.show. commit() throws IllegalStateException once the host's state is
                // saved; that is printed and not rethrown. When the fragment is not added, the
                // caller's transaction is left unused.
                transaction.remove(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示对话框
     *
     * @param context 上下文
     * @param manager 若为空，尝试找到容器
     * @param tag 标志
     */
    public final void showDialog(Context context, FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A supplied manager wins, and tag is passed through unchanged even when null. Only the
        // activity path substitutes a default tag.
        if (manager != null) {
            show(manager, tag);
            return;
        }
        // Any other context, or SystemInfo.isActivityAlive returning false, shows nothing.
        if (context instanceof FragmentActivity) {
            if (SystemInfo.isActivityAlive((Activity)context)) {
                showInActivity((FragmentActivity)context, tag);
            }
        }
    }

    /**
     * 使用Activity的supportFragmentManager显示
     *
     * @param activity Activity
     * @param tag 标志
     */
    public final void showInActivity(FragmentActivity activity, String tag) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: showInActivity(activity, null) shows under tag "dialog", while
        // showInActivity(activity, "x") keeps "x".
        if (tag == null) {
            tag = "dialog";
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        show(supportFragmentManager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        // Removes an already-added instance in a separate committed transaction before super.show
        // adds it again.
        removeFromTransaction(transaction);
        super.show(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        // Same removal step as show, before the synchronous showNow.
        removeFromTransaction(transaction);

        super.showNow(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        // Here the removal goes into the caller's own transaction, so the remove and the add are
        // applied together when that transaction commits.
        if (isAdded()) {
            transaction.remove(this);
        }
        return super.show(transaction, tag);
    }
}
