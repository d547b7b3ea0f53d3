/*
 * Shows short toast text, reusing one shared Toast held in ToastHolder across calls.
 */
package com.quavomex.server.ctshelper.cleanlib.common.utils

import android.content.Context
import android.widget.Toast
import app.clean.storage.ToastHolder

/**
 * 显示Toast
 * @param context 上下文对象
 * @param text 要显示的文本
 */
suspend fun showToast(context: Context?, text: String) {
    if (context == null) {
        return
    }
    try {
        // The toast is built once from the application context, so the shared instance holds no
        // caller activity; later calls only swap its text and duration.
        if (ToastHolder.toast == null) {
            ToastHolder.toast =
                Toast.makeText(
                    context.applicationContext,
                    text,
                    Toast.LENGTH_SHORT
                )
        } else {
            ToastHolder.toast?.setText(text)
            ToastHolder.toast?.duration = Toast.LENGTH_SHORT
        }
        ToastHolder.toast?.show()
    } catch (e: Throwable) {
    }
}
