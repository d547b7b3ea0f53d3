/*
 * Room row for the locked_app table, keyed by package name, with equality, hashing and text form
 * all based on that single field.
 */
package app.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "locked_app")
public final class LockedAppEntity {  // 数据类
    /**
     * As the primary key, each package name appears at most once in the table, and repeated
     * inserts replace the existing row.
     */
    @PrimaryKey
    @ColumnInfo(name = "packageName")
    public final String packageName;

    public LockedAppEntity(String packageName) {
        this.packageName = packageName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockedAppEntity)) {
            return false;
        }
        
        var that = (LockedAppEntity) other;
        // Null-safe compare, so two entities whose names are both null count as equal.
        if (!Intrinsics.areEqual(packageName, that.packageName)) {
            return false;
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        int result = packageName.hashCode();
        return result;
    }

    public String toString() {
        return new StringBuilder("LockedAppEntity(packageName=").append(packageName).append(')').toString();
    }
}
