/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
