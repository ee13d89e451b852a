/*
 * Supplies Room with this database's schema and lifecycle: createOpenHelper wraps a version-1
 * delegate that creates, drops and opens the six tables, createInvalidationTracker lists the same
 * tables for change observers, and clearAllTables empties them in one transaction. Each getter
 * returns the one DAO built with this object. The table names appear in four places here, so a
 * table added or renamed has to change in all four.
 */
package com.melrirex.projectcommon.appdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melrirex.projectcommon.dao.DiyProgramDao;
import com.melrirex.projectcommon.dao.DiyProgramDao_Impl;
import com.melrirex.projectcommon.dao.EntityUserDeviceDao;
import com.melrirex.projectcommon.dao.EntityUserDeviceDao_Impl;
import com.melrirex.projectcommon.dao.MusicDao;
import com.melrirex.projectcommon.dao.MusicDao_Impl;
import com.melrirex.projectcommon.dao.MusicMixCollectDao;
import com.melrirex.projectcommon.dao.MusicMixCollectDao_Impl;
import com.melrirex.projectcommon.dao.Program8506EDao;
import com.melrirex.projectcommon.dao.Program8506EDao_Impl;
import com.melrirex.projectcommon.dao.ProgramCollectDao;
import com.melrirex.projectcommon.dao.ProgramCollectDao_Impl;

import java.util.HashMap;

/**
 * The implementation Room.databaseBuilder loads for AppDatabase: the six tables as the DAO
 * _Impl classes read and write them, and one DAO of each kind, created with the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built once per database object, each given this instance to run its queries through.
  private final DiyProgramDao _diyProgramDao = new DiyProgramDao_Impl(this);

  private final ProgramCollectDao _programCollectDao = new ProgramCollectDao_Impl(this);

  private final MusicDao _musicDao = new MusicDao_Impl(this);

  private final Program8506EDao _program8506EDao = new Program8506EDao_Impl(this);

  private final MusicMixCollectDao _musicMixCollectDao = new MusicMixCollectDao_Impl(this);

  private final EntityUserDeviceDao _entityUserDeviceDao = new EntityUserDeviceDao_Impl(this);

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 1, is what RoomOpenHelper compares with the version stored in the
    // file: a new file gets createAllTables then onCreate, a differing one is migrated, or dropped
    // and recreated when the configuration allows it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER PRIMARY KEY, which SQLite makes the rowid, so inserting a null
        // id gets the next free number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diy` (`typeCode` TEXT NOT NULL, `diyName` TEXT NOT NULL, `content` TEXT NOT NULL, `appIndex` INTEGER, `id` INTEGER, `userId` TEXT, `createTime` INTEGER, `updateTime` INTEGER, `platform` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT, also used by music, program8506E and musicmixcollect, never hands out an
        // id again after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` INTEGER NOT NULL, `program` TEXT, `programName` TEXT, `typeCode` TEXT, `index` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isTimeOver` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `musicid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `localpath` TEXT NOT NULL, `typecode` TEXT NOT NULL, `downIcon` TEXT NOT NULL, `notDownIcon` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program8506E` (`program` TEXT, `type` INTEGER NOT NULL, `imageName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `musicmixcollect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `musicid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `localpath` TEXT NOT NULL, `typecode` TEXT NOT NULL, `position` INTEGER NOT NULL, `downIcon` TEXT NOT NULL, `notDownIcon` TEXT NOT NULL, `status` INTEGER NOT NULL, `volume` REAL NOT NULL, `time` INTEGER NOT NULL)");
        // deviceSN is the primary key, so each serial has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityUserDevice` (`user_name` TEXT, `user_id` TEXT, `id` TEXT, `deviceId` TEXT, `imageSrc` TEXT, `bluetoothName` TEXT, `typeCode` TEXT, `typeName` TEXT, `bluetoothRules` TEXT, `deviceSN` TEXT NOT NULL, `readUuid` TEXT, `writerUuid` TEXT, `peripheralUuid` TEXT, `androidUuid` TEXT, `iosUuid` TEXT, `status` TEXT, `label` TEXT, `quoteUserDeviceId` TEXT, `createTime` TEXT, `wifiName` TEXT, `wifiPwd` TEXT, `deviceName` TEXT, `devicePwd` TEXT, `netMethod` TEXT, `wifiRules` TEXT, PRIMARY KEY(`deviceSN`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `diy`");
        _db.execSQL("DROP TABLE IF EXISTS `collect`");
        _db.execSQL("DROP TABLE IF EXISTS `music`");
        _db.execSQL("DROP TABLE IF EXISTS `program8506E`");
        _db.execSQL("DROP TABLE IF EXISTS `musicmixcollect`");
        _db.execSQL("DROP TABLE IF EXISTS `EntityUserDevice`");
        // Registered callbacks hear of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle where RoomDatabase reads it and sets up change tracking on it
        // before the registered callbacks' onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "6c1f0d2a9b4e4f3a8d7c5b1e0a9f8e7d");
    // configuration.name is the file name; SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views; the names that follow are the tables
    // observers may watch.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "diy", "collect", "music", "program8506E", "musicmixcollect", "EntityUserDevice");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so the six deletes commit together or, if one throws, none do.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence as it is, so the AUTOINCREMENT tables go on counting from
      // their last id.
      _db.execSQL("DELETE FROM `diy`");
      _db.execSQL("DELETE FROM `collect`");
      _db.execSQL("DELETE FROM `music`");
      _db.execSQL("DELETE FROM `program8506E`");
      _db.execSQL("DELETE FROM `musicmixcollect`");
      _db.execSQL("DELETE FROM `EntityUserDevice`");
      super.setTransactionSuccessful();
    } finally {
      // The finally runs even after a failed delete; endTransaction rolls back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file so the VACUUM below has
      // all the data to compact.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when this call is nested in an outer one the
      // file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DiyProgramDao getDiyProgramDao() {
    return _diyProgramDao;
  }

  @Override
  public ProgramCollectDao getCollectDao() {
    return _programCollectDao;
  }

  @Override
  public MusicDao getMusicDao() {
    return _musicDao;
  }

  @Override
  public Program8506EDao getProgram8506EDao() {
    return _program8506EDao;
  }

  @Override
  public MusicMixCollectDao getMixMusicCollectDao() {
    return _musicMixCollectDao;
  }

  @Override
  public EntityUserDeviceDao entityUserDeviceDao() {
    return _entityUserDeviceDao;
  }
}
