/*
 * Abstract binding for a screen with an icon, a tab indicator, a view pager and several text
 * views. The constructor takes eight views in a fixed order. It stores five of them, icon,
 * indicator, title, subtitle and pager, as final public fields for callers to use directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final PerMediumBoldTextView title;

  /**
   * Arguments must come in exactly this order. hint and subtitle are both TextView, so swapping
   * them compiles but wires the wrong view to subtitle.
   */
  public IndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View block, ImageView icon, FrameLayout layout, MagicIndicator indicator, TextView hint,
      PerMediumBoldTextView title, TextView subtitle, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
    this.subtitle = subtitle;
    this.pager = pager;
  }
}
