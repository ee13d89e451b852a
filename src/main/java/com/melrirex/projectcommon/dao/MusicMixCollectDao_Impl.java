/*
 * Stores MusicMixCollectBean objects in the musicmixcollect table and reads them back sorted by
 * position. Three statement adapters, built once in the constructor, turn a bean into parameters
 * for an insert-or-replace, a delete by id and an update by id. Each write method runs its adapter
 * inside its own transaction, so a failure rolls back. Besides the nullable id and text fields,
 * each row carries position, status, volume and time, which are bound and read without null
 * handling. getAllMusic rebuilds one bean per row through setters.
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

import com.melrirex.projectcommon.bean.MusicMixCollectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicMixCollectDao_Impl implements MusicMixCollectDao {
  // Database shared by the three adapters and the four instance methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicMixCollectBean> __insertionAdapterOfMusicMixCollectBean;

  private final EntityDeletionOrUpdateAdapter<MusicMixCollectBean> __deletionAdapterOfMusicMixCollectBean;

  private final EntityDeletionOrUpdateAdapter<MusicMixCollectBean> __updateAdapterOfMusicMixCollectBean;

  public MusicMixCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicMixCollectBean = new EntityInsertionAdapter<MusicMixCollectBean>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders in the same order. OR REPLACE deletes any row the
        // new one conflicts with on a uniqueness constraint and writes this one, so the insert
        // does not fail on such a conflict.
        return "INSERT OR REPLACE INTO `musicmixcollect` (`id`,`musicid`,`name`,`url`,`localpath`,`typecode`,`position`,`downIcon`,`notDownIcon`,`status`,`volume`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicMixCollectBean value) {
        // Nullable getters are checked first so null becomes SQL NULL; bind positions are 1-based
        // and must match the column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMusicid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getLocalpath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalpath());
        }
        if (value.getTypecode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypecode());
        }
        // position is bound with no null check, so it always gets a number; it is column 7,
        // between typecode and downIcon, and moving it would shift every later placeholder.
        stmt.bindLong(7, value.getPosition());
        if (value.getDownIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownIcon());
        }
        if (value.getNotDownIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotDownIcon());
        }
        // status and time go in as integers. The float volume is widened to double for bindDouble,
        // which loses nothing, and getAllMusic narrows it back with getFloat.
        stmt.bindLong(10, value.getStatus());
        stmt.bindDouble(11, value.getVolume());
        stmt.bindLong(12, value.getTime());
      }
    };
    this.__deletionAdapterOfMusicMixCollectBean = new EntityDeletionOrUpdateAdapter<MusicMixCollectBean>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, which matches no row, so a bean without an id deletes nothing.
        return "DELETE FROM `musicmixcollect` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicMixCollectBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMusicMixCollectBean = new EntityDeletionOrUpdateAdapter<MusicMixCollectBean>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: the twelve column values, then id again for WHERE. Both ids come
        // from getId(), so an update never moves a row to a new id; a null id matches nothing. OR
        // ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `musicmixcollect` SET `id` = ?,`musicid` = ?,`name` = ?,`url` = ?,`localpath` = ?,`typecode` = ?,`position` = ?,`downIcon` = ?,`notDownIcon` = ?,`status` = ?,`volume` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicMixCollectBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMusicid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getLocalpath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalpath());
        }
        if (value.getTypecode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypecode());
        }
        stmt.bindLong(7, value.getPosition());
        if (value.getDownIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownIcon());
        }
        if (value.getNotDownIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotDownIcon());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindDouble(11, value.getVolume());
        stmt.bindLong(12, value.getTime());
        // Placeholder 13 is the WHERE id; left unbound it would be NULL and the update would match
        // no row.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(MusicMixCollectBean mail) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicMixCollectBean.insert(mail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMusic(MusicMixCollectBean musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a bean whose id has no row is not an error; the statement just affects nothing.
      __deletionAdapterOfMusicMixCollectBean.handle(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusic(MusicMixCollectBean musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id matching no row leaves the table unchanged; nothing is inserted.
      __updateAdapterOfMusicMixCollectBean.handle(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicMixCollectBean> getAllMusic() {
    // Rows come back sorted by position, e.g. positions 3, 1, 2 are returned as 1, 2, 3; rows with
    // equal positions have no set order among themselves.
    final String _sql = "SELECT * FROM musicmixcollect ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads from the live cursor without copying it first, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twelve indexes are looked up by name once before the loop; a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMusicid = CursorUtil.getColumnIndexOrThrow(_cursor, "musicid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalpath = CursorUtil.getColumnIndexOrThrow(_cursor, "localpath");
      final int _cursorIndexOfTypecode = CursorUtil.getColumnIndexOrThrow(_cursor, "typecode");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDownIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "downIcon");
      final int _cursorIndexOfNotDownIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "notDownIcon");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count; an empty table gives an empty list.
      final List<MusicMixCollectBean> _result = new ArrayList<MusicMixCollectBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicMixCollectBean _item;
        _item = new MusicMixCollectBean();
        final Integer _tmpId;
        // Only id gets an isNull check, since getInt cannot tell NULL from 0. Position, status,
        // volume and time are read without that check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMusicid;
        _tmpMusicid = _cursor.getString(_cursorIndexOfMusicid);
        _item.setMusicid(_tmpMusicid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpLocalpath;
        _tmpLocalpath = _cursor.getString(_cursorIndexOfLocalpath);
        _item.setLocalpath(_tmpLocalpath);
        final String _tmpTypecode;
        _tmpTypecode = _cursor.getString(_cursorIndexOfTypecode);
        _item.setTypecode(_tmpTypecode);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpDownIcon;
        _tmpDownIcon = _cursor.getString(_cursorIndexOfDownIcon);
        _item.setDownIcon(_tmpDownIcon);
        final String _tmpNotDownIcon;
        _tmpNotDownIcon = _cursor.getString(_cursorIndexOfNotDownIcon);
        _item.setNotDownIcon(_tmpNotDownIcon);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final float _tmpVolume;
        // Reads the REAL column back as a float, undoing the widening done by bindDouble in the
        // adapters.
        _tmpVolume = _cursor.getFloat(_cursorIndexOfVolume);
        _item.setVolume(_tmpVolume);
        final long _tmpTime;
        // time is read as a long, so values beyond the int range survive the round trip.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query returned on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed; every field maps directly to a SQLite integer, real or text
  // value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
