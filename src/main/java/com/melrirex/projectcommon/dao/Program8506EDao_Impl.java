/*
 * Writes batches of Program8506E rows into the program8506E table and reads them back, either all
 * rows or the first match for a program string and type. One insertion adapter, built in the
 * constructor, binds each object's program, type, imageName and id. insertItems runs that adapter
 * over the whole list in one transaction. Rows are rebuilt through the three-argument constructor,
 * with id set afterwards.
 */
package com.melrirex.projectcommon.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrirex.projectcommon.bean.Program8506E;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Program8506EDao_Impl implements Program8506EDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Program8506E> __insertionAdapterOfProgram8506E;

  public Program8506EDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgram8506E = new EntityInsertionAdapter<Program8506E>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an object whose id is still 0 is written
        // without an id of its own. Any other id is written as given, and OR REPLACE then
        // overwrites a row it conflicts with.
        return "INSERT OR REPLACE INTO `program8506E` (`program`,`type`,`imageName`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Program8506E value) {
        if (value.getProgram() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgram());
        }
        // type and id are bound as plain numbers with no null check.
        stmt.bindLong(2, value.getType());
        if (value.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageName());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertItems(List<? extends Program8506E> programs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction: if any insert throws, endTransaction rolls back the whole
      // batch. An empty list commits with no change.
      __insertionAdapterOfProgram8506E.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Program8506E getProgramByTypeAndModel(String program, int type) {
    final String _sql = "SELECT * FROM program8506E WHERE program=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null program binds NULL, and program = NULL never matches, so the method then returns
    // null.
    if (program == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, program);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Program8506E _result;
      // Only the first row is used; with no ORDER BY, which of several matching rows wins is up to
      // SQLite. No match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        // id is not a constructor argument, so it is copied in with setId after construction.
        _result = new Program8506E(_tmpProgram,_tmpType,_tmpImageName);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Program8506E> program8506E() {
    // Returns every row in whatever order SQLite yields; an empty table gives an empty list.
    final String _sql = "SELECT * FROM program8506E";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Program8506E> _result = new ArrayList<Program8506E>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Program8506E _item;
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _item = new Program8506E(_tmpProgram,_tmpType,_tmpImageName);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
