/*
 * Fills an empty phone field from the clipboard: when the activity's edit text has no input, the
 * first clipboard item is coerced to text and, if it is an 11-digit number, written to the view
 * model's phoneNumber.
 */
package app.phone.query

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import java.util.regex.Pattern

class ClipboardPasteTask(private val activity: PerPhoneNumberActivity) : Runnable {

    override fun run() {
        with(activity) {
            // 如果没有输入，尝试从剪切板获取一个有效的手机号
            val numbers = binding.editText.text
            // Text the user has already typed is never overwritten.
            if (numbers.isEmpty()) {
                viewModel.apply {
                    val clipboard =
                        App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // A missing clip, or one with no items, gives null, which becomes an empty
                    // string below and is then rejected.
                    val item = clipboard.primaryClip.let { clip ->
                        if (clip != null && clip.itemCount != 0) {
                            clip.getItemAt(0)
                        } else {
                            null
                        }
                    }
                    val clipText =
                        item?.coerceToText(App.getInstance())?.toString() ?: ""
                    // Needs exactly 11 characters, all digits. For example,
                    // "12345678901" is accepted, while "1234-567890" and 10-digit strings are not.
                    if (!TextUtils.isEmpty(clipText) && clipText.length == 11) {
                        // The length check has already fixed 11 characters, so this only rejects
                        // strings with non-digits.
                        val pattern = Pattern.compile("^[0-9]+$")
                        if (pattern.matcher(clipText).matches()) {
                            phoneNumber.value = clipText
                        }
                    }
                }
            }

        }
    }

}
