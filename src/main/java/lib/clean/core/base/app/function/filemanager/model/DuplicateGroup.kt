package lib.clean.core.base.app.function.filemanager.model

/**
 * Files with the same MD5: type, name and path of the newest copy, the size of all copies
 * together, and every copy.
 */
class DuplicateGroup(
    val type: Int,
    val name: String,
    val totalSize: Long,
    var isChecked: Boolean,
    val path: String,
    val items: ArrayList<DuplicateItem>,
    val md5: String
)
