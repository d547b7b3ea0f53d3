/*
 * Holds the settings for one button of ButtonDialog: its label, an optional background, an
 * optional text color and an optional click action.
 */
package app.permission;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonConfig {
    public final String text;
    public final Integer backgroundRes;
    public final Integer textColorRes;
    public final Function0<Unit> onClick;

    public ButtonConfig(String text, @DrawableRes Integer backgroundRes, @ColorRes Integer textColorRes,
                        Function0<Unit> onClick) {
        this.text = text;
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
        this.onClick = onClick;
    }

    // mask 中置位的参数使用默认值 null
    public ButtonConfig(String text, Integer backgroundRes, Integer textColorRes, Function0<Unit> onClick, int mask) {
        // Bit 1 is never tested, so the text is always kept. For example, mask 6 sets bits 2 and
        // 4, which nulls the background and the text color but keeps onClick.
        this(text, (mask & 2) != 0 ? null : backgroundRes, (mask & 4) != 0 ? null : textColorRes,
                (mask & 8) != 0 ? null : onClick);
    }
}
