package app.type;

import j.v.c;

/**
 * Called with an item and its position to produce a result for it.
 */
public interface ArgFactory<T> {
    c<? extends Object> createFor(int position, T item);
}
