/*
 * Stand-in for the closed Klevin ad SDK (com.tencent.klevin): the outcome of init.
 */
package com.tencent.klevin.listener;

public interface InitializationListener {
    default void onSuccess() {
    }

    default void onError(int code, String message) {
    }
}
