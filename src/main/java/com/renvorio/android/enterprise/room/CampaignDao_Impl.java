/*
 * Room implementation of CampaignDao that maps Campaign objects to and from the campaign table
 * through SQLite statements. The constructor builds one insertion adapter and one shared delete
 * statement, both tied to the database passed in, and the DAO methods reuse them on every call.
 * Each write runs in a transaction that is marked successful only after its statement finishes, so
 * an exception rolls the change back. The scmOptions column holds a string that a
 * ScmOptionsConverter owned by this class produces and parses.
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

import com.renvorio.android.enterprise.room.converter.ScmOptionsConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampaignDao_Impl implements CampaignDao {
    private final RoomDatabase __db;

    // Binds the eight fields of each Campaign to the INSERT OR REPLACE statement; insertAll uses
    // it.
    private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

    // Turns the scmOptions list into its column string on insert and back into a list on read.
    private final ScmOptionsConverter __scmOptionsConverter = new ScmOptionsConverter();

    // Compiled once and reused by emptyTable, which acquires it and releases it around each call.
    private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

    public CampaignDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key replace that row
                // instead of failing the batch; the column order here fixes the bind indexes 1 to
                // 8 used in bind.
                return "INSERT OR REPLACE INTO `campaign` (`_id`,`appUser`,`name`,`description`,`steTasks`,`campaignId`,`scmOptions`,`creationDate`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Campaign value) {
                // _id is bound with no null check; each field after it binds SQL NULL when its
                // getter returns null.
                stmt.bindLong(1, value.get_id());
                if (value.getAppUser() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppUser());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getSteTasks() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSteTasks());
                }
                if (value.getCampaignId() == null) {
                    stmt.bindNull(6);
                } else {
                    // campaignId is a Long, so it gets the same null check before bindLong.
                    stmt.bindLong(6, value.getCampaignId());
                }
                final String _tmp;
                // The converter's result may be null, and a null result is stored as SQL NULL.
                _tmp = __scmOptionsConverter.ListToString(value.getScmOptions());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getCreationDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreationDate());
                }
            }
        };
        this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM campaign";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Campaign> campaignList) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if the second of three rows throws,
            // endTransaction rolls back the first as well and the table is unchanged; an empty
            // list inserts nothing and commits.
            __insertionAdapterOfCampaign.insert(campaignList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void emptyTable() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfEmptyTable.release(_stmt);
        }
    }

    @Override
    public List<Campaign> getAllAvailableCampaigns() {
        final String _sql = "SELECT * FROM campaign ORDER by UPPER( name )";
        // Borrows a pooled query object with zero bind arguments; it is released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The null argument is the cancellation signal, so this query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop, and a missing column throws here
            // instead of a wrong field being read later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSteTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "steTasks");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfScmOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "scmOptions");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Campaign _item;
                _item = new Campaign();
                final long _tmp;
                // _id is read without an isNull check.
                _tmp = _cursor.getLong(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAppUser)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAppUser);
                }
                _item.setAppUser(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSteTasks)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSteTasks);
                }
                _item.setSteTasks(_tmp_4);
                final Long _tmp_5;
                // The isNull check keeps a NULL campaignId as null instead of taking whatever
                // getLong returns for NULL.
                if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfCampaignId);
                }
                _item.setCampaignId(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfScmOptions)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfScmOptions);
                }
                // The stored string, which may be null, is handed to the converter to rebuild the
                // list.
                _item.setScmOptions(__scmOptionsConverter.stringToList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfCreationDate);
                }
                _item.setCreationDate(_tmp_7);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty, so no type converter has to be supplied to the database from outside; the one this
    // class uses it creates itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
