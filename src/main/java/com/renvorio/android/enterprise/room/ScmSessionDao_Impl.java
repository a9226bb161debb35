/*
 * Stores and loads ScmSession objects in the scmsession table through one RoomDatabase handle. The
 * constructor builds four statement holders: an insert, a delete by key, an update by key and a
 * statement that clears the table. Each of the four write methods runs one of these holders inside
 * its own transaction. Writing flattens a session into 25 bound columns: booleans become 1, 0 or
 * NULL, the two modes become integers, and regexes and lists become strings through static
 * converter calls. The two lookups reverse that mapping column by column, filling at most one
 * session from the first matching row and returning null when no row matches.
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

import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.room.converter.CampaignProductConverter;
import com.renvorio.android.enterprise.room.converter.HashMapConverter;
import com.renvorio.android.enterprise.room.converter.NonRangeScanConverter;
import com.renvorio.android.enterprise.room.converter.RangeScanConverter;
import com.renvorio.android.enterprise.room.converter.RegexConverter;
import com.renvorio.android.enterprise.room.converter.ScanningModeConverter;
import com.renvorio.android.enterprise.room.converter.ScmModeConverter;
import com.renvorio.android.enterprise.room.converter.StringConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScmSessionDao_Impl implements ScmSessionDao {
  // Database handle that every statement in this class compiles against; the write methods open
  // and close their transactions on it, and the lookups run their cursors through it.
  private final RoomDatabase __db;

  // Holds the insert statement and binds a session into its 25 placeholders; every insert call
  // reuses this one holder.
  private final EntityInsertionAdapter<ScmSession> __insertionAdapterOfScmSession;

  // Deletes by primary key alone; no other field of the passed session affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<ScmSession> __deletionAdapterOfScmSession;

  // Rewrites every column of the row whose _id equals the session's own _id.
  private final EntityDeletionOrUpdateAdapter<ScmSession> __updateAdapterOfScmSession;

  // Statement with no placeholders that removes every row; emptyTable acquires it and must release
  // it after each use.
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  // Only wires the four holders to the given database; each holder supplies its SQL text through
  // createQuery when the holder is used.
  public ScmSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScmSession = new EntityInsertionAdapter<ScmSession>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the key or another unique column is deleted and
        // this one is stored in its place, instead of the insert failing. nullif(?, 0) turns an
        // _id of 0 into NULL, so SQLite picks a fresh key when _id is an integer primary key. Any
        // other _id, such as 7, is written as given and replaces an existing row 7.
        return "INSERT OR REPLACE INTO `scmsession` (`_id`,`appUser`,`campaignId`,`campaignName`,`associateFromLuKey`,`associateFromLuName`,`associateToLuName`,`associateToName`,`associateToNumber`,`associateToId`,`associateToLuKey`,`associateToRegex`,`associateFromRegex`,`associateFromLuPosition`,`campaignProducts`,`scmFields`,`associateToSpinnerNamesList`,`associateToSpinnerKeysList`,`scmEnabled`,`rangeScanEnabled`,`scanningMode`,`scmMode`,`rangeSession`,`nonRangeSession`,`steTasks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmSession value) {
        // Placeholder numbers follow the column order in the query above, so adding or moving a
        // column means renumbering every later bind, both here and in the update binder.
        stmt.bindLong(1, value.get_id());
        // bindString does not accept null, so each nullable text field takes bindNull instead; the
        // readers' isNull checks turn that back into null.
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
        if (value.getCampaignName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaignName());
        }
        if (value.getAssociateFromLuKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssociateFromLuKey());
        }
        if (value.getAssociateFromLuName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssociateFromLuName());
        }
        if (value.getAssociateToLuName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssociateToLuName());
        }
        if (value.getAssociateToName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssociateToName());
        }
        if (value.getAssociateToNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssociateToNumber());
        }
        // Bound as a plain number with no null branch, unlike the text columns; the readers
        // likewise take it with getInt and no isNull check.
        stmt.bindLong(10, value.getAssociateToId());
        if (value.getAssociateToLuKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAssociateToLuKey());
        }
        // The regex is stored as whatever text RegexConverter.fromRegex returns, and a null result
        // stores NULL; reading passes the text back through RegexConverter.fromString.
        final String _tmp = RegexConverter.fromRegex(value.getAssociateToRegex());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1 = RegexConverter.fromRegex(value.getAssociateFromRegex());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // Stored as a plain number with no null branch, and read back the same way.
        stmt.bindLong(14, value.getAssociateFromLuPosition());
        // Each list is stored as one string made by its converter, and that converter's
        // stringToList restores it on read; a session keeps its data only if the two calls reverse
        // each other.
        final String _tmp_2 = CampaignProductConverter.ListToString(value.getCampaignProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = HashMapConverter.ListToString(value.getScmFields());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // Names and keys go through the same StringConverter, but into separate columns: names
        // into 17 and keys into 18.
        final String _tmp_4 = StringConverter.ListToString(value.getAssociateToSpinnerNamesList());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = StringConverter.ListToString(value.getAssociateToSpinnerKeysList());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        // A nullable Boolean keeps three states: true binds 1, false binds 0 and null binds NULL,
        // and the readers map these back the same way.
        final Integer _tmp_6;
        if (value.getScmEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getScmEnabled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        // Same three-state mapping as scmEnabled, for placeholder 20.
        final Integer _tmp_7;
        if (value.getRangeScanEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getRangeScanEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        // Both modes are stored as the integers their converters return, with no null branch;
        // reading passes the stored integer back through intToMode.
        stmt.bindLong(21, ScanningModeConverter.modeToInt(value.getScanningMode()));
        stmt.bindLong(22, ScmModeConverter.modeToInt(value.getScmMode()));
        final String _tmp_8 = RangeScanConverter.ListToString(value.getRangeSession());
        if (_tmp_8 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_8);
        }
        // Range and non-range scan lists use separate converters and separate columns, 23 and 24.
        final String _tmp_9 = NonRangeScanConverter.ListToString(value.getNonRangeSession());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        // steTasks is stored as plain text with no converter.
        if (value.getSteTasks() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSteTasks());
        }
      }
    };
    this.__deletionAdapterOfScmSession = new EntityDeletionOrUpdateAdapter<ScmSession>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only; if no row has that key, nothing is deleted and no error is raised.
        return "DELETE FROM `scmsession` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmSession value) {
        // The only bind the delete needs, so fields other than _id may hold anything.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfScmSession = new EntityDeletionOrUpdateAdapter<ScmSession>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its own change if it would break a
        // constraint, such as clashing with a unique column of another row. The resulting
        // exception reaches the caller of updateScmSession, and because setTransactionSuccessful
        // is skipped, the transaction rolls back.
        return "UPDATE OR ABORT `scmsession` SET `_id` = ?,`appUser` = ?,`campaignId` = ?,`campaignName` = ?,`associateFromLuKey` = ?,`associateFromLuName` = ?,`associateToLuName` = ?,`associateToName` = ?,`associateToNumber` = ?,`associateToId` = ?,`associateToLuKey` = ?,`associateToRegex` = ?,`associateFromRegex` = ?,`associateFromLuPosition` = ?,`campaignProducts` = ?,`scmFields` = ?,`associateToSpinnerNamesList` = ?,`associateToSpinnerKeysList` = ?,`scmEnabled` = ?,`rangeScanEnabled` = ?,`scanningMode` = ?,`scmMode` = ?,`rangeSession` = ?,`nonRangeSession` = ?,`steTasks` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScmSession value) {
        // Placeholders 1 to 25 repeat the insert binder exactly, and both binders must change
        // together; only placeholder 26, the WHERE key, is extra.
        stmt.bindLong(1, value.get_id());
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
        if (value.getCampaignName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaignName());
        }
        if (value.getAssociateFromLuKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssociateFromLuKey());
        }
        if (value.getAssociateFromLuName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssociateFromLuName());
        }
        if (value.getAssociateToLuName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssociateToLuName());
        }
        if (value.getAssociateToName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssociateToName());
        }
        if (value.getAssociateToNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssociateToNumber());
        }
        stmt.bindLong(10, value.getAssociateToId());
        if (value.getAssociateToLuKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAssociateToLuKey());
        }
        final String _tmp = RegexConverter.fromRegex(value.getAssociateToRegex());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1 = RegexConverter.fromRegex(value.getAssociateFromRegex());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        stmt.bindLong(14, value.getAssociateFromLuPosition());
        final String _tmp_2 = CampaignProductConverter.ListToString(value.getCampaignProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = HashMapConverter.ListToString(value.getScmFields());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4 = StringConverter.ListToString(value.getAssociateToSpinnerNamesList());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = StringConverter.ListToString(value.getAssociateToSpinnerKeysList());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getScmEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getScmEnabled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getRangeScanEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getRangeScanEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        stmt.bindLong(21, ScanningModeConverter.modeToInt(value.getScanningMode()));
        stmt.bindLong(22, ScmModeConverter.modeToInt(value.getScmMode()));
        final String _tmp_8 = RangeScanConverter.ListToString(value.getRangeSession());
        if (_tmp_8 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_8);
        }
        final String _tmp_9 = NonRangeScanConverter.ListToString(value.getNonRangeSession());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        if (value.getSteTasks() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSteTasks());
        }
        // The same _id fills the WHERE clause, so placeholder 1 only rewrites the key to its
        // current value. A session with _id 42 updates row 42 only; if no row 42 exists, nothing
        // changes and no error is raised.
        stmt.bindLong(26, value.get_id());
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed, and with no placeholders nothing needs
        // binding.
        final String _query = "DELETE FROM scmsession";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final ScmSession scmSession) {
    // Rejects a call made from inside a suspending transaction before any database work starts,
    // since this method blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the session through the insert binder above, executes the
      // statement and returns the row id SQLite reports, boxed as a Long.
      final Long _result = __insertionAdapterOfScmSession.insertAndReturnId(scmSession);
      // Marking success before endTransaction is what commits the insert; if the insert throws,
      // this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction always ends, either committed or rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScmSession scmSession) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only _id and runs the delete; the count of removed rows it returns is not
      // passed on.
      __deletionAdapterOfScmSession.handle(scmSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateScmSession(final ScmSession scmSession) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 26 placeholders and runs the update; the count of changed rows is
      // dropped, so a missing row goes unreported.
      __updateAdapterOfScmSession.handle(scmSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in the finally block
    // after the transaction closes; skipping release would stop later calls from reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which this method drops; an empty table deletes 0 rows
      // without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  @Override
  public ScmSession getSessionByCampaignId(final String campaignId) {
    // Several rows may share a campaignId. With no ORDER BY, only the first row SQLite yields is
    // read below, and this query does not fix which row that is.
    final String _sql = "SELECT * FROM scmsession WHERE campaignId = ?";
    // Takes a pooled query object sized for one argument; it is released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null campaignId binds NULL, and campaignId = NULL is never true in SQL, so such a call
    // matches no row and returns null.
    if (campaignId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignId);
    }
    __db.assertNotSuspendingTransaction();
    // false reads rows straight from the live cursor instead of copying them first, and null means
    // no cancellation signal; the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here instead of yielding a wrong value later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuKey");
      final int _cursorIndexOfAssociateFromLuName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuName");
      final int _cursorIndexOfAssociateToLuName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToLuName");
      final int _cursorIndexOfAssociateToName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToName");
      final int _cursorIndexOfAssociateToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToNumber");
      final int _cursorIndexOfAssociateToId = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToId");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToLuKey");
      final int _cursorIndexOfAssociateToRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToRegex");
      final int _cursorIndexOfAssociateFromRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromRegex");
      final int _cursorIndexOfAssociateFromLuPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuPosition");
      final int _cursorIndexOfCampaignProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignProducts");
      final int _cursorIndexOfScmFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scmFields");
      final int _cursorIndexOfAssociateToSpinnerNamesList = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToSpinnerNamesList");
      final int _cursorIndexOfAssociateToSpinnerKeysList = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToSpinnerKeysList");
      final int _cursorIndexOfScmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "scmEnabled");
      final int _cursorIndexOfRangeScanEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeScanEnabled");
      final int _cursorIndexOfScanningMode = CursorUtil.getColumnIndexOrThrow(_cursor, "scanningMode");
      final int _cursorIndexOfScmMode = CursorUtil.getColumnIndexOrThrow(_cursor, "scmMode");
      final int _cursorIndexOfRangeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeSession");
      final int _cursorIndexOfNonRangeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "nonRangeSession");
      final int _cursorIndexOfSteTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "steTasks");
      final ScmSession _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch;
      // otherwise only this first row becomes a session.
      if(_cursor.moveToFirst()) {
        // The session starts empty and is filled one column at a time through its setters.
        _result = new ScmSession();
        final long _tmp;
        // _id is read with getLong and no isNull check, as are associateToId and
        // associateFromLuPosition below.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmpAppUser;
        // Each nullable text column is tested with isNull first, so a stored NULL comes back as
        // null.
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
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _result.setCampaignName(_tmpCampaignName);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _result.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuName;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuName)) {
          _tmpAssociateFromLuName = null;
        } else {
          _tmpAssociateFromLuName = _cursor.getString(_cursorIndexOfAssociateFromLuName);
        }
        _result.setAssociateFromLuName(_tmpAssociateFromLuName);
        final String _tmpAssociateToLuName;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuName)) {
          _tmpAssociateToLuName = null;
        } else {
          _tmpAssociateToLuName = _cursor.getString(_cursorIndexOfAssociateToLuName);
        }
        _result.setAssociateToLuName(_tmpAssociateToLuName);
        final String _tmpAssociateToName;
        if (_cursor.isNull(_cursorIndexOfAssociateToName)) {
          _tmpAssociateToName = null;
        } else {
          _tmpAssociateToName = _cursor.getString(_cursorIndexOfAssociateToName);
        }
        _result.setAssociateToName(_tmpAssociateToName);
        final String _tmpAssociateToNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToNumber)) {
          _tmpAssociateToNumber = null;
        } else {
          _tmpAssociateToNumber = _cursor.getString(_cursorIndexOfAssociateToNumber);
        }
        _result.setAssociateToNumber(_tmpAssociateToNumber);
        final int _tmpAssociateToId;
        _tmpAssociateToId = _cursor.getInt(_cursorIndexOfAssociateToId);
        _result.setAssociateToId(_tmpAssociateToId);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _result.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAssociateToRegex)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAssociateToRegex);
        }
        // The session receives whatever RegexConverter.fromString returns for the stored text, or
        // for null when the column is NULL.
        _result.setAssociateToRegex(RegexConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAssociateFromRegex)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAssociateFromRegex);
        }
        _result.setAssociateFromRegex(RegexConverter.fromString(_tmp_2));
        final int _tmpAssociateFromLuPosition;
        _tmpAssociateFromLuPosition = _cursor.getInt(_cursorIndexOfAssociateFromLuPosition);
        _result.setAssociateFromLuPosition(_tmpAssociateFromLuPosition);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCampaignProducts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCampaignProducts);
        }
        // Each list column is rebuilt by the stringToList of the converter that wrote it, and a
        // NULL column is passed on as null for that converter to handle.
        _result.setCampaignProducts(CampaignProductConverter.stringToList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScmFields)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfScmFields);
        }
        _result.setScmFields(HashMapConverter.stringToList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAssociateToSpinnerNamesList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAssociateToSpinnerNamesList);
        }
        _result.setAssociateToSpinnerNamesList(StringConverter.stringToList(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAssociateToSpinnerKeysList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAssociateToSpinnerKeysList);
        }
        _result.setAssociateToSpinnerKeysList(StringConverter.stringToList(_tmp_6));
        final Boolean _tmpScmEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfScmEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfScmEnabled);
        }
        // Any non-zero value reads as true and 0 as false, so a stored 2 comes back true and is
        // written back as 1; NULL stays null.
        _tmpScmEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
        _result.setScmEnabled(_tmpScmEnabled);
        final Boolean _tmpRangeScanEnabled;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRangeScanEnabled)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfRangeScanEnabled);
        }
        _tmpRangeScanEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
        _result.setRangeScanEnabled(_tmpRangeScanEnabled);
        // Both mode columns are read with getInt and no isNull check, then mapped back through
        // intToMode.
        _result.setScanningMode(ScanningModeConverter.intToMode(_cursor.getInt(_cursorIndexOfScanningMode)));
        _result.setScmMode(ScmModeConverter.intToMode(_cursor.getInt(_cursorIndexOfScmMode)));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRangeSession)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRangeSession);
        }
        _result.setRangeSession(RangeScanConverter.stringToList(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNonRangeSession)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNonRangeSession);
        }
        _result.setNonRangeSession(NonRangeScanConverter.stringToList(_tmp_10));
        final String _tmpSteTasks;
        if (_cursor.isNull(_cursorIndexOfSteTasks)) {
          _tmpSteTasks = null;
        } else {
          _tmpSteTasks = _cursor.getString(_cursorIndexOfSteTasks);
        }
        _result.setSteTasks(_tmpSteTasks);
      } else {
        // No matching row gives null, not an empty session, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the read succeeds or throws; the
      // cursor is closed first, then the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScmSession getSessionBySessionId(final String sessionId) {
    // Same read path as getSessionByCampaignId, keyed on _id instead; the id arrives as a String
    // and is bound as text.
    final String _sql = "SELECT * FROM scmsession WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, which matches no row, so the method returns null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor settings as the campaign lookup: no copy and no cancellation signal, with the
    // cursor closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups and the per-column reads below mirror getSessionByCampaignId; a schema
      // change has to be applied to both methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuKey");
      final int _cursorIndexOfAssociateFromLuName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuName");
      final int _cursorIndexOfAssociateToLuName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToLuName");
      final int _cursorIndexOfAssociateToName = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToName");
      final int _cursorIndexOfAssociateToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToNumber");
      final int _cursorIndexOfAssociateToId = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToId");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToLuKey");
      final int _cursorIndexOfAssociateToRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToRegex");
      final int _cursorIndexOfAssociateFromRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromRegex");
      final int _cursorIndexOfAssociateFromLuPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "associateFromLuPosition");
      final int _cursorIndexOfCampaignProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignProducts");
      final int _cursorIndexOfScmFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scmFields");
      final int _cursorIndexOfAssociateToSpinnerNamesList = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToSpinnerNamesList");
      final int _cursorIndexOfAssociateToSpinnerKeysList = CursorUtil.getColumnIndexOrThrow(_cursor, "associateToSpinnerKeysList");
      final int _cursorIndexOfScmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "scmEnabled");
      final int _cursorIndexOfRangeScanEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeScanEnabled");
      final int _cursorIndexOfScanningMode = CursorUtil.getColumnIndexOrThrow(_cursor, "scanningMode");
      final int _cursorIndexOfScmMode = CursorUtil.getColumnIndexOrThrow(_cursor, "scmMode");
      final int _cursorIndexOfRangeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeSession");
      final int _cursorIndexOfNonRangeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "nonRangeSession");
      final int _cursorIndexOfSteTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "steTasks");
      final ScmSession _result;
      // Only the first matching row is read; an empty result falls through to null.
      if(_cursor.moveToFirst()) {
        _result = new ScmSession();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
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
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _result.setCampaignName(_tmpCampaignName);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _result.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuName;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuName)) {
          _tmpAssociateFromLuName = null;
        } else {
          _tmpAssociateFromLuName = _cursor.getString(_cursorIndexOfAssociateFromLuName);
        }
        _result.setAssociateFromLuName(_tmpAssociateFromLuName);
        final String _tmpAssociateToLuName;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuName)) {
          _tmpAssociateToLuName = null;
        } else {
          _tmpAssociateToLuName = _cursor.getString(_cursorIndexOfAssociateToLuName);
        }
        _result.setAssociateToLuName(_tmpAssociateToLuName);
        final String _tmpAssociateToName;
        if (_cursor.isNull(_cursorIndexOfAssociateToName)) {
          _tmpAssociateToName = null;
        } else {
          _tmpAssociateToName = _cursor.getString(_cursorIndexOfAssociateToName);
        }
        _result.setAssociateToName(_tmpAssociateToName);
        final String _tmpAssociateToNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToNumber)) {
          _tmpAssociateToNumber = null;
        } else {
          _tmpAssociateToNumber = _cursor.getString(_cursorIndexOfAssociateToNumber);
        }
        _result.setAssociateToNumber(_tmpAssociateToNumber);
        final int _tmpAssociateToId;
        _tmpAssociateToId = _cursor.getInt(_cursorIndexOfAssociateToId);
        _result.setAssociateToId(_tmpAssociateToId);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _result.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAssociateToRegex)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAssociateToRegex);
        }
        _result.setAssociateToRegex(RegexConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAssociateFromRegex)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAssociateFromRegex);
        }
        _result.setAssociateFromRegex(RegexConverter.fromString(_tmp_2));
        final int _tmpAssociateFromLuPosition;
        _tmpAssociateFromLuPosition = _cursor.getInt(_cursorIndexOfAssociateFromLuPosition);
        _result.setAssociateFromLuPosition(_tmpAssociateFromLuPosition);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCampaignProducts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCampaignProducts);
        }
        _result.setCampaignProducts(CampaignProductConverter.stringToList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScmFields)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfScmFields);
        }
        _result.setScmFields(HashMapConverter.stringToList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAssociateToSpinnerNamesList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAssociateToSpinnerNamesList);
        }
        _result.setAssociateToSpinnerNamesList(StringConverter.stringToList(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAssociateToSpinnerKeysList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAssociateToSpinnerKeysList);
        }
        _result.setAssociateToSpinnerKeysList(StringConverter.stringToList(_tmp_6));
        final Boolean _tmpScmEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfScmEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfScmEnabled);
        }
        // Non-zero reads as true, 0 as false and NULL as null, matching the 1, 0 or NULL the
        // binders write.
        _tmpScmEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
        _result.setScmEnabled(_tmpScmEnabled);
        final Boolean _tmpRangeScanEnabled;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRangeScanEnabled)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfRangeScanEnabled);
        }
        _tmpRangeScanEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
        _result.setRangeScanEnabled(_tmpRangeScanEnabled);
        // Modes come back through intToMode from integers read without a null check.
        _result.setScanningMode(ScanningModeConverter.intToMode(_cursor.getInt(_cursorIndexOfScanningMode)));
        _result.setScmMode(ScmModeConverter.intToMode(_cursor.getInt(_cursorIndexOfScmMode)));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRangeSession)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRangeSession);
        }
        _result.setRangeSession(RangeScanConverter.stringToList(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNonRangeSession)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNonRangeSession);
        }
        _result.setNonRangeSession(NonRangeScanConverter.stringToList(_tmp_10));
        final String _tmpSteTasks;
        if (_cursor.isNull(_cursorIndexOfSteTasks)) {
          _tmpSteTasks = null;
        } else {
          _tmpSteTasks = _cursor.getString(_cursorIndexOfSteTasks);
        }
        _result.setSteTasks(_tmpSteTasks);
      } else {
        // No row with that _id yields null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, in the same order as in the
      // campaign lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no classes, because this class reaches every converter it uses through a static call,
  // so no converter instances need to be supplied to the database for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
