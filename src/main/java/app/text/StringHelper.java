package app.text;

/**
 * The steps shared by the data classes' toString and hashCode.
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
}
