/*
 * Room entity for the pattern table that carries no fields. Any two instances are therefore equal,
 * every hash code is 0 and the text form is fixed.
 */
package app.database;

import androidx.room.Entity;
import androidx.room.TypeConverters;

@Entity(tableName = "pattern")
@TypeConverters(PatternConverter.class)
public final class PatternEntity {
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatternEntity)) return false;
        
        // 双方的 patternMetadata 均为 null，因此视为相等
        return true;
    }
    
    @Override
    public int hashCode() {
        // patternMetadata 为 null
        return 0;
    }
    
    @Override
    public String toString() {
        return "PatternEntity(patternMetadata=null)";
    }
}
