/*
 * Supplies the MagicIndicator navigator for the agreement pager. It builds one bold title for each
 * entry in the fragment's static tab title list, plus a single line indicator under the selected
 * tab. Colors and sizes come from app resources read through the application instance, while the
 * views use the given context. Each title carries an AgreeTabClickListener with its own index, so
 * tapping a title selects the matching pager page.
 */
package app.outside.policy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.function.splash.PerSplashAgreeFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class PerSplashAddAgreeTabAdapter extends CommonNavigatorAdapter {
  public final PerSplashAgreeFragment fragment;

  public PerSplashAddAgreeTabAdapter(PerSplashAgreeFragment perSplashAgreeFragment) {
    super();
    this.fragment = perSplashAgreeFragment;
  }

  @Override
  public int getCount() {
    // The count comes from the shared static list, so each title index maps to the pager page with
    // the same index.
    return PerSplashAgreeFragment.tabTitles.size();
  }

  @Override
  public IPagerTitleView getTitleView(Context context, int index) {
    Resources resources = App.getInstance().getResources();
    // Horizontal padding for each title, read in pixels and truncated to int.
    int dimension = (int) resources.getDimension(R.dimen.agree_tab_padding);
    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
    simplePagerTitleView.setNormalColor(resources.getColor(R.color.agree_tab_normal));
    simplePagerTitleView.setSelectedColor(resources.getColor(R.color.agree_tab_selected));
    simplePagerTitleView.setTextSize(15.0f);
    simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
    simplePagerTitleView.setText(PerSplashAgreeFragment.tabTitles.get(index));
    simplePagerTitleView.setPadding(dimension, 0, dimension, 0);
    simplePagerTitleView.setOnClickListener(new AgreeTabClickListener(this.fragment, index));
    return simplePagerTitleView;
  }

  @Override
  public IPagerIndicator getIndicator(Context context) {
    Resources resources = App.getInstance().getResources();
    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
    linePagerIndicator.setColors(resources.getColor(R.color.agree_tab_selected));
    linePagerIndicator.setLineHeight(resources.getDimension(R.dimen.agree_line_height));
    linePagerIndicator.setLineWidth(resources.getDimension(R.dimen.agree_line_width));
    linePagerIndicator.setRoundRadius(resources.getDimension(R.dimen.agree_line_offset));
    linePagerIndicator.setYOffset(resources.getDimension(R.dimen.agree_line_radius));
    // While the indicator moves between tabs, the line's leading edge accelerates and its trailing
    // edge decelerates with factor 2.
    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
    // In exact mode the line width set above is used.
    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
    return linePagerIndicator;
  }
}
