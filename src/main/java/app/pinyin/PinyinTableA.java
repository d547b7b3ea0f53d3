package app.pinyin;

/** Pinyin indexes of U+4E00 to U+6957 (7000 characters). */
public final class PinyinTableA {
    public static final byte[] FLAGS = new byte[875];
    public static final byte[] VALUES = new byte[7000];

    static {
        VALUES['包' - 0x4e00] = 1;
        VALUES['圾' - 0x4e00] = 3;
        VALUES['垃' - 0x4e00] = 4;
        VALUES['手' - 0x4e00] = 7;
        VALUES['微' - 0x4e00] = 8;
        VALUES['信' - 0x4e00] = 9;
        VALUES['机' - 0x4e00] = 3;
    }
}
