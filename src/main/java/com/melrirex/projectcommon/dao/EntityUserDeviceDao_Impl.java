/*
 * Maps EntityUserDevice objects to and from rows of the EntityUserDevice SQLite table through a
 * RoomDatabase. Writes go through three adapters built once in the constructor: insert-or-replace,
 * delete by deviceSN, and update by deviceSN, each run inside its own transaction. Reads bind the
 * caller's string into a one-parameter query, copy every column of each matching row into a fresh
 * object, and then close the cursor and release the pooled statement. All 25 columns are stored
 * and read as text. The insert statement, the update statement and both bind routines share one
 * column order, so their positions must change together.
 */
package com.melrirex.projectcommon.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrirex.projectcommon.bean.EntityUserDevice;

import java.util.Collections;
import java.util.List;

/**
 * Implements EntityUserDeviceDao against one RoomDatabase. Instances hold no row data, only the
 * database handle and the three write adapters, so one instance can serve repeated calls.
 */
public final class EntityUserDeviceDao_Impl implements EntityUserDeviceDao {
  /**
   * Database shared by all six instance methods; it supplies the transactions for writes and runs
   * the cursors for reads.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE statement. The adapter keeps the SQL from createQuery and calls
   * bind once per entity, so one statement serves a whole batch of entities.
   */
  private final EntityInsertionAdapter<EntityUserDevice> __insertionAdapterOfEntityUserDevice;

  /**
   * Deletes by deviceSN; only that one field of the passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<EntityUserDevice> __deletionAdapterOfEntityUserDevice;

  /**
   * Rewrites all 25 columns of the row whose deviceSN equals the entity's deviceSN.
   */
  private final EntityDeletionOrUpdateAdapter<EntityUserDevice> __updateAdapterOfEntityUserDevice;

