package lib.clean.core.base.app.function.filemanager.util

object HexUtils {
    @JvmField
    val hexDigits: CharArray = "0123456789abcdef".toCharArray()
}
