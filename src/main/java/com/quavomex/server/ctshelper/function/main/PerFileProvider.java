/*
 * Empty FileProvider subclass, annotated @Keep so shrinkers keep it and its name.
 */
package com.quavomex.server.ctshelper.function.main;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public final class PerFileProvider extends FileProvider {
}
