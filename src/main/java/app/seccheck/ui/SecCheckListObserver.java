/*
 * Rebuilds the two lists of the security check page from each new Data value, then starts the
 * check. Security items become rows in linearThird and network info items become rows in
 * linearFourth. Each container is emptied first, so a repeated value replaces its rows instead of
 * adding more. Rows are inflated through data binding and bound to SecItemState or WifiItemState
 * objects. Once both lists are drawn, it asks the activity to show its permission dialog with
 * StartCheckingAction; if that call throws, the check starts directly.
 */
package app.seccheck.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;
import com.quavomex.server.ctshelper.function.seccheck.StartCheckingAction;
import com.quavomex.server.ctshelper.function.seccheck.SecCheckViewModel;

import app.databinding2.InfoItemBinding;
import app.databinding2.SecCheckItemBinding;

import app.display.util.size.DpUtils;

public final class SecCheckListObserver implements Observer {
    public final PerSecCheckActivity activity;

    public SecCheckListObserver(PerSecCheckActivity perSecCheckActivity) {
        this.activity = perSecCheckActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PerSecCheckActivity perSecCheckActivity = this.activity;
        // The observed value must be a non-null Data, because getSecList is called on it directly.
        SecCheckViewModel.Data data = (SecCheckViewModel.Data) obj;
        Iterable secItems = data.getSecList();
        perSecCheckActivity.getBinding().linearThird.removeAllViews();
        // One params object serves every row after the first, each with a 28 dp top margin. For
        // example, three items give rows 0, 1 and 2, and rows 1 and 2 each sit 28 dp below the row
        // above.
        ViewGroup.MarginLayoutParams secParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secParams.topMargin = DpUtils.dpToPx(28.0f);
        int index = 0;
        for (Object next : secItems) {
            int nextIndex = index + 1;
            SecItemState secItemState = (SecItemState) next;
            LayoutInflater inflater = LayoutInflater.from(perSecCheckActivity.getApplicationContext());
            // With a null parent and attach false, inflate returns the unattached row root, which
            // addView below places in the container.
            SecCheckItemBinding inflate = (SecCheckItemBinding) DataBindingUtil.inflate(inflater, R.layout.per_seccheck_item, null, false, DataBindingUtil.getDefaultComponent());
            inflate.setItem(secItemState);
            // Every row after the first is spaced by a top margin
            if (index != 0) {
                perSecCheckActivity.getBinding().linearThird.addView(inflate.getRoot(), secParams);
            } else {
                perSecCheckActivity.getBinding().linearThird.addView(inflate.getRoot());
            }
            index = nextIndex;
        }
        Iterable wifiItems = data.getNetInfoList();
        perSecCheckActivity.getBinding().linearFourth.removeAllViews();
        ViewGroup.MarginLayoutParams wifiParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Network rows are spaced by 34 dp, wider than the 28 dp used for security rows.
        wifiParams.topMargin = DpUtils.dpToPx(34.0f);
        int wifiIndex = 0;
        for (Object item : wifiItems) {
            int nextWifiIndex = wifiIndex + 1;
            WifiItemState wifiItemState = (WifiItemState) item;
            LayoutInflater inflater = LayoutInflater.from(perSecCheckActivity.getApplicationContext());
            InfoItemBinding inflate2 = (InfoItemBinding) DataBindingUtil.inflate(inflater, R.layout.per_seccheck_wifi_item, null, false, DataBindingUtil.getDefaultComponent());
            inflate2.setInfo(wifiItemState);
            // As with security rows, the first network row is added without the margin params.
            if (wifiIndex != 0) {
                perSecCheckActivity.getBinding().linearFourth.addView(inflate2.getRoot(), wifiParams);
            } else {
                perSecCheckActivity.getBinding().linearFourth.addView(inflate2.getRoot());
            }
            wifiIndex = nextWifiIndex;
        }
        // Both lists are drawn before the check starts, so the rows are on screen when checking
        // begins.
        StartCheckingAction startChecking = new StartCheckingAction(perSecCheckActivity);
        try {
            perSecCheckActivity.showAskPermissionDialog(startChecking);
        } catch (Throwable e) {
            e.printStackTrace();
            // If the permission dialog cannot be shown, the check runs without it, so the page
            // does not stall.
            startChecking.invoke();
        }
    }
}
