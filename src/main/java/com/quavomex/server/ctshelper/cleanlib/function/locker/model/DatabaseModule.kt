/*
 * Keeps one shared Room store of locked apps and runs all of its database work in coroutines on
 * the IO dispatcher. init must be called first, because it starts the job that opens the database
 * and sets the DAO. Every later call waits for that job before it uses the DAO. Reads come back
 * only through the lockedApps LiveData, not as return values.
 */
package com.quavomex.server.ctshelper.cleanlib.function.locker.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.database.LockedAppDao
import app.database.LockedAppEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class DatabaseModule private constructor() {

    companion object {
        val instance: DatabaseModule by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DatabaseModule()
        }
    }

    lateinit var db: LockerDatabase

    lateinit var appsDao: LockedAppDao

    /**
     * Volatile so that coroutines started from other threads see the job that init set.
     */
    @Volatile
    private var initJob: Job? = null
    var lockedApps = MutableLiveData<List<LockedAppEntity>>()

    // Database work runs off the calling thread.
    fun init(context: Context) {
        initJob = GlobalScope.launch(Dispatchers.IO) {
            db =
                Room.databaseBuilder(context, LockerDatabase::class.java, "applocker.db").build()
            appsDao = db.lockedAppDao()
            db.auxiliaryDao()
        }
    }

    fun getLockedApps() {
        GlobalScope.launch(Dispatchers.IO) {
            // If init was never called, initJob is null, so nothing waits and reading the lateinit
            // appsDao throws inside the coroutine.
            initJob?.join()
            // postValue is needed because this runs off the main thread, and observers receive the
            // list later on the main thread.
            lockedApps.postValue(appsDao.getAll())
        }
    }

    fun lockApp(app: LockedAppEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            initJob?.join()
            appsDao.insert(app)
        }
    }

    fun lockApps(apps: List<LockedAppEntity>) {
        GlobalScope.launch(Dispatchers.IO) {
            initJob?.join()
            appsDao.insertAll(apps)
        }
    }

    fun unlockApp(packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            initJob?.join()
            appsDao.deleteByPackageName(packageName)
        }
    }
}
