/*
 * Turns a show-password flag into an input type integer. 145 is text class 1 plus variation 144,
 * and 129 is 1 plus 128. A null flag fails the not-null check before unboxing.
 */
package app.wifi.pwdinput.function;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PwdStateColorFunction implements Function<Boolean, Integer> {
    public static final PwdStateColorFunction INSTANCE = new PwdStateColorFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(Boolean bool) {
        Boolean it = bool;
        Intrinsics.checkNotNullExpressionValue(it, "input");
        // 145: visible password text input, 129: hidden password text input
        return it.booleanValue() ? 145 : 129;
    }
}
