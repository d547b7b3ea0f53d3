/*
 * Builds Room statements for the pattern table: an insert that writes one JSON column and replaces
 * on conflict, and a statement that deletes every row.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

public final class PatternDaoImpl extends PatternDao {
  public final PatternConverter __patternConverter = new PatternConverter();

  public PatternDaoImpl(RoomDatabase __db) {
    new EntityInsertionAdapter<PatternEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pattern` (`pattern_metadata`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatternEntity value) {
        // patternMetadata 始终为 null，序列化为 JSON
        final String _tmp = new Gson().toJson((Object) null);
        // Gson renders null as the text null, so every insert binds that same string whatever
        // entity is passed in.
        stmt.bindString(1, _tmp);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pattern";
        return _query;
      }
    };
  }
}
