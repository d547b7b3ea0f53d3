/*
 * Turns an encoded string back into text. DecodeUtil.decodeBytes with mode 2 gives bytes, and
 * XorCodec.xor applies a fixed key to them. The bytes are then read as UTF-8, or with the default
 * charset if UTF-8 is unsupported.
 */
package app.header;

import com.quavomex.server.ctshelper.util.DecodeUtil;

import app.codec.xor.XorCodec;

import java.io.UnsupportedEncodingException;

public final class StringCodec {

	public static String decode(String encodeString) {
		try {
			byte[] bytes = DecodeUtil.decodeBytes(encodeString, 2);
			XorCodec.xor(bytes, "bIhC-.=RrxjTBY.ExvcK");
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			byte[] bytes = DecodeUtil.decodeBytes(encodeString, 2);
			XorCodec.xor(bytes, "bIhC-.=RrxjTBY.ExvcK");
			return new String(bytes);
		}
	}
}
