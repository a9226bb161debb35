/*
 * Room implementation of LocalMembershipDao that stores MembershipLocal rows in the membership
 * table. The constructor prepares one insertion adapter and two shared delete statements bound to
 * the given database. insert and both deletes each run in their own transaction, which commits
 * only when the statement completes. Booleans are written as 1 or 0 and read back as non-zero, and
 * allMemberships rebuilds each object through its ten-argument constructor. Two columns are named
 * differently from their accessors: email holds getAppUser and active holds isCurrent.
 */
package com.renvorio.android.enterprise.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvorio.android.enterprise.main.switchcompany.MembershipLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMembershipDao_Impl implements LocalMembershipDao {
    private final RoomDatabase __db;

    // Writes one MembershipLocal per call, binding its ten fields in the column order given by
    // createQuery.
    private final EntityInsertionAdapter<MembershipLocal> __insertionAdapterOfMembershipLocal;

    // Reused by delMembership: each call acquires it, binds both arguments, and releases it in
    // finally.
    private final SharedSQLiteStatement __preparedStmtOfDelMembership;

    // Reused by emptyTable for its table-wide delete.
    private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

    public LocalMembershipDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMembershipLocal = new EntityInsertionAdapter<MembershipLocal>(__db) {
            @Override
            public String createQuery() {
                // Bind indexes 1 to 10 follow this column list, so reordering columns here means
                // reordering the bind calls too.
                return "INSERT OR REPLACE INTO `membership` (`id`,`email`,`companyName`,`isIgnore`,`isDefault`,`role`,`isAccept`,`active`,`companyId`,`loginMethod`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MembershipLocal value) {
                // id and companyId are bound with no null check; the string fields bind SQL NULL
                // when their getters return null.
                stmt.bindLong(1, value.getId());
                if (value.getAppUser() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppUser());
                }
                if (value.getCompanyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCompanyName());
                }
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false.
                _tmp = value.isIgnore() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDefault() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                if (value.getRole() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRole());
                }
                final int _tmp_2;
                _tmp_2 = value.isAccept() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                // isCurrent is written into the column named active.
                _tmp_3 = value.isCurrent() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getCompanyId());
                if (value.getLoginMethod() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLoginMethod());
                }
            }
        };
        this.__preparedStmtOfDelMembership = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only a row that matches both the email and the id is deleted.
                final String _query = "DELETE FROM membership WHERE email = ? and id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM membership";
                return _query;
            }
        };
    }

    @Override
    public Long insert(final MembershipLocal model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite assigns to the new row; under OR REPLACE any conflicting
            // existing row is removed first and the new one is then inserted.
            final Long _result = __insertionAdapterOfMembershipLocal.insertAndReturnId(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delMembership(final String appUser, final Integer companyId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelMembership.acquire();
        int _argIndex = 1;
        // A null appUser is bound as SQL NULL, and since email = NULL is never true in SQL, such a
        // call deletes nothing.
        if (appUser == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appUser);
        }
        _argIndex = 2;
        // A null companyId likewise binds NULL and matches no row.
        if (companyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyId);
        }
        __db.beginTransaction();
        try {
            // If the delete throws, endTransaction rolls it back and the shared statement is still
            // released.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelMembership.release(_stmt);
        }
    }

    @Override
    public void emptyTable(final String appUser) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
        __db.beginTransaction();
        try {
            // The statement has no WHERE clause, so it removes every membership row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfEmptyTable.release(_stmt);
        }
    }

    @Override
    public List<MembershipLocal> allMemberships(final String appUser) {
        // ORDER BY active DESC lists rows whose active column is 1 before rows with 0.
        final String _sql = "SELECT * FROM membership where email = ? ORDER BY active DESC";
        // One bind argument, the email to filter on; a null binds NULL and yields an empty list,
        // because email = NULL matches nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appUser == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appUser);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once before the loop, and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfIsIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "isIgnore");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfIsAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccept");
            final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLoginMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMethod");
            final List<MembershipLocal> _result = new ArrayList<MembershipLocal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MembershipLocal _item;
                final int _tmpId;
                // id is read as an int with no isNull check, and companyId is read the same way
                // below.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAppUser;
                if (_cursor.isNull(_cursorIndexOfAppUser)) {
                    _tmpAppUser = null;
                } else {
                    _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
                }
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                final boolean _tmpIsIgnore;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsIgnore);
                // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false.
                _tmpIsIgnore = _tmp != 0;
                final boolean _tmpIsDefault;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp_1 != 0;
                final String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final boolean _tmpIsAccept;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAccept);
                _tmpIsAccept = _tmp_2 != 0;
                final boolean _tmpIsCurrent;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                _tmpIsCurrent = _tmp_3 != 0;
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                final String _tmpLoginMethod;
                if (_cursor.isNull(_cursorIndexOfLoginMethod)) {
                    _tmpLoginMethod = null;
                } else {
                    _tmpLoginMethod = _cursor.getString(_cursorIndexOfLoginMethod);
                }
                // Values are first gathered into locals because MembershipLocal is built through
                // its constructor rather than setters, and the argument order here must match that
                // constructor.
                _item = new MembershipLocal(_tmpId,_tmpAppUser,_tmpCompanyName,_tmpIsIgnore,_tmpIsDefault,_tmpRole,_tmpIsAccept,_tmpIsCurrent,_tmpCompanyId,_tmpLoginMethod);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if building an object
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty, so no type converter has to be supplied to the database from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
