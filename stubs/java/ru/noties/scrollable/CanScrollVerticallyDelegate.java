// Stand-in for ScrollableLayout (ru.noties.scrollable), which no registry here serves: tells the layout
// whether its scrolling content can still scroll in a direction.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
