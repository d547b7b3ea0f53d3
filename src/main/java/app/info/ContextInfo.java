package app.info;

/**
 * Facts gathered about a context, told in one line of text.
 */
public interface ContextInfo {
    String describe();
}
