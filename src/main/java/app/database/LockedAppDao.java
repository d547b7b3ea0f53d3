/*
 * Room access contract for the locked_app table. Inserts use conflict strategy 1, which is
 * REPLACE, so inserting a package name that is already present overwrites that row instead of
 * failing.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class LockedAppDao {
    @Insert(onConflict = 1)
    public abstract void insert(LockedAppEntity app);
    @Insert(onConflict = 1)
    public abstract void insertAll(List<LockedAppEntity> appList);
    @Query("DELETE FROM locked_app WHERE packageName = :packageName")
    public abstract void deleteByPackageName(String packageName);
    @Query("SELECT * FROM locked_app")
    public abstract List<LockedAppEntity> getAll();
}
