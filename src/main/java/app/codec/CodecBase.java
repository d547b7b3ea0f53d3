/*
 * Empty abstract class with no members of its own, so subclasses inherit nothing.
 */
package app.codec;

public abstract class CodecBase {
}
