/*
 * Pairs an enabled flag with a text content value and gives it value semantics: two entries are
 * equal only when both the flag and the content match, and hash codes follow the same two fields.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheEntry {
    public boolean isEnable;
    
    public String content;
    
    // 构造函数
    public CacheEntry(boolean isEnable, String content) {
        this.isEnable = isEnable;
        this.content = content;
    }
    
    // equals 方法
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheEntry)) return false;
        
        CacheEntry that = (CacheEntry) other;
        if (isEnable != that.isEnable) return false;
        // Null-safe comparison, so two entries that both have null content are equal.
        if (!Intrinsics.areEqual(content, that.content)) return false;
        
        return true;
    }
    
    // hashCode 方法
    @Override
    public int hashCode() {
        // For an enabled entry with null content this gives 1, then 1 * 31 + 0 = 31.
        int result = isEnable ? 1 : 0;
        result = result * 31 + (content != null ? content.hashCode() : 0);
        return result;
    }
    
    // toString 方法
    @Override
    public String toString() {
        return new StringBuilder("ThorCache(isEnable=").append(isEnable).append(", content=").append(content)
            .append(')').toString();
    }
}
