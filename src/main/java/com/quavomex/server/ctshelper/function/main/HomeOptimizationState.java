/*
 * Three constants for an optimization flow's normal, loading and complete states.
 */
package com.quavomex.server.ctshelper.function.main;

public enum HomeOptimizationState {
    NORMAL,
    LOADING,
    COMPLETE
}
