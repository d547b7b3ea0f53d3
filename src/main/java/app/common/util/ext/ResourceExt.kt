@file:JvmName("ResourceExt")

package app.common.util.ext

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.runtime.ContextHolder

/**
 * A drawable of this app, resolved against the application context.
 */
fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(ContextHolder.getContext(), id)
