/*
 * Room access contract for the pattern table that declares no query methods.
 */
package app.database;

import androidx.room.Dao;

@Dao
public abstract class PatternDao {
}
