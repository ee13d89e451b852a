/*
 * Stores MusicBean objects in the music table of a Room database and reads them back. The
 * constructor builds three statement adapters that last for the object's lifetime. They turn a
 * bean into bound parameters for an insert-or-replace, a delete by id and an update by id. insert,
 * deleteMusic and updateMusic each wrap one adapter call in its own transaction. getAllMusic
 * selects every row and fills a new bean per row through its setters, and the instance methods run
 * synchronously on the calling thread.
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

import com.melrirex.projectcommon.bean.MusicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicDao_Impl implements MusicDao {
  // Database shared by the three adapters and every instance method; all transactions and queries
  // go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicBean> __insertionAdapterOfMusicBean;

  private final EntityDeletionOrUpdateAdapter<MusicBean> __deletionAdapterOfMusicBean;

  private final EntityDeletionOrUpdateAdapter<MusicBean> __updateAdapterOfMusicBean;

  public MusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicBean = new EntityInsertionAdapter<MusicBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite deletes
        // the conflicting row and writes this one instead of throwing.
        return "INSERT OR REPLACE INTO `music` (`id`,`musicid`,`name`,`url`,`localpath`,`typecode`,`downIcon`,`notDownIcon`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicBean value) {
        // Placeholder numbers are 1-based and follow the column list; each getter is checked for
        // null first so a null field is stored as SQL NULL rather than failing in bindLong or
        // bindString.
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
        if (value.getDownIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownIcon());
        }
        if (value.getNotDownIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotDownIcon());
        }
      }
    };
    this.__deletionAdapterOfMusicBean = new EntityDeletionOrUpdateAdapter<MusicBean>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting a bean that has no
        // id removes nothing.
        return "DELETE FROM `music` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMusicBean = new EntityDeletionOrUpdateAdapter<MusicBean>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: the eight column values, then the id again for the WHERE clause. Both
        // ids come from the same getter, so the id never changes and a bean with a null id matches
        // no row; OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `music` SET `id` = ?,`musicid` = ?,`name` = ?,`url` = ?,`localpath` = ?,`typecode` = ?,`downIcon` = ?,`notDownIcon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicBean value) {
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
        if (value.getDownIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownIcon());
        }
        if (value.getNotDownIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotDownIcon());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(MusicBean mail) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicBean.insert(mail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMusic(MusicBean musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicBean.handle(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusic(MusicBean musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose id matches no row changes nothing; it does not fall back to inserting.
      __updateAdapterOfMusicBean.handle(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicBean> getAllMusic() {
    final String _sql = "SELECT * FROM music";
    // Borrows a pooled query object with no arguments; release() in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop; a missing column throws here rather
      // than giving -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMusicid = CursorUtil.getColumnIndexOrThrow(_cursor, "musicid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalpath = CursorUtil.getColumnIndexOrThrow(_cursor, "localpath");
      final int _cursorIndexOfTypecode = CursorUtil.getColumnIndexOrThrow(_cursor, "typecode");
      final int _cursorIndexOfDownIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "downIcon");
      final int _cursorIndexOfNotDownIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "notDownIcon");
      // Presized to the row count; an empty table gives an empty list, not null. With no ORDER BY,
      // row order is up to SQLite.
      final List<MusicBean> _result = new ArrayList<MusicBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicBean _item;
        _item = new MusicBean();
        final Integer _tmpId;
        // getInt cannot tell NULL from a stored 0, so isNull decides whether id becomes null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMusicid;
        // getString already returns null for a NULL column, so the string fields need no separate
        // check.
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
        final String _tmpDownIcon;
        _tmpDownIcon = _cursor.getString(_cursorIndexOfDownIcon);
        _item.setDownIcon(_tmpDownIcon);
        final String _tmpNotDownIcon;
        _tmpNotDownIcon = _cursor.getString(_cursorIndexOfNotDownIcon);
        _item.setNotDownIcon(_tmpNotDownIcon);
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

  // No type converters are listed because every field is an Integer or String stored directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
