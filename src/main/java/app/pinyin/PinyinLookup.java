package app.pinyin;

public final class PinyinLookup {
    public static short readBitFlaggedShort(final byte[] flags, final byte[] values, int index) {
        final int byteIndex = index / 8;
        final int bitIndex = index % 8;
        short value = (short) (values[index] & 0xFF);
        if ((flags[byteIndex] & PinyinStrings.BIT_MASKS[bitIndex]) != 0) {
            value = (short) (value | 0x100);  // set bit 8
        }
        return value;
    }

    public static int charToIndex(final char ch) {
        int delta = ch - 0x4e00;
        if (delta >= 0 && delta < 7000) {
            return readBitFlaggedShort(PinyinTableA.FLAGS, PinyinTableA.VALUES, delta);
        }
        if (7000 <= delta && delta < 14000) {
            return readBitFlaggedShort(PinyinTableB.FLAGS, PinyinTableB.VALUES, delta - 7000);
        }
        return readBitFlaggedShort(PinyinTableC.FLAGS, PinyinTableC.VALUES, delta - 14000);
    }

    public static String toPinyin(final char ch) {
        boolean isChineseChar = 0x4e00 <= ch && ch <= 0x9fa5 && charToIndex(ch) > 0
                // also handle U+3007
                || '\u3007' == ch;
        if (isChineseChar) {
            // if ch is in CJK unihan table, return its pinyin representation;
            // otherwise return itself
            if (ch == '\u3007') {
                return "LING";
            }
            return PinyinStrings.PINYIN[charToIndex(ch)];
        }
        return String.valueOf(ch);
    }
}
