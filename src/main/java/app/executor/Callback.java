/*
 * Single-method interface that delivers one result of type T, so a lambda can implement it.
 */
package app.executor;

// 回调接口
public interface Callback<T> {
    void onResult(T result);
}
