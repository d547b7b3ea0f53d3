/*
 * Debounces clicks by remembering, for each view, the time of its last accepted click. A null view
 * shares one "Common" entry. isFastClick reports true when a click comes within 400 ms of that
 * stored time.
 */
package app.clean.storage;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class ClickFilter {

    /**
     * 用一个HashMap<String, Long>，key是点击view的hashCode（没有view时为"Common"），value是时间
     */
    public final Map<String, Long> clickTimes = new HashMap<>();

    public ClickFilter(DefaultConstructorMarker marker) {
    }

    public static ClickFilter instance;

    public final boolean isFastClick(View target) {
        String key;
        if (target == null) {
            key = "Common";
        } else {
            key = "" + target.hashCode();
        }
        boolean tooSoon = false;
        // The first click for a key is always accepted and starts its timer.
        if (!this.clickTimes.containsKey(key)) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.clickTimes.put(key, Long.valueOf(System.currentTimeMillis()));
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            Long lastClickTime = this.clickTimes.get(key);
            Intrinsics.checkNotNull(lastClickTime);
            // Only accepted clicks refresh the stored time, so rejected clicks never extend the
            // window. For clicks at 0, 300 and 450 ms, the click at 300 is rejected (300 - 0 ≤
            // 400) and the click at 450 is accepted (450 - 0 > 400). Math.abs also treats a clock
            // that moved backwards by more than 400 ms as a gap.
            if (Math.abs(currentTimeMillis - lastClickTime.longValue()) > 400) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.clickTimes.put(key, Long.valueOf(System.currentTimeMillis()));
            } else {
                tooSoon = true;
            }
        }
        return tooSoon;
    }
}
