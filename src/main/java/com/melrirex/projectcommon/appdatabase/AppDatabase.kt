/*
 * Defines a Room database over six entity classes and hands out one process-wide instance from
 * get. Callers fetch that instance, then reach data through its DAOs, which Room's generated
 * subclass implements: five as abstract properties and one as an abstract function. The builder
 * permits main-thread queries, so DAO calls on the UI thread run instead of being rejected by
 * Room.
 */
package com.melrirex.projectcommon.appdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.bean.DiyBean
import com.melrirex.projectcommon.bean.EntityUserDevice
import com.melrirex.projectcommon.bean.MusicBean
import com.melrirex.projectcommon.bean.MusicMixCollectBean
import com.melrirex.projectcommon.bean.Program8506E
import com.melrirex.projectcommon.dao.DiyProgramDao
import com.melrirex.projectcommon.dao.EntityUserDeviceDao
import com.melrirex.projectcommon.dao.MusicDao
import com.melrirex.projectcommon.dao.MusicMixCollectDao
import com.melrirex.projectcommon.dao.Program8506EDao
import com.melrirex.projectcommon.dao.ProgramCollectDao

/**
 * Schema version 1 with no migrations on the builder, so changing an entity needs a version bump
 * plus a migration, or the database fails to open.
 */
@Database(entities = [DiyBean::class, CollectBean::class, MusicBean::class, Program8506E::class, MusicMixCollectBean::class, EntityUserDevice::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract val diyProgramDao: DiyProgramDao
    abstract val collectDao: ProgramCollectDao
    abstract val musicDao: MusicDao
    abstract val program8506EDao: Program8506EDao
    abstract val mixMusicCollectDao: MusicMixCollectDao
    abstract fun entityUserDeviceDao(): EntityUserDeviceDao

    companion object {
        /**
         * Guarded only by get's lock, so read it through get.
         */
        private var INSTANCE: AppDatabase? = null
         /**
          * Builds the database on the first call only. Later calls reuse that instance and ignore
          * their context argument. Synchronized, so concurrent first calls build only one.
          */
         @Synchronized
         fun get(context: Context): AppDatabase {
            if (INSTANCE == null) {
                INSTANCE =
                    Room.databaseBuilder(context, AppDatabase::class.java, "AppDatabase")
                        .allowMainThreadQueries() //允许在主线程查询
                        .addCallback(object : Callback() {
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                // 数据库创建时的回调
                            }
                        }).build()
            }
            return INSTANCE!!
        }
    }
}
