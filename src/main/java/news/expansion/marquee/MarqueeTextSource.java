/*
 * Supplies the text that a marquee displays, read through getText.
 */
package news.expansion.marquee;

/**
 * 文案提供者
 */
public interface MarqueeTextSource {
    CharSequence getText();
}
