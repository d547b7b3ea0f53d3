package app.clean.storage;

import j.Metadata;

/**
 * Single-method callback that delivers one result of type T.
 */
@Metadata
public interface ResultCallback<T> {
    void onResult(T t);
}
