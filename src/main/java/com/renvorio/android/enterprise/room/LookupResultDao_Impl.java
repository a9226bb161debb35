/*
 * Stores and reads lookup result beans in the `DBLookupResultBean` table through Room, with each
 * account's rows kept apart by the `email` column. The constructor compiles one insert adapter and
 * two reusable delete statements against the shared database, and every method runs its SQL on the
 * calling thread. Writes go through `bind`, which flattens a bean into thirteen positional
 * parameters, and the two queries rebuild beans column by column in the same order. Dates, tasks,
 * colour types and the top header pass through converters on the way in and out, so both
 * directions must change together when a column is added.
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

import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean;
import com.renvorio.android.enterprise.room.converter.DateConverter;
import com.renvorio.android.enterprise.room.converter.ResultColorTypeConverter;
import com.renvorio.android.enterprise.room.converter.ScanResultConverter;
import com.renvorio.android.enterprise.room.converter.TaskConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LookupResultDao_Impl implements LookupResultDao {
  // Database handle used for every transaction, query and compiled statement in this class.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by `insert` for every bean.
  private final EntityInsertionAdapter<DBLookupResultBean> __insertionAdapterOfDBLookupResultBean;

  // Compiled once and handed out through `acquire`/`release`, so concurrent callers do not
  // recompile the delete.
  private final SharedSQLiteStatement __preparedStmtOfDelById;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  // One converter instance serves `bind` and both read loops, so the top header is written and
  // parsed by the same object.
  private final ScanResultConverter __scanResultConverter = new ScanResultConverter();

  public LookupResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBLookupResultBean = new EntityInsertionAdapter<DBLookupResultBean>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` writes an id of 0 as NULL, so a bean that has not been saved yet gets a
        // key from SQLite. A nonzero id is written as given, and OR REPLACE then overwrites any
        // row that conflicts with it on a unique key. Column order here fixes the bind indexes 1
        // to 13 used below.
        return "INSERT OR REPLACE INTO `DBLookupResultBean` (`id`,`email`,`displayDate`,`colorInt`,`resultColorType`,`scanResultType`,`scanResultText`,`task`,`scanResultDetails`,`codeInfo`,`NFCLookupInfo`,`authResponse`,`topHeader`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBLookupResultBean value) {
        // Index 1 gets the raw id, and the `nullif` in the SQL turns a 0 into NULL. The bean's app
        // user goes to the `email` column and its finish date to `displayDate`, which is why those
        // names differ between the bean and the table.
        stmt.bindLong(1, value.getId());
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        final Long _tmp;
        // A null converter result is written as SQL NULL instead of being unboxed, which would
        // throw.
        _tmp = DateConverter.dateToTimestamp(value.getFinishDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getColorInt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColorInt());
        }
        // Bound without a null check, so the converter always has to yield an int. The read side
        // matches this by calling `getInt` with no `isNull` test.
        stmt.bindLong(5, ResultColorTypeConverter.typeToInt(value.getResultColorType()));
        if (value.getScanResultType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScanResultType());
        }
        if (value.getScanResultText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScanResultText());
        }
        final String _tmp_2;
        // The task is stored as text, and `getAll`/`getByDateRange` turn it back with
        // `TaskConverter.fromString`.
        _tmp_2 = TaskConverter.toString(value.getTask());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getScanResultDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScanResultDetails());
        }
        if (value.getCodeInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCodeInfo());
        }
        if (value.getNFCLookupInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNFCLookupInfo());
        }
        if (value.getAuthResponse() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthResponse());
        }
        final String _tmp_3;
        // The top header is serialised to a string here and parsed back with `stringToScanResult`
        // when rows are read.
        _tmp_3 = __scanResultConverter.scanResultToString(value.getTopHeader());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `email = ?` with a NULL bound never matches in SQL, so `delById(null, …)` deletes
        // nothing.
        final String _query = "DELETE FROM DBLookupResultBean WHERE email = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one account. A null account matches no rows, so nothing is
        // deleted.
        final String _query = "DELETE FROM DBLookupResultBean WHERE email = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final DBLookupResultBean model) {
    // Room's check that runs before any blocking database work.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. If `insertAndReturnId` throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is the new key when the bean's id was 0.
      final Long _result = __insertionAdapterOfDBLookupResultBean.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if the transaction was marked successful, and always closes the transaction,
      // even after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void delById(final String appuser, final Integer id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back by `release` in the `finally`
    // block, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelById.acquire();
    int _argIndex = 1;
    // Parameter indexes follow the `?` order in the SQL: account first, then id.
    if (appuser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appuser);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // The delete runs inside a transaction, so it either completes or leaves the table as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction`, so the statement goes back for reuse whether or not the
      // delete threw.
      __preparedStmtOfDelById.release(_stmt);
    }
  }

  @Override
  public void delAll(final String appuser) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction and release steps as `delById`, with a single account
    // parameter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    int _argIndex = 1;
    if (appuser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appuser);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public List<DBLookupResultBean> getAll(final String appUser) {
    // Rows come back in ascending `displayDate` order. A row whose date is NULL sorts before all
    // dated rows in SQLite.
    final String _sql = "SELECT * FROM DBLookupResultBean where email = ? ORDER BY displayDate ASC";
    // Takes a pooled query object sized for one argument. It is returned to the pool by `release`
    // in the `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly; the two flags passed here skip result copying and cancellation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here, before
      // any bean is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfResultColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "resultColorType");
      final int _cursorIndexOfScanResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultType");
      final int _cursorIndexOfScanResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultText");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfScanResultDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultDetails");
      final int _cursorIndexOfCodeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "codeInfo");
      final int _cursorIndexOfNFCLookupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "NFCLookupInfo");
      final int _cursorIndexOfAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "authResponse");
      final int _cursorIndexOfTopHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "topHeader");
      // The list is sized from the row count up front. An account with no rows gives an empty
      // list, never null.
      final List<DBLookupResultBean> _result = new ArrayList<DBLookupResultBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBLookupResultBean _item;
        _item = new DBLookupResultBean();
        final int _tmpId;
        // Read with `getInt` and no null check, matching the primitive id that `bind` writes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final Date _tmpFinishDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        // A NULL `displayDate` is passed to the converter as null instead of being read as 0 by
        // `getLong`.
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp);
        _item.setFinishDate(_tmpFinishDate);
        final Integer _tmpColorInt;
        if (_cursor.isNull(_cursorIndexOfColorInt)) {
          _tmpColorInt = null;
        } else {
          _tmpColorInt = _cursor.getInt(_cursorIndexOfColorInt);
        }
        _item.setColorInt(_tmpColorInt);
        // No `isNull` check here. This matches `bind`, which always writes an int for this column.
        _item.setResultColorType(ResultColorTypeConverter.intToType(_cursor.getInt(_cursorIndexOfResultColorType)));
        final String _tmpScanResultType;
        if (_cursor.isNull(_cursorIndexOfScanResultType)) {
          _tmpScanResultType = null;
        } else {
          _tmpScanResultType = _cursor.getString(_cursorIndexOfScanResultType);
        }
        _item.setScanResultType(_tmpScanResultType);
        final String _tmpScanResultText;
        if (_cursor.isNull(_cursorIndexOfScanResultText)) {
          _tmpScanResultText = null;
        } else {
          _tmpScanResultText = _cursor.getString(_cursorIndexOfScanResultText);
        }
        _item.setScanResultText(_tmpScanResultText);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTask);
        }
        // Null text is still passed to `fromString`, so the converter decides what a missing task
        // becomes.
        _item.setTask(TaskConverter.fromString(_tmp_2));
        final String _tmpScanResultDetails;
        if (_cursor.isNull(_cursorIndexOfScanResultDetails)) {
          _tmpScanResultDetails = null;
        } else {
          _tmpScanResultDetails = _cursor.getString(_cursorIndexOfScanResultDetails);
        }
        _item.setScanResultDetails(_tmpScanResultDetails);
        final String _tmpCodeInfo;
        if (_cursor.isNull(_cursorIndexOfCodeInfo)) {
          _tmpCodeInfo = null;
        } else {
          _tmpCodeInfo = _cursor.getString(_cursorIndexOfCodeInfo);
        }
        _item.setCodeInfo(_tmpCodeInfo);
        final String _tmpNFCLookupInfo;
        if (_cursor.isNull(_cursorIndexOfNFCLookupInfo)) {
          _tmpNFCLookupInfo = null;
        } else {
          _tmpNFCLookupInfo = _cursor.getString(_cursorIndexOfNFCLookupInfo);
        }
        _item.setNFCLookupInfo(_tmpNFCLookupInfo);
        final String _tmpAuthResponse;
        if (_cursor.isNull(_cursorIndexOfAuthResponse)) {
          _tmpAuthResponse = null;
        } else {
          _tmpAuthResponse = _cursor.getString(_cursorIndexOfAuthResponse);
        }
        _item.setAuthResponse(_tmpAuthResponse);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopHeader)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopHeader);
        }
        // Reverses the `scanResultToString` step from `bind`, using the same converter instance.
        _item.setTopHeader(__scanResultConverter.stringToScanResult(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in `finally` frees both, even if a
      // converter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBLookupResultBean> getByDateRange(final String appUser, final Date startDate,
      final Date endDate) {
    // `BETWEEN` includes both ends, so a row stamped exactly at `startDate` or `endDate` is
    // returned.
    final String _sql = "SELECT * FROM DBLookupResultBean where email = ? and displayDate BETWEEN ? AND ? ORDER BY displayDate ASC";
    // Three arguments, bound in SQL order: account, then start, then end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    final Long _tmp;
    // Both dates go through the same converter `bind` uses for `displayDate`, so the comparison
    // uses the stored representation. If the converter yields null, the NULL bound makes `BETWEEN`
    // fail for every row and the list comes back empty.
    _tmp = DateConverter.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // From here on the mapping is identical to `getAll`. A column change has to be made in both
    // loops and in `bind`.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfResultColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "resultColorType");
      final int _cursorIndexOfScanResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultType");
      final int _cursorIndexOfScanResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultText");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfScanResultDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scanResultDetails");
      final int _cursorIndexOfCodeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "codeInfo");
      final int _cursorIndexOfNFCLookupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "NFCLookupInfo");
      final int _cursorIndexOfAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "authResponse");
      final int _cursorIndexOfTopHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "topHeader");
      final List<DBLookupResultBean> _result = new ArrayList<DBLookupResultBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBLookupResultBean _item;
        _item = new DBLookupResultBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final Date _tmpFinishDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp_2);
        _item.setFinishDate(_tmpFinishDate);
        final Integer _tmpColorInt;
        if (_cursor.isNull(_cursorIndexOfColorInt)) {
          _tmpColorInt = null;
        } else {
          _tmpColorInt = _cursor.getInt(_cursorIndexOfColorInt);
        }
        _item.setColorInt(_tmpColorInt);
        // As in `getAll`, the colour type is read without a null check.
        _item.setResultColorType(ResultColorTypeConverter.intToType(_cursor.getInt(_cursorIndexOfResultColorType)));
        final String _tmpScanResultType;
        if (_cursor.isNull(_cursorIndexOfScanResultType)) {
          _tmpScanResultType = null;
        } else {
          _tmpScanResultType = _cursor.getString(_cursorIndexOfScanResultType);
        }
        _item.setScanResultType(_tmpScanResultType);
        final String _tmpScanResultText;
        if (_cursor.isNull(_cursorIndexOfScanResultText)) {
          _tmpScanResultText = null;
        } else {
          _tmpScanResultText = _cursor.getString(_cursorIndexOfScanResultText);
        }
        _item.setScanResultText(_tmpScanResultText);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTask);
        }
        _item.setTask(TaskConverter.fromString(_tmp_4));
        final String _tmpScanResultDetails;
        if (_cursor.isNull(_cursorIndexOfScanResultDetails)) {
          _tmpScanResultDetails = null;
        } else {
          _tmpScanResultDetails = _cursor.getString(_cursorIndexOfScanResultDetails);
        }
        _item.setScanResultDetails(_tmpScanResultDetails);
        final String _tmpCodeInfo;
        if (_cursor.isNull(_cursorIndexOfCodeInfo)) {
          _tmpCodeInfo = null;
        } else {
          _tmpCodeInfo = _cursor.getString(_cursorIndexOfCodeInfo);
        }
        _item.setCodeInfo(_tmpCodeInfo);
        final String _tmpNFCLookupInfo;
        if (_cursor.isNull(_cursorIndexOfNFCLookupInfo)) {
          _tmpNFCLookupInfo = null;
        } else {
          _tmpNFCLookupInfo = _cursor.getString(_cursorIndexOfNFCLookupInfo);
        }
        _item.setNFCLookupInfo(_tmpNFCLookupInfo);
        final String _tmpAuthResponse;
        if (_cursor.isNull(_cursorIndexOfAuthResponse)) {
          _tmpAuthResponse = null;
        } else {
          _tmpAuthResponse = _cursor.getString(_cursorIndexOfAuthResponse);
        }
        _item.setAuthResponse(_tmpAuthResponse);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTopHeader)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTopHeader);
        }
        // The top header is parsed with the shared converter instance, the same one `bind` uses to
        // write it.
        _item.setTopHeader(__scanResultConverter.stringToScanResult(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: this class creates its own `ScanResultConverter` and calls the other
  // converters statically, so the database needs no converter instances supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
