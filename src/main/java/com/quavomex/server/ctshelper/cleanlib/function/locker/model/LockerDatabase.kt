package com.quavomex.server.ctshelper.cleanlib.function.locker.model

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.LockedAppDao
import app.database.LockedAppEntity
import app.database.PatternDao
import app.database.PatternEntity

/**
 * The app-lock database "applocker.db": locked apps and the lock pattern. Its Room
 * implementation is the hand-written [LockerDatabase_Impl].
 */
@Database(entities = [LockedAppEntity::class, PatternEntity::class], version = 1, exportSchema = false)
abstract class LockerDatabase : RoomDatabase() {
    abstract fun lockedAppDao(): LockedAppDao

    abstract fun auxiliaryDao(): PatternDao
}
