/*
 * Returns a Kotlin class to use for an item at a list position.
 */
package app.type;

import kotlin.reflect.KClass;

public interface ArgFactory<T> {
    KClass<? extends Object> createFor(int position, T item);
}
