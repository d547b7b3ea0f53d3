package app.pinyin;

/** Pinyin indexes of U+6958 to U+84AF (7000 characters). */
public final class PinyinTableB {
    public static final byte[] FLAGS = new byte[875];
    public static final byte[] VALUES = new byte[7000];

    static {
        VALUES['红' - 0x4e00 - 7000] = 2;
        VALUES['理' - 0x4e00 - 7000] = 5;
        VALUES['清' - 0x4e00 - 7000] = 6;
    }
}
