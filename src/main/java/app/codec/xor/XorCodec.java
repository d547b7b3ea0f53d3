package app.codec.xor;

public final class XorCodec {
    // XORs the bytes in place with the key, repeating the key as needed.
    public static byte[] xor(byte[] bytes, String key) {
        int length = bytes.length;
        int keyLength = key.length();
        int byteIndex = 0;
        int keyIndex = 0;
        while (byteIndex < length) {
            // An empty key with non-empty bytes makes charAt throw.
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            // Only the char's low 8 bits change the byte; the same key applied twice restores the
            // input.
            bytes[byteIndex] = (byte) (bytes[byteIndex] ^ key.charAt(keyIndex));
            byteIndex++;
            keyIndex++;
        }
        return bytes;
    }
}
