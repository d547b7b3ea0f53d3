/*
 * Maps battery info to the tools screen's status text, made of the level percent and the estimated
 * remaining hours. Null info gives an empty string.
 */
package app.tools;

import androidx.arch.core.util.Function;

import com.quavomex.server.ctshelper.function.tools.ToolsViewModel;

import app.wifi.helper.core.feature.battery.BatteryOptHelper;
import app.util2.BatteryInfo;

import java.math.BigDecimal;

public final class BatteryTextFunction implements Function {
  public final ToolsViewModel viewModel;

  public BatteryTextFunction(ToolsViewModel toolsViewModel) {
    this.viewModel = toolsViewModel;
  }

  @Override
  public final Object apply(Object obj) {
    BatteryInfo info = (BatteryInfo) obj;
    String text;
    if (info == null) {
      text = "";
    } else {
      // With optimization, 2.5 h times 1.1 is 2.75, which is shown as 2.8.
      BigDecimal hours = new BigDecimal(info.remainingTime / 60).setScale(1, BigDecimal.ROUND_UP);
      int level = info.level;
      // An optimized battery is shown with 10% more remaining time.
      text = "\u5269\u4f59\u7535\u91cf" + level + "% \uff5c \u9884\u8ba1\u53ef\u7528"
          + (BatteryOptHelper.isOptimizedRecently(this.viewModel.getContext())
              ? hours.multiply(BigDecimal.valueOf(1.1)).setScale(1, BigDecimal.ROUND_UP) : hours) + "h";
    }
    return text;
  }
}
