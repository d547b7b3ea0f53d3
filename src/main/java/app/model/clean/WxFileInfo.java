/*
 * Value record for one scanned file: its type, File, size, modification time and a selection flag.
 * Equality and hashing cover all five fields, including the mutable isChecked. Changing that flag
 * while the record sits in a hash-based collection leaves it stored under its old hash. toString
 * prints every field by name.
 */
package app.model.clean;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WxFileInfo {
    public int fileType;        // 文件类型分类
    public File file;           // 文件对象
    public final long fileSize; // 文件大小
    public final long lastModified; // 最后修改时间戳

    public boolean isChecked;

    /**
     * Only bit 16 of mask is read: when it is set, isChecked is forced to true. For example, mask
     * 16 with false gives true, and mask 0 with false gives false.
     */
    public WxFileInfo(int fileType, File file, long fileSize, long lastModified, boolean isChecked, int mask) {
        Intrinsics.checkNotNullParameter(file, "file");
        // mask 第 5 位（16）置位时 isChecked 取默认值 true
        boolean checked = (mask & 16) != 0 ? true : isChecked;
        this.fileType = fileType;
        this.file = file;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.isChecked = checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WxFileInfo)) {
            return false;
        }
        WxFileInfo other = (WxFileInfo) obj;
        if (this.fileType != other.fileType) {
            return false;
        }
        // areEqual handles null on either side; File equality compares the abstract pathnames.
        if (!Intrinsics.areEqual(this.file, other.file)) {
            return false;
        }
        if (this.fileSize != other.fileSize) {
            return false;
        }
        if (this.lastModified != other.lastModified) {
            return false;
        }
        return this.isChecked == other.isChecked;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals checks them: (((type*31 + file)*31 +
        // size)*31 + time)*31 + flag. Int overflow simply wraps around.
        int result = this.fileType * 31;
        int fileHash = this.file.hashCode();

        result = (result + fileHash) * 31;
        int sizeHash = Long.hashCode(this.fileSize);

        result = (result + sizeHash) * 31;
        int timeHash = Long.hashCode(this.lastModified);

        result = (result + timeHash) * 31;
        boolean checked = this.isChecked;
        // true contributes 1 and false contributes 0.
        int checkedHash = checked ? 1 : 0;

        return result + checkedHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WxFileInfo(");
        sb.append("fileType=");
        sb.append(this.fileType);
        sb.append(", ");
        sb.append("file=");
        sb.append(this.file);
        sb.append(", ");
        sb.append("fileSize=");
        sb.append(this.fileSize);
        sb.append(", ");
        sb.append("lastModified=");
        sb.append(this.lastModified);
        sb.append(", ");
        sb.append("isChecked=");
        sb.append(this.isChecked);
        sb.append(')');
        return sb.toString();
    }
}
