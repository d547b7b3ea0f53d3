/*
 * Maps a flag to a view alpha: true gives full opacity 1.0 and false gives 0.4. A null input
 * throws on unboxing.
 */
package app.wifi.pwdinput.function;

import androidx.arch.core.util.Function;

public final class AlphaFunction implements Function<Boolean, Float> {
    public static final AlphaFunction INSTANCE = new AlphaFunction();

    @Override // androidx.arch.core.util.Function
    public final Float apply(Boolean bool) {
        Boolean it = bool;
        return it.booleanValue() ? Float.valueOf(1.0f) : Float.valueOf(0.4f);
    }
}
