/*
 * Implements ScmDao over the TBL_SCMFIELD table, using the RoomDatabase passed to the constructor.
 * The constructor builds insert, delete and update adapters that bind a ScmFieldData's ten columns
 * to statement parameters. It also builds two shared statements, one that sets the checked flag
 * for a campaign and one that clears the table. Each write method opens, marks and ends its own
 * transaction on __db. Each read method acquires a RoomSQLiteQuery, binds its arguments and maps
 * cursor rows back into ScmFieldData. The scmField column passes through Converters both ways: it
 * is stored as text and read back as a ScmField object.
 */
package com.renvorio.android.enterprise.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvorio.android.enterprise.model.ScmField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScmDao_Impl implements ScmDao {
  // Database that every adapter, shared statement and query runs against; it is final and assigned
  // once in the constructor.
  private final RoomDatabase __db;

  // Writes rows with INSERT OR REPLACE, so a row whose _id already exists is replaced instead of
  // raising a constraint error.
  private final EntityInsertionAdapter<ScmFieldData> __insertionAdapterOfScmFieldData;

  // Deletes by _id alone; every other field of the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<ScmFieldData> __deletionAdapterOfScmFieldData;

  // Rewrites every column of the row whose _id matches the passed object.
  private final EntityDeletionOrUpdateAdapter<ScmFieldData> __updateAdapterOfScmFieldData;

  // Shared statement that sets the checked column for all rows of one campaign; selectAll is its
  // only user.
  private final SharedSQLiteStatement __preparedStmtOfSelectAll;

  // Shared statement that removes every row of the table; emptyTable is its only user.
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  // Builds each adapter and shared statement against the given database; createQuery supplies each
  // one's SQL and bind fills its parameters.
  public ScmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScmFieldData = new EntityInsertionAdapter<ScmFieldData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind: 1 _id, 2 appUser, 3
        // campaignId, 4 scmId, 5 checked, 6 saveTime, 7 scmField, 8 scmName, 9 scmValue, 10
        // scmKey.
        return "INSERT OR REPLACE INTO `TBL_SCMFIELD` (`_id`,`appUser`,`campaignId`,`scmId`,`checked`,`saveTime`,`scmField`,`scmName`,`scmValue`,`scmKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmFieldData value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value._id);
        }
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getScmId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScmId());
        }
        // status is a primitive int, so it is always bound, never NULL; it goes into the checked
        // column named by the entity's @ColumnInfo.
        stmt.bindLong(5, value.getStatus());
        if (value.getSaveTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSaveTime());
        }
        final String _tmp;
        // The ScmField object is turned into text by Converters before binding; a null result is
        // stored as NULL.
        _tmp = Converters.fromArrayList(value.getScmField());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getScmName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScmName());
        }
        if (value.getScmValue() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScmValue());
        }
        if (value.getScmKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScmKey());
        }
      }
    };
    this.__deletionAdapterOfScmFieldData = new EntityDeletionOrUpdateAdapter<ScmFieldData>(__db) {
      @Override
      public String createQuery() {
        // A null _id binds NULL, and NULL never compares equal in SQL, so such a delete removes no
        // row.
        return "DELETE FROM `TBL_SCMFIELD` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmFieldData value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value._id);
        }
      }
    };
    this.__updateAdapterOfScmFieldData = new EntityDeletionOrUpdateAdapter<ScmFieldData>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 10 carry the new values and parameter 11 in the WHERE clause selects the
        // row; both receive the same _id, so the key keeps its value. OR REPLACE removes any row
        // that clashes on a unique constraint instead of failing the update.
        return "UPDATE OR REPLACE `TBL_SCMFIELD` SET `_id` = ?,`appUser` = ?,`campaignId` = ?,`scmId` = ?,`checked` = ?,`saveTime` = ?,`scmField` = ?,`scmName` = ?,`scmValue` = ?,`scmKey` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmFieldData value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value._id);
        }
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getScmId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScmId());
        }
        stmt.bindLong(5, value.getStatus());
        if (value.getSaveTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSaveTime());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getScmField());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getScmName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScmName());
        }
        if (value.getScmValue() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScmValue());
        }
        if (value.getScmKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScmKey());
        }
        // The WHERE parameter is bound last at position 11; an unbound parameter would be NULL and
        // the update would match no row.
        if (value._id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value._id);
        }
      }
    };
    this.__preparedStmtOfSelectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the checked value and parameter 2 the campaign id. SQLite column names
        // are case-insensitive, so campaignid is the campaignId column. Example: selectAll("c1",
        // 1) sets checked = 1 on every c1 row, and getScmFieldsByCampaignIdAndCheckedStatus("c1")
        // then returns those rows.
        final String _query = "UPDATE TBL_SCMFIELD SET checked = ? WHERE campaignid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so it deletes all rows of every campaign.
        final String _query = "DELETE FROM TBL_SCMFIELD";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ScmFieldData> scmFields) {
    // Room asserts here that the thread is not inside a suspending transaction, where these
    // blocking calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScmFieldData.insert(scmFields);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; otherwise it rolls
      // back the work done since beginTransaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScmField(final ScmFieldData scmField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's _id and runs the delete; when no row has that id, nothing
      // changes.
      __deletionAdapterOfScmFieldData.handle(scmField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateScmField(final ScmFieldData scmField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all eleven parameters and runs the update; when no row has the object's _id,
      // nothing changes.
      __updateAdapterOfScmFieldData.handle(scmField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void selectAll(final String campaignId, final int status) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must go back through release in the
    // finally block so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectAll.acquire();
    int _argIndex = 1;
    // status goes to position 1 (checked = ?) and campaignId to position 2, following the
    // placeholder order in the SQL.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (campaignId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campaignId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows changed; this method drops that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction on both the success path and the exception
      // path.
      __preparedStmtOfSelectAll.release(_stmt);
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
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
  public List<ScmFieldData> getScmFieldsByCampaignId(final String campaignId) {
    final String _sql = "SELECT * FROM TBL_SCMFIELD WHERE campaignid = ? ORDER by _id";
    // acquire takes the SQL and its argument count (1), and release in the finally block hands the
    // query object back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (campaignId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws when a
      // column is missing from the result set.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfScmId = CursorUtil.getColumnIndexOrThrow(_cursor, "scmId");
      // The entity's status field is read from the checked column.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfScmField = CursorUtil.getColumnIndexOrThrow(_cursor, "scmField");
      final int _cursorIndexOfScmName = CursorUtil.getColumnIndexOrThrow(_cursor, "scmName");
      final int _cursorIndexOfScmValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scmValue");
      final int _cursorIndexOfScmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scmKey");
      // The list is sized from the cursor's row count, so a query with no rows yields an empty
      // list.
      final List<ScmFieldData> _result = new ArrayList<ScmFieldData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScmFieldData _item;
        _item = new ScmFieldData();
        final Long _tmpId;
        // Nullable columns are tested with isNull first, because getLong and getString would not
        // give a Java null for a NULL cell in every case.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final String _tmpScmId;
        if (_cursor.isNull(_cursorIndexOfScmId)) {
          _tmpScmId = null;
        } else {
          _tmpScmId = _cursor.getString(_cursorIndexOfScmId);
        }
        _item.setScmId(_tmpScmId);
        final int _tmpStatus;
        // checked is read with getInt and no null check, so a NULL stored there becomes 0 in
        // status.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        _item.setSaveTime(_tmpSaveTime);
        final ScmField _tmpScmField;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScmField)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScmField);
        }
        // The stored text, or null, goes through Converters to rebuild the ScmField object.
        _tmpScmField = Converters.fromString(_tmp);
        _item.setScmField(_tmpScmField);
        final String _tmpScmName;
        if (_cursor.isNull(_cursorIndexOfScmName)) {
          _tmpScmName = null;
        } else {
          _tmpScmName = _cursor.getString(_cursorIndexOfScmName);
        }
        _item.setScmName(_tmpScmName);
        final String _tmpScmValue;
        if (_cursor.isNull(_cursorIndexOfScmValue)) {
          _tmpScmValue = null;
        } else {
          _tmpScmValue = _cursor.getString(_cursorIndexOfScmValue);
        }
        _item.setScmValue(_tmpScmValue);
        final String _tmpScmKey;
        if (_cursor.isNull(_cursorIndexOfScmKey)) {
          _tmpScmKey = null;
        } else {
          _tmpScmKey = _cursor.getString(_cursorIndexOfScmKey);
        }
        _item.setScmKey(_tmpScmKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmFieldData> getScmFieldsByCampaignIdAndCheckedStatus(final String campaignId) {
    final String _sql = "SELECT * FROM TBL_SCMFIELD WHERE campaignid = ? AND checked = 1 ORDER by scmid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (campaignId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignId);
    }
    __db.assertNotSuspendingTransaction();
    // The same cursor mapping as getScmFieldsByCampaignId follows; only the filter and the sort
    // order differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfScmId = CursorUtil.getColumnIndexOrThrow(_cursor, "scmId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfScmField = CursorUtil.getColumnIndexOrThrow(_cursor, "scmField");
      final int _cursorIndexOfScmName = CursorUtil.getColumnIndexOrThrow(_cursor, "scmName");
      final int _cursorIndexOfScmValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scmValue");
      final int _cursorIndexOfScmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scmKey");
      final List<ScmFieldData> _result = new ArrayList<ScmFieldData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScmFieldData _item;
        _item = new ScmFieldData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final String _tmpScmId;
        if (_cursor.isNull(_cursorIndexOfScmId)) {
          _tmpScmId = null;
        } else {
          _tmpScmId = _cursor.getString(_cursorIndexOfScmId);
        }
        _item.setScmId(_tmpScmId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        _item.setSaveTime(_tmpSaveTime);
        final ScmField _tmpScmField;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScmField)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScmField);
        }
        _tmpScmField = Converters.fromString(_tmp);
        _item.setScmField(_tmpScmField);
        final String _tmpScmName;
        if (_cursor.isNull(_cursorIndexOfScmName)) {
          _tmpScmName = null;
        } else {
          _tmpScmName = _cursor.getString(_cursorIndexOfScmName);
        }
        _item.setScmName(_tmpScmName);
        final String _tmpScmValue;
        if (_cursor.isNull(_cursorIndexOfScmValue)) {
          _tmpScmValue = null;
        } else {
          _tmpScmValue = _cursor.getString(_cursorIndexOfScmValue);
        }
        _item.setScmValue(_tmpScmValue);
        final String _tmpScmKey;
        if (_cursor.isNull(_cursorIndexOfScmKey)) {
          _tmpScmKey = null;
        } else {
          _tmpScmKey = _cursor.getString(_cursorIndexOfScmKey);
        }
        _item.setScmKey(_tmpScmKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScmFieldData getScmFieldByCampaignAndScmIds(final String campaignId, final String scmId) {
    final String _sql = "SELECT * FROM TBL_SCMFIELD WHERE scmid = ? AND campaignid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered by their position in the SQL, so scmid is ?1 and campaignid is ?2.
    // That is why campaignId binds to 2 and scmId to 1, even though the method's parameters come
    // in the other order.
    int _argIndex = 2;
    if (campaignId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignId);
    }
    _argIndex = 1;
    if (scmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scmId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfScmId = CursorUtil.getColumnIndexOrThrow(_cursor, "scmId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfScmField = CursorUtil.getColumnIndexOrThrow(_cursor, "scmField");
      final int _cursorIndexOfScmName = CursorUtil.getColumnIndexOrThrow(_cursor, "scmName");
      final int _cursorIndexOfScmValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scmValue");
      final int _cursorIndexOfScmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scmKey");
      final ScmFieldData _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch.
      if(_cursor.moveToFirst()) {
        _result = new ScmFieldData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.set_id(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _result.setAppUser(_tmpAppUser);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _result.setCampaignId(_tmpCampaignId);
        final String _tmpScmId;
        if (_cursor.isNull(_cursorIndexOfScmId)) {
          _tmpScmId = null;
        } else {
          _tmpScmId = _cursor.getString(_cursorIndexOfScmId);
        }
        _result.setScmId(_tmpScmId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        _result.setSaveTime(_tmpSaveTime);
        final ScmField _tmpScmField;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScmField)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScmField);
        }
        _tmpScmField = Converters.fromString(_tmp);
        _result.setScmField(_tmpScmField);
        final String _tmpScmName;
        if (_cursor.isNull(_cursorIndexOfScmName)) {
          _tmpScmName = null;
        } else {
          _tmpScmName = _cursor.getString(_cursorIndexOfScmName);
        }
        _result.setScmName(_tmpScmName);
        final String _tmpScmValue;
        if (_cursor.isNull(_cursorIndexOfScmValue)) {
          _tmpScmValue = null;
        } else {
          _tmpScmValue = _cursor.getString(_cursorIndexOfScmValue);
        }
        _result.setScmValue(_tmpScmValue);
        final String _tmpScmKey;
        if (_cursor.isNull(_cursorIndexOfScmKey)) {
          _tmpScmKey = null;
        } else {
          _tmpScmKey = _cursor.getString(_cursorIndexOfScmKey);
        }
        _result.setScmKey(_tmpScmKey);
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
  public ScmFieldData getScmFieldByScmId(final int scmId) {
    final String _sql = "SELECT * FROM TBL_SCMFIELD WHERE scmid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scmId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfScmId = CursorUtil.getColumnIndexOrThrow(_cursor, "scmId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfScmField = CursorUtil.getColumnIndexOrThrow(_cursor, "scmField");
      final int _cursorIndexOfScmName = CursorUtil.getColumnIndexOrThrow(_cursor, "scmName");
      final int _cursorIndexOfScmValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scmValue");
      final int _cursorIndexOfScmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scmKey");
      final ScmFieldData _result;
      if(_cursor.moveToFirst()) {
        _result = new ScmFieldData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.set_id(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _result.setAppUser(_tmpAppUser);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _result.setCampaignId(_tmpCampaignId);
        final String _tmpScmId;
        if (_cursor.isNull(_cursorIndexOfScmId)) {
          _tmpScmId = null;
        } else {
          _tmpScmId = _cursor.getString(_cursorIndexOfScmId);
        }
        _result.setScmId(_tmpScmId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        _result.setSaveTime(_tmpSaveTime);
        final ScmField _tmpScmField;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScmField)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScmField);
        }
        _tmpScmField = Converters.fromString(_tmp);
        _result.setScmField(_tmpScmField);
        final String _tmpScmName;
        if (_cursor.isNull(_cursorIndexOfScmName)) {
          _tmpScmName = null;
        } else {
          _tmpScmName = _cursor.getString(_cursorIndexOfScmName);
        }
        _result.setScmName(_tmpScmName);
        final String _tmpScmValue;
        if (_cursor.isNull(_cursorIndexOfScmValue)) {
          _tmpScmValue = null;
        } else {
          _tmpScmValue = _cursor.getString(_cursorIndexOfScmValue);
        }
        _result.setScmValue(_tmpScmValue);
        final String _tmpScmKey;
        if (_cursor.isNull(_cursorIndexOfScmKey)) {
          _tmpScmKey = null;
        } else {
          _tmpScmKey = _cursor.getString(_cursorIndexOfScmKey);
        }
        _result.setScmKey(_tmpScmKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so this DAO reports no converter classes as required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
