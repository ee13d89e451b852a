/*
 * Implements DiyProgramDao with Room against the diy table, mapping each DiyBean to nine columns.
 * The constructor builds one insert, one delete and one update adapter over the shared database.
 * Each write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. The two reads run a pooled query, look up column positions by name, copy each row into
 * a new DiyBean in constructor order, and close the cursor and release the statement in finally.
 * Column order must agree across the SQL text, the bind positions and the DiyBean constructor.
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

import com.melrirex.projectcommon.bean.DiyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiyProgramDao_Impl implements DiyProgramDao {
    // Shared by all three adapters and both queries; every write begins and ends its own
    // transaction on it.
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DiyBean> __insertionAdapterOfDiyBean;
    private final EntityDeletionOrUpdateAdapter<DiyBean> __deletionAdapterOfDiyBean;
    private final EntityDeletionOrUpdateAdapter<DiyBean> __updateAdapterOfDiyBean;

    public DiyProgramDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiyBean = new EntityInsertionAdapter<DiyBean>(__db) {
            @Override
            public String createQuery() {
                // On a key or unique conflict, REPLACE deletes the old row and inserts this one,
                // so inserting a bean whose id already exists overwrites it instead of failing.
                // The column list fixes placeholder positions 1 to 9 used by bind below.
                return "INSERT OR REPLACE INTO `diy` (`typeCode`,`diyName`,`content`,`appIndex`,`id`,`userId`,`createTime`,`updateTime`,`platform`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiyBean value) {
                // Each nullable getter is checked first because bindString cannot take null and
                // bindLong would throw on unboxing a null Integer or Long; null becomes SQL NULL
                // instead.
                if (value.getTypeCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTypeCode());
                }
                if (value.getDiyName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDiyName());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                if (value.getAppIndex() == null) {
                    stmt.bindNull(4);
                } else {
                    // appIndex and id are Integer values widened to long for binding, while
                    // createTime and updateTime are bound from Long.
                    stmt.bindLong(4, value.getAppIndex());
                }
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserId());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUpdateTime());
                }
                if (value.getPlatform() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPlatform());
                }
            }
        };
        this.__deletionAdapterOfDiyBean = new EntityDeletionOrUpdateAdapter<DiyBean>(__db) {
            @Override
            public String createQuery() {
                // Only id is used to find the row, so every other field of the bean is ignored. A
                // null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
                return "DELETE FROM `diy` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiyBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfDiyBean = new EntityDeletionOrUpdateAdapter<DiyBean>(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: positions 1 to 9 are the new values and position 10 is the id
                // in the WHERE clause. With OR ABORT, a constraint violation makes the statement
                // throw; the exception skips setTransactionSuccessful in updateDiyInfo and the
                // transaction rolls back.
                return "UPDATE OR ABORT `diy` SET `typeCode` = ?,`diyName` = ?,`content` = ?,`appIndex` = ?,`id` = ?,`userId` = ?,`createTime` = ?,`updateTime` = ?,`platform` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiyBean value) {
                if (value.getTypeCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTypeCode());
                }
                if (value.getDiyName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDiyName());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                if (value.getAppIndex() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAppIndex());
                }
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserId());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUpdateTime());
                }
                if (value.getPlatform() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPlatform());
                }
                // Position 10 repeats the id from position 5, so an update always rewrites the row
                // whose id it already has and never changes an id. A null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getId());
                }
            }
        };
    }

    @Override
    public void insertItem(DiyBean title) {
        // Blocking writes are refused while a suspending transaction is in progress, since running
        // a blocking write inside it could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDiyBean.insert(title);
            // Reached only if insert returned normally; if it throws, endTransaction in finally
            // rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDiyInfo(DiyBean title) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count from handle is discarded, so deleting a bean whose id is not
            // in the table is a silent no-op.
            __deletionAdapterOfDiyBean.handle(title);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDiyInfo(DiyBean title) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count is discarded here too, so an update that matches no row
            // raises no error.
            __updateAdapterOfDiyBean.handle(title);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DiyBean> getDiyBeans() {
        // No ORDER BY, so the list order is whatever SQLite returns and is not guaranteed.
        final String _sql = "SELECT * FROM diy";
        // The statement comes from a shared pool with zero bound arguments and must be released,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once by name before the loop; a missing column throws
            // IllegalArgumentException, so the table must hold all nine names.
            final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
            final int _cursorIndexOfDiyName = CursorUtil.getColumnIndexOrThrow(_cursor, "diyName");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAppIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "appIndex");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            // Pre-sized to the row count, so an empty table yields an empty list, never null.
            final List<DiyBean> _result = new ArrayList<DiyBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DiyBean _item;
                final String _tmpTypeCode;
                // Cursor.getString returns null for a NULL column, so text fields need no isNull
                // check.
                _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
                final String _tmpDiyName;
                _tmpDiyName = _cursor.getString(_cursorIndexOfDiyName);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final Integer _tmpAppIndex;
                // Numeric columns are checked with isNull first because getInt returns 0 for NULL;
                // without the check a stored NULL appIndex would come back as 0 instead of null.
                if (_cursor.isNull(_cursorIndexOfAppIndex)) {
                    _tmpAppIndex = null;
                } else {
                    _tmpAppIndex = _cursor.getInt(_cursorIndexOfAppIndex);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                final String _tmpPlatform;
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                // Argument order must match the DiyBean constructor: typeCode, diyName, content,
                // appIndex, id, userId, createTime, updateTime, platform.
                _item = new DiyBean(_tmpTypeCode,_tmpDiyName,_tmpContent,_tmpAppIndex,_tmpId,_tmpUserId,_tmpCreateTime,_tmpUpdateTime,_tmpPlatform);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the pooled statement
            // always returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DiyBean queryDiyByIndexAndCode(int index, String typeCode) {
        // Both filters must match. For example, index 3 with typeCode X finds a row only where
        // appIndex is 3 and typeCode is X.
        final String _sql = "SELECT * FROM diy WHERE appIndex=? AND typeCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, index);
        _argIndex = 2;
        // A null typeCode binds NULL, and typeCode = NULL is never true in SQL, so the method then
        // always returns null even if rows with NULL typeCode exist.
        if (typeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeCode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
            final int _cursorIndexOfDiyName = CursorUtil.getColumnIndexOrThrow(_cursor, "diyName");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAppIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "appIndex");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final DiyBean _result;
            // Only the first matching row is mapped; if several rows share the same appIndex and
            // typeCode, the rest are ignored, and which one comes first is not fixed.
            if(_cursor.moveToFirst()) {
                final String _tmpTypeCode;
                _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
                final String _tmpDiyName;
                _tmpDiyName = _cursor.getString(_cursorIndexOfDiyName);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final Integer _tmpAppIndex;
                if (_cursor.isNull(_cursorIndexOfAppIndex)) {
                    _tmpAppIndex = null;
                } else {
                    _tmpAppIndex = _cursor.getInt(_cursorIndexOfAppIndex);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                final String _tmpPlatform;
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                _result = new DiyBean(_tmpTypeCode,_tmpDiyName,_tmpContent,_tmpAppIndex,_tmpId,_tmpUserId,_tmpCreateTime,_tmpUpdateTime,_tmpPlatform);
            } else {
                // No match gives null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps to String, Integer or Long, which need no
    // type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
