package app.text;

import android.util.Log;

import com.zenralix.uniads.UniAds;

import java.io.File;
import java.util.HashMap;

/**
 * The steps shared by the data classes' toString and hashCode, the path check of the junk scan,
 * the ad adapters' labels and log line, and the quoted Wi-Fi keys. (The same helpers stand in
 * app.util.StringUtils, which does not build yet.)
 */
public final class StringHelper {
    /** Starts a toString text with the class name and the first field's label. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Folds a string field into a running hash: (hash + text.hashCode()) * multiplier. */
    public static int mixHash(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }

    /** Appends the last int field and the closing character and returns the text. */
    public static String finish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** True when something exists at the path. */
    public static boolean isValidPath(String path) {
        return new File(path).exists();
    }

    /** text followed by the number, e.g. "unknown:" and 7 give "unknown:7". */
    public static String concatStringInt(String text, int value) {
        return text + value;
    }

    /** The three texts joined, e.g. a password between quotes. */
    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /** A map holding the one entry. */
    public static HashMap<String, String> singletonMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Appends the provider and the text to builder and logs all of builder as an error. */
    public static void logProvider(StringBuilder builder, UniAds.AdsProvider provider, String text, String tag) {
        builder.append(provider);
        builder.append(text);
        Log.e(tag, builder.toString());
    }
}
