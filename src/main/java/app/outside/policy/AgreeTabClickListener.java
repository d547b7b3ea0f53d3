/*
 * Click handler for one tab title on the agreement screen. It jumps the fragment's pager to that
 * tab's page without a smooth scroll.
 */
package app.outside.policy;

import android.view.View;

import com.quavomex.server.ctshelper.function.splash.PerSplashAgreeFragment;

import app.databinding2.IndicatorPagerBinding;
import app.ui.base.BaseFragment;

public final class AgreeTabClickListener implements View.OnClickListener {
  public final PerSplashAgreeFragment fragment;
  /**
   * Index of the tab this listener was made for, which is also the pager page it selects.
   */
  public final int position;

  public AgreeTabClickListener(PerSplashAgreeFragment perSplashAgreeFragment, int position) {
    this.fragment = perSplashAgreeFragment;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    BaseFragment fragment = this.fragment;
    ((IndicatorPagerBinding) fragment.getBinding()).pager.setCurrentItem(this.position, false);
  }
}
