package app.pinyin;

/**
 * The pinyin syllables PinyinLookup returns, by the index the tables give a character (0: none),
 * and the bit masks of the tables' FLAGS bytes (a set bit adds 0x100 to a character's index).
 * The tables carry the characters of the cleaning library's own texts.
 */
public final class PinyinStrings {
    public static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 0x80};

    public static final String[] PINYIN = {"", "BAO", "HONG", "JI", "LA", "LI", "QING", "SHOU", "WEI", "XIN"};
}
