/*
 * Shared static settings map, plus a helper that turns null strings into empty ones.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigValues {
	public static final Map<String, Object> values = new HashMap<String, Object>();

	public static String stringOrEmpty(String value) {
		if (value == null) return "";
		return value;
	}
}
