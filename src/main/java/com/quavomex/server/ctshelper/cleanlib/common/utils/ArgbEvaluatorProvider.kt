/*
 * One shared ArgbEvaluator for color interpolation, created on first access.
 */
package com.quavomex.server.ctshelper.cleanlib.common.utils

import android.animation.ArgbEvaluator

val sArgbEvaluator by lazy { ArgbEvaluator() }
