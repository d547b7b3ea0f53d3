/*
 * Declares no conversion methods; the pattern entity names it as its type converter.
 */
package app.database;

public final class PatternConverter {
}
