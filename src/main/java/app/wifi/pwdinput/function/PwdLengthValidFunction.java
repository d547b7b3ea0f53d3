/*
 * Treats a password as valid only when it has at least 8 characters. Null and empty give false, so
 * "abcdefg" gives false and "abcdefgh" gives true.
 */
package app.wifi.pwdinput.function;

import androidx.arch.core.util.Function;

public final class PwdLengthValidFunction implements Function<String, Boolean> {
    public static final PwdLengthValidFunction INSTANCE = new PwdLengthValidFunction();

    @Override // androidx.arch.core.util.Function
    public final Boolean apply(String str) {
        String it = str;
        if (it == null || it.length() == 0) {
            return Boolean.FALSE;
        }
        return it.length() < 8 ? Boolean.FALSE : Boolean.TRUE;
    }
}
