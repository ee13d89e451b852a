/*
 * Maps CollectBean objects to rows of the `collect` table and back for ProgramCollectDao. The
 * constructor builds three statement adapters once against the shared database. insert,
 * deleteCollect and updateCollectInfo each run one adapter inside their own transaction. The three
 * queries bind their arguments into a pooled RoomSQLiteQuery, read the cursor by column name into
 * new CollectBean objects, and close the cursor and release the statement in a finally block.
 * Writes and reads share one eight-column layout, with isTimeOver stored as an integer.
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

import com.melrirex.projectcommon.bean.CollectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProgramCollectDao_Impl implements ProgramCollectDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row whose id already exists is replaced instead of raising
   * a conflict error.
   */
  private final EntityInsertionAdapter<CollectBean> __insertionAdapterOfCollectBean;

  /**
   * Deletes by id alone; the bean's other fields play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<CollectBean> __deletionAdapterOfCollectBean;

  /**
   * Overwrites all eight columns of the row whose id matches the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<CollectBean> __updateAdapterOfCollectBean;

  public ProgramCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectBean = new EntityInsertionAdapter<CollectBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such a bean is stored without an explicit id
        // and the table's key handling picks one; a nonzero id such as 5 is written as 5 and
        // replaces any existing row 5.
        return "INSERT OR REPLACE INTO `collect` (`id`,`programId`,`program`,`programName`,`typeCode`,`index`,`type`,`isTimeOver`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectBean value) {
        // Parameter positions follow the column list in createQuery: id, programId, program,
        // programName, typeCode, index, type, isTimeOver.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProgramId());
        // Null strings go through bindNull so the column stores SQL NULL.
        if (value.getProgram() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgram());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramName());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeCode());
        }
        stmt.bindLong(6, value.getIndex());
        stmt.bindLong(7, value.getType());
        final int _tmp;
        // The flag is stored as 1 or 0; the readers below turn any nonzero value back into true.
        _tmp = value.isTimeOver() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfCollectBean = new EntityDeletionOrUpdateAdapter<CollectBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collect` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCollectBean = new EntityDeletionOrUpdateAdapter<CollectBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its change if it breaks a constraint; a
        // bean whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `collect` SET `id` = ?,`programId` = ?,`program` = ?,`programName` = ?,`typeCode` = ?,`index` = ?,`type` = ?,`isTimeOver` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProgramId());
        if (value.getProgram() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgram());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramName());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeCode());
        }
        stmt.bindLong(6, value.getIndex());
        stmt.bindLong(7, value.getType());
        final int _tmp;
        _tmp = value.isTimeOver() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The id is bound again for the WHERE clause, so the id column is set to the value it
        // already has and the row keeps its key.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final CollectBean collectBean) {
    // Each write opens its own transaction; setTransactionSuccessful must run before
    // endTransaction, otherwise endTransaction rolls the change back, which is also what happens
    // when the adapter throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectBean.insert(collectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCollect(final CollectBean collectBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectBean.handle(collectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollectInfo(final CollectBean collectBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCollectBean.handle(collectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CollectBean> getCollects() {
    final String _sql = "SELECT * FROM collect";
    // The second argument is the number of placeholders in the SQL: 0 here, 2 and 1 in the queries
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in SELECT * does not matter; a missing column
      // throws instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsTimeOver = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeOver");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      // With no ORDER BY, row order is whatever SQLite returns.
      final List<CollectBean> _result = new ArrayList<CollectBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectBean _item;
        _item = new CollectBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProgramId(_cursor.getInt(_cursorIndexOfProgramId));
        _item.setProgram(_cursor.getString(_cursorIndexOfProgram));
        _item.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
        _item.setTypeCode(_cursor.getString(_cursorIndexOfTypeCode));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpIsTimeOver;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTimeOver);
        // Any nonzero stored value reads as true: 1 or 2 give true, 0 gives false.
        _tmpIsTimeOver = _tmp != 0;
        _item.setTimeOver(_tmpIsTimeOver);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectBean queryCollectByTypeAndModel(final int type, final String model) {
    // The parameter named model is compared against the program column.
    final String _sql = "SELECT * FROM collect WHERE type=? AND program=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null model binds NULL, and `program = NULL` is never true in SQL, so the method then
    // returns null even for rows whose program is NULL.
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsTimeOver = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeOver");
      final CollectBean _result;
      // Only the first matching row is read; with several matches and no ORDER BY, which one comes
      // first is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new CollectBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProgramId(_cursor.getInt(_cursorIndexOfProgramId));
        _result.setProgram(_cursor.getString(_cursorIndexOfProgram));
        _result.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
        _result.setTypeCode(_cursor.getString(_cursorIndexOfTypeCode));
        _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpIsTimeOver;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTimeOver);
        _tmpIsTimeOver = _tmp != 0;
        _result.setTimeOver(_tmpIsTimeOver);
      } else {
        // No match gives null rather than an empty bean, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectBean queryCollectByIndex(final int index) {
    // `index` is quoted because INDEX is an SQL keyword and the bare name would not parse.
    final String _sql = "SELECT * FROM collect WHERE `index`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsTimeOver = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeOver");
      final CollectBean _result;
      if (_cursor.moveToFirst()) {
        _result = new CollectBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProgramId(_cursor.getInt(_cursorIndexOfProgramId));
        _result.setProgram(_cursor.getString(_cursorIndexOfProgram));
        _result.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
        _result.setTypeCode(_cursor.getString(_cursorIndexOfTypeCode));
        _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpIsTimeOver;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTimeOver);
        _tmpIsTimeOver = _tmp != 0;
        _result.setTimeOver(_tmpIsTimeOver);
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
   * Empty because every column maps directly to an int, boolean or String, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
