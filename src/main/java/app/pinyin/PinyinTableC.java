package app.pinyin;

/** Pinyin indexes of U+84B0 to U+9FA5. */
public final class PinyinTableC {
    public static final byte[] FLAGS = new byte[863];
    public static final byte[] VALUES = new byte[6902];
}