  /**
   * Only builds the adapters; no SQL runs here, because each adapter asks for its query string
   * when a statement is first needed.
   */
  public EntityUserDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityUserDevice = new EntityInsertionAdapter<EntityUserDevice>(__db) {
      @Override
      public String createQuery() {
        // The 25 placeholders line up with the bind indices below: column n in this list gets the
        // value bound at index n. For example, `deviceSN` is tenth and is bound at 10, and
        // `wifiRules` is last at 25. OR REPLACE means a new row that clashes with a unique
        // constraint removes the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `EntityUserDevice` (`user_name`,`user_id`,`id`,`deviceId`,`imageSrc`,`bluetoothName`,`typeCode`,`typeName`,`bluetoothRules`,`deviceSN`,`readUuid`,`writerUuid`,`peripheralUuid`,`androidUuid`,`iosUuid`,`status`,`label`,`quoteUserDeviceId`,`createTime`,`wifiName`,`wifiPwd`,`deviceName`,`devicePwd`,`netMethod`,`wifiRules`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityUserDevice value) {
        // Each column gets the same two-way choice because Android's bindString rejects a null
        // argument. A null field is stored as SQL NULL, and the read methods turn it back into
        // null.
        if (value.userName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userName);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.deviceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceId);
        }
        if (value.imageSrc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageSrc);
        }
        if (value.bluetoothName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bluetoothName);
        }
        if (value.typeCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.typeCode);
        }
        if (value.typeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.typeName);
        }
        if (value.bluetoothRules == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bluetoothRules);
        }
        // deviceSN is the value the delete and update statements match on. A device saved with a
        // null serial here can't later be reached by those two calls, since `deviceSN = NULL` is
        // never true.
        if (value.deviceSN == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceSN);
        }
        if (value.readUuid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.readUuid);
        }
        if (value.writerUuid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.writerUuid);
        }
        if (value.peripheralUuid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.peripheralUuid);
        }
        if (value.androidUuid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.androidUuid);
        }
        if (value.iosUuid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.iosUuid);
        }
        if (value.status == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.status);
        }
        if (value.label == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.label);
        }
        if (value.quoteUserDeviceId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.quoteUserDeviceId);
        }
        if (value.createTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.createTime);
        }
        if (value.wifiName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.wifiName);
        }
        if (value.wifiPwd == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.wifiPwd);
        }
        if (value.deviceName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.deviceName);
        }
        if (value.devicePwd == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.devicePwd);
        }
        if (value.netMethod == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.netMethod);
        }
        if (value.wifiRules == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.wifiRules);
        }
      }
    };
    this.__deletionAdapterOfEntityUserDevice = new EntityDeletionOrUpdateAdapter<EntityUserDevice>(__db) {
      @Override
      public String createQuery() {
        // Matches by deviceSN only; every other field of the entity is ignored, so an object
        // carrying just the serial is enough to remove its row.
        return "DELETE FROM `EntityUserDevice` WHERE `deviceSN` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityUserDevice value) {
        // A null serial binds NULL, and `deviceSN = NULL` is never true in SQL, so no row is
        // deleted in that case.
        if (value.deviceSN == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceSN);
        }
      }
    };
    this.__updateAdapterOfEntityUserDevice = new EntityDeletionOrUpdateAdapter<EntityUserDevice>(__db) {
      @Override
      public String createQuery() {
        // There are 26 placeholders: the first 25 set every column in the insert order, and the
        // 26th, in the WHERE clause, picks the row. OR ABORT makes a constraint clash end this
        // statement with an exception, which the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `EntityUserDevice` SET `user_name` = ?,`user_id` = ?,`id` = ?,`deviceId` = ?,`imageSrc` = ?,`bluetoothName` = ?,`typeCode` = ?,`typeName` = ?,`bluetoothRules` = ?,`deviceSN` = ?,`readUuid` = ?,`writerUuid` = ?,`peripheralUuid` = ?,`androidUuid` = ?,`iosUuid` = ?,`status` = ?,`label` = ?,`quoteUserDeviceId` = ?,`createTime` = ?,`wifiName` = ?,`wifiPwd` = ?,`deviceName` = ?,`devicePwd` = ?,`netMethod` = ?,`wifiRules` = ? WHERE `deviceSN` = ?";
      }

      // Binds the same 25 values in the same order as the insert adapter. A column added to one
      // bind routine has to be added to the other, and the WHERE index moves up with it.
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityUserDevice value) {
        if (value.userName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userName);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.deviceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceId);
        }
        if (value.imageSrc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageSrc);
        }
        if (value.bluetoothName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bluetoothName);
        }
        if (value.typeCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.typeCode);
        }
        if (value.typeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.typeName);
        }
        if (value.bluetoothRules == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bluetoothRules);
        }
        // Index 10 is the new value for `deviceSN` in the SET list; the same field is bound again
        // at 26 as the match key.
        if (value.deviceSN == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceSN);
        }
        if (value.readUuid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.readUuid);
        }
        if (value.writerUuid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.writerUuid);
        }
        if (value.peripheralUuid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.peripheralUuid);
        }
        if (value.androidUuid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.androidUuid);
        }
        if (value.iosUuid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.iosUuid);
        }
        if (value.status == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.status);
        }
        if (value.label == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.label);
        }
        if (value.quoteUserDeviceId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.quoteUserDeviceId);
        }
        if (value.createTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.createTime);
        }
        if (value.wifiName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.wifiName);
        }
        if (value.wifiPwd == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.wifiPwd);
        }
        if (value.deviceName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.deviceName);
        }
        if (value.devicePwd == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.devicePwd);
        }
        if (value.netMethod == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.netMethod);
        }
        if (value.wifiRules == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.wifiRules);
        }
        // The match key comes from the same deviceSN as the SET value, so the update finds the row
        // by the entity's current serial and writes that serial back unchanged. An entity whose
        // serial matches no row changes nothing and raises no error.
        if (value.deviceSN == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.deviceSN);
        }
      }
    };
  }

  @Override
  public void insertUserDevice(EntityUserDevice... devices) {
    // Fails early if called from within a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    // All entities in the varargs array go through one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back the
    // whole batch. An empty array opens and commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityUserDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path and commits only if the success flag was set; without it the connection
      // would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntityUserDevice(EntityUserDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is dropped, so the caller can't tell whether
      // a row matched.
      __deletionAdapterOfEntityUserDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntityUserDevice(EntityUserDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the insert. An OR ABORT failure propagates as an exception
      // after the finally block rolls back.
      __updateAdapterOfEntityUserDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose user_id matches the pattern, as an array sized from the cursor's row
   * count.
   */
  @Override
  public EntityUserDevice[] loadAllEntityUserDeviceByName(String userId) {
    // LIKE treats the argument as a pattern: '%' and '_' inside userId act as wildcards. SQLite
    // compares ASCII letters without regard to case, so 'ab' and 'AB' match the same rows.
    final String _sql = "SELECT * FROM EntityUserDevice WHERE user_id LIKE ?";
    // Takes a statement from Room's shared pool with room for one argument. It has to go back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, and `user_id LIKE NULL` is never true, so the method then returns
    // an empty array rather than null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The cursor must be closed in the finally block even
    // when reading a column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop, so the column order of
      // SELECT * doesn't matter. A missing column throws here instead of returning wrong data.
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSrc");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfBluetoothRules = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothRules");
      final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
      final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
      final int _cursorIndexOfWriterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writerUuid");
      final int _cursorIndexOfPeripheralUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheralUuid");
      final int _cursorIndexOfAndroidUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidUuid");
      final int _cursorIndexOfIosUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosUuid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfQuoteUserDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteUserDeviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiName");
      final int _cursorIndexOfWifiPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiPwd");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDevicePwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePwd");
      final int _cursorIndexOfNetMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "netMethod");
      final int _cursorIndexOfWifiRules = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRules");
      // Sized up front from getCount, and each moveToNext fills the next slot. Three matching rows
      // give an array of length 3, filled at indices 0, 1 and 2.
      final EntityUserDevice[] _result = new EntityUserDevice[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EntityUserDevice _item;
        _item = new EntityUserDevice();
        // getString gives null for a NULL column, so fields stored as null by the write methods
        // come back as null.
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.typeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.bluetoothRules = _cursor.getString(_cursorIndexOfBluetoothRules);
        _item.deviceSN = _cursor.getString(_cursorIndexOfDeviceSN);
        _item.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
        _item.writerUuid = _cursor.getString(_cursorIndexOfWriterUuid);
        _item.peripheralUuid = _cursor.getString(_cursorIndexOfPeripheralUuid);
        _item.androidUuid = _cursor.getString(_cursorIndexOfAndroidUuid);
        _item.iosUuid = _cursor.getString(_cursorIndexOfIosUuid);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _item.quoteUserDeviceId = _cursor.getString(_cursorIndexOfQuoteUserDeviceId);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.wifiName = _cursor.getString(_cursorIndexOfWifiName);
        _item.wifiPwd = _cursor.getString(_cursorIndexOfWifiPwd);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.devicePwd = _cursor.getString(_cursorIndexOfDevicePwd);
        _item.netMethod = _cursor.getString(_cursorIndexOfNetMethod);
        _item.wifiRules = _cursor.getString(_cursorIndexOfWifiRules);
        _result[_index] = _item;
        _index ++;
      }
      // Returned before the finally block runs. The items are plain objects whose values were
      // already copied out, so closing the cursor doesn't affect them.
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement to the pool; it must not be used afterwards.
      _statement.release();
    }
  }

  @Override
  public EntityUserDevice loadAllEntityUserDeviceBySN(String deviceSN) {
    // LIMIT 1 with no ORDER BY means that when the pattern matches several rows, which one is
    // returned is left to SQLite. Because of LIKE, a serial containing '%' or '_' can match other
    // serials, and case differences in ASCII letters are ignored.
    final String _sql = "SELECT * FROM EntityUserDevice WHERE deviceSN LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null deviceSN binds NULL, which matches nothing, so the method returns null.
    if (deviceSN == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceSN);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same cursor handling as the array query: indices are looked up by name, and the cursor and
      // statement are freed in the finally block.
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSrc");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfBluetoothRules = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothRules");
      final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
      final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
      final int _cursorIndexOfWriterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writerUuid");
      final int _cursorIndexOfPeripheralUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheralUuid");
      final int _cursorIndexOfAndroidUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidUuid");
      final int _cursorIndexOfIosUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosUuid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfQuoteUserDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteUserDeviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiName");
      final int _cursorIndexOfWifiPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiPwd");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDevicePwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePwd");
      final int _cursorIndexOfNetMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "netMethod");
      final int _cursorIndexOfWifiRules = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRules");
      final EntityUserDevice _result;
      // moveToFirst is false on an empty result, which is the only path to a null return. A match
      // fills a new object with all 25 columns.
      if (_cursor.moveToFirst()) {
        _result = new EntityUserDevice();
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        _result.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        _result.typeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.bluetoothRules = _cursor.getString(_cursorIndexOfBluetoothRules);
        _result.deviceSN = _cursor.getString(_cursorIndexOfDeviceSN);
        _result.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
        _result.writerUuid = _cursor.getString(_cursorIndexOfWriterUuid);
        _result.peripheralUuid = _cursor.getString(_cursorIndexOfPeripheralUuid);
        _result.androidUuid = _cursor.getString(_cursorIndexOfAndroidUuid);
        _result.iosUuid = _cursor.getString(_cursorIndexOfIosUuid);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.label = _cursor.getString(_cursorIndexOfLabel);
        _result.quoteUserDeviceId = _cursor.getString(_cursorIndexOfQuoteUserDeviceId);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.wifiName = _cursor.getString(_cursorIndexOfWifiName);
        _result.wifiPwd = _cursor.getString(_cursorIndexOfWifiPwd);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.devicePwd = _cursor.getString(_cursorIndexOfDevicePwd);
        _result.netMethod = _cursor.getString(_cursorIndexOfNetMethod);
        _result.wifiRules = _cursor.getString(_cursorIndexOfWifiRules);
      } else {
        // Callers must handle null both for no match and for a null argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityUserDevice loadAllEntityUserDeviceByDeviceID(String deviceId) {
    // Same lookup as loadAllEntityUserDeviceBySN but matched on deviceId. The same LIKE pattern
    // rules, the single-row limit and the null return when nothing matches all apply.
    final String _sql = "SELECT * FROM EntityUserDevice WHERE deviceId LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSrc");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfBluetoothRules = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothRules");
      final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
      final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
      final int _cursorIndexOfWriterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writerUuid");
      final int _cursorIndexOfPeripheralUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheralUuid");
      final int _cursorIndexOfAndroidUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidUuid");
      final int _cursorIndexOfIosUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosUuid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfQuoteUserDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteUserDeviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiName");
      final int _cursorIndexOfWifiPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiPwd");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDevicePwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePwd");
      final int _cursorIndexOfNetMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "netMethod");
      final int _cursorIndexOfWifiRules = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRules");
      final EntityUserDevice _result;
      if (_cursor.moveToFirst()) {
        _result = new EntityUserDevice();
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        _result.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        _result.typeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.bluetoothRules = _cursor.getString(_cursorIndexOfBluetoothRules);
        _result.deviceSN = _cursor.getString(_cursorIndexOfDeviceSN);
        _result.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
        _result.writerUuid = _cursor.getString(_cursorIndexOfWriterUuid);
        _result.peripheralUuid = _cursor.getString(_cursorIndexOfPeripheralUuid);
        _result.androidUuid = _cursor.getString(_cursorIndexOfAndroidUuid);
        _result.iosUuid = _cursor.getString(_cursorIndexOfIosUuid);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.label = _cursor.getString(_cursorIndexOfLabel);
        _result.quoteUserDeviceId = _cursor.getString(_cursorIndexOfQuoteUserDeviceId);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.wifiName = _cursor.getString(_cursorIndexOfWifiName);
        _result.wifiPwd = _cursor.getString(_cursorIndexOfWifiPwd);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.devicePwd = _cursor.getString(_cursorIndexOfDevicePwd);
        _result.netMethod = _cursor.getString(_cursorIndexOfNetMethod);
        _result.wifiRules = _cursor.getString(_cursorIndexOfWifiRules);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is read and written as a plain string, so no type converters are
   * needed for this entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
