/*
 * Stores upload history records (RciUploadModel) in the rci_upload SQLite table through Room,
 * mapping fifteen model properties to one column each and back again. Every write runs one
 * statement inside its own transaction. Insert and update go through entity adapters that bind all
 * fifteen columns in a fixed order. The two processing-status updates and the table wipe reuse
 * prepared SharedSQLiteStatement objects, which must be released after each use. Each read binds
 * its filters into a pooled RoomSQLiteQuery, walks the cursor and builds a fresh model per row
 * with the same converters used on write. Calls share only the database handle, the prepared
 * statements and one GenericErrorConverter instance.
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

import com.renvorio.android.enterprise.model.RciUploadModel;
import com.renvorio.android.enterprise.room.converter.DateConverter;
import com.renvorio.android.enterprise.room.converter.GenericErrorConverter;
import com.renvorio.android.enterprise.room.converter.HashMapConverter;
import com.renvorio.android.enterprise.room.converter.ListHashMapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements UploadHistoryDao as blocking calls on the calling thread. Every read and both status
 * updates filter on the email column, which holds the model's appUser value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadHistoryDao_Impl implements UploadHistoryDao {
  // Database handle used to open transactions and run queries. Every method calls
  // assertNotSuspendingTransaction on it before it touches the data.
  private final RoomDatabase __db;

  // Binds a model into the INSERT OR REPLACE statement. Only insert uses it.
  private final EntityInsertionAdapter<RciUploadModel> __insertionAdapterOfRciUploadModel;

  // One converter instance shared by both adapters and all four readers to turn the model's error
  // value into a column string and back. Its methods are called on this instance, unlike the other
  // converters, which are called on their class.
  private final GenericErrorConverter __genericErrorConverter = new GenericErrorConverter();

  // Binds a model into the UPDATE OR ABORT statement, keyed by rciId. Only update uses it.
  private final EntityDeletionOrUpdateAdapter<RciUploadModel> __updateAdapterOfRciUploadModel;

  // Prepared update that sets synchronized = 1 for rows matching a taskId and email. It is reused
  // across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProcessingStatus;

  // Same update as the processing-status statement except that it writes synchronized = 0. The two
  // differ only in that literal.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTempProcessingStatus;

  // Prepared DELETE with no WHERE clause and no placeholders.
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  // Builds every adapter and prepared statement once against the given database. They are kept for
  // the life of this DAO and reused by each call.
  public UploadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRciUploadModel = new EntityInsertionAdapter<RciUploadModel>(__db) {
      // An id of 0 is stored as NULL so SQLite assigns a new row id.
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with the new one on its key or a unique
        // constraint is deleted and the new row is written in its place. The column list fixes the
        // order of the bind indexes used below.
        return "INSERT OR REPLACE INTO `rci_upload` (`rciId`,`email`,`constraints`,`campaignName`,`taskName`,`scmData`,`taskId`,`campaign`,`codesChanged`,`synchronized`,`sendTime`,`finishDate`,`state`,`reference`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 15 in the column order of the query. Nullable strings and
      // converter results that come back null are bound as SQL NULL. The three primitives are
      // bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, RciUploadModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        final String _tmp;
        // Constraints are flattened to one string by ListHashMapConverter, and readers use
        // stringToList on the same class. A null result is stored as NULL.
        _tmp = ListHashMapConverter.ListToString(value.getConstraints());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getCampaignName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaignName());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskName());
        }
        final String _tmp_1;
        // scmData goes through HashMapConverter into column 6, and reads use stringToList from the
        // same class, so both sides must change together.
        _tmp_1 = HashMapConverter.ListToString(value.getScmData());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskId());
        }
        // campaign and codesChanged are primitive ints, so rows written by this adapter never hold
        // NULL in those columns.
        stmt.bindLong(8, value.getCampaign());
        stmt.bindLong(9, value.getCodesChanged());
        // The boolean is stored as 1 or 0. Readers treat any nonzero value as true.
        stmt.bindLong(10, value.getSynced() ? 1 : 0);
        final Long _tmp_3;
        // startDate is written to the sendTime column, which every date-based query sorts or
        // filters on.
        _tmp_3 = DateConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getReference() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReference());
        }
        final String _tmp_5;
        // Uses the shared converter instance. When it returns null, the error column is stored as
        // NULL.
        _tmp_5 = __genericErrorConverter.geToString(value.getError());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
      }
    };
    // Binds the same fifteen values as the insertion adapter, plus the model id again as
    // placeholder 16 for the WHERE clause.
    this.__updateAdapterOfRciUploadModel = new EntityDeletionOrUpdateAdapter<RciUploadModel>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict, UPDATE OR ABORT backs out this statement's changes and raises
        // an error. A model whose rciId matches no row changes nothing and raises nothing.
        return "UPDATE OR ABORT `rci_upload` SET `rciId` = ?,`email` = ?,`constraints` = ?,`campaignName` = ?,`taskName` = ?,`scmData` = ?,`taskId` = ?,`campaign` = ?,`codesChanged` = ?,`synchronized` = ?,`sendTime` = ?,`finishDate` = ?,`state` = ?,`reference` = ?,`error` = ? WHERE `rciId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RciUploadModel value) {
        // Placeholder 1 sets rciId to the same id that placeholder 16 matches, so the key stays
        // unchanged. There is no nullif here, so an id of 0 only matches a row whose rciId is 0.
        stmt.bindLong(1, value.getId());
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        final String _tmp;
        // Uses the same converter calls as the insertion adapter, so a row decodes the same way
        // whichever adapter wrote it.
        _tmp = ListHashMapConverter.ListToString(value.getConstraints());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getCampaignName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaignName());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskName());
        }
        final String _tmp_1;
        _tmp_1 = HashMapConverter.ListToString(value.getScmData());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskId());
        }
        stmt.bindLong(8, value.getCampaign());
        stmt.bindLong(9, value.getCodesChanged());
        stmt.bindLong(10, value.getSynced() ? 1 : 0);
        final Long _tmp_3;
        _tmp_3 = DateConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getReference() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReference());
        }
        final String _tmp_5;
        _tmp_5 = __genericErrorConverter.geToString(value.getError());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        // Placeholder 16 selects the row. The binds above must keep matching the SET list, or
        // values land in the wrong columns.
        stmt.bindLong(16, value.getId());
      }
    };
    // Writes state, code count, both dates and synchronized = 1 into the rows matching one taskId
    // and email.
    this.__preparedStmtOfUpdateProcessingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE rci_upload SET synchronized = 1, state = ?, codesChanged = ?, sendTime = ?, finishDate = ? WHERE taskId = ? AND email = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTempProcessingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order matches the processing-status statement, so the two methods bind their
        // arguments identically.
        final String _query = "UPDATE rci_upload SET synchronized = 0, state = ?, codesChanged = ?, sendTime = ?, finishDate = ? WHERE taskId = ? AND email = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of rci_upload, for all emails.
        final String _query = "DELETE FROM rci_upload";
        return _query;
      }
    };
  }

  // Writes one model in its own transaction and returns the rowid of the written row as a boxed
  // Long. If insertAndReturnId throws, success is never marked and endTransaction rolls the insert
  // back.
  @Override
  public Long insert(final RciUploadModel model) {
    // Room checks that this blocking call is not running inside a suspending transaction before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This method does not set the returned id on model, so a caller that keeps using the same
      // object has to set the id itself.
      Long _result = __insertionAdapterOfRciUploadModel.insertAndReturnId(model);
      // Success must be marked before the return so that endTransaction commits. Without it the
      // finally block would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs. It commits if success was marked and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Overwrites the row whose rciId equals the model's id with all fifteen values, in its own
  // transaction. If no row matches, nothing is written and the caller is not told.
  @Override
  public void update(final RciUploadModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update adapter's statement. The affected-row count it produces
      // is not returned.
      __updateAdapterOfRciUploadModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the rows for one task and user as synchronized, stores the given state, code count and
  // dates, and returns how many rows changed. The Java parameter order differs from the
  // placeholder order: state is bound first and appUser last, following the SQL's SET list and
  // then its WHERE clause. Example: if taskId and appUser match two rows, both get synchronized =
  // 1 and the result is 2. A null taskId or appUser binds NULL, which equals nothing, so the
  // result is 0.
  @Override
  public int updateProcessingStatus(final String appUser, final int codesChanged,
      final String taskId, final Date startDate, final Date finishDate, final String state) {
    __db.assertNotSuspendingTransaction();
    // The shared statement taken here is released in the finally block, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProcessingStatus.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, codesChanged);
    _argIndex = 3;
    final Long _tmp;
    // startDate becomes the sendTime value. If the converter returns null, sendTime is set to
    // NULL.
    _tmp = DateConverter.dateToTimestamp(startDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(finishDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    // Placeholders 5 and 6 feed the WHERE clause. Binding NULL to either makes the equality
    // unknown, so no row is updated.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 6;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
    }
    // Binding happens before the transaction opens. Only executeUpdateDelete runs inside it, so a
    // failure there rolls back and the statement is still released.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the WHERE clause matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProcessingStatus.release(_stmt);
    }
  }

  // Same bindings and return value as updateProcessingStatus, but the rows end with synchronized =
  // 0, so unsyncedTasks lists them again for the same email.
  @Override
  public int updateTempProcessingStatus(final String appUser, final int codesChanged,
      final String taskId, final Date startDate, final Date finishDate, final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTempProcessingStatus.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    // codesChanged is a primitive int, so placeholder 2 is never NULL here.
    _stmt.bindLong(_argIndex, codesChanged);
    _argIndex = 3;
    final Long _tmp;
    _tmp = DateConverter.dateToTimestamp(startDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(finishDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 6;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
    }
    __db.beginTransaction();
    try {
      // A result of 0 means no row had this taskId and email.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Each release goes back to the same holder that acquired the statement.
      __preparedStmtOfUpdateTempProcessingStatus.release(_stmt);
    }
  }

  // Deletes every row of rci_upload in one transaction, then returns the shared statement to its
  // holder.
  @Override
  public void emptyTable(final String appUser) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is not used, and the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  // Returns every record for one email as new model objects, newest sendTime first. The list is
  // empty when nothing matches, and also when appUser is null, because email = NULL matches no
  // row. Rows with a NULL sendTime come last, since SQLite sorts NULL as the smallest value.
  @Override
  public List<RciUploadModel> tasks(final String appUser) {
    final String _sql = "SELECT * FROM rci_upload where email = ? ORDER BY sendTime DESC";
    // Takes a query object from Room's shared pool, sized for one argument. The finally block
    // releases it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    // The read runs on the calling thread without an explicit transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rciId");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfConstraints = CursorUtil.getColumnIndexOrThrow(_cursor, "constraints");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfScmData = CursorUtil.getColumnIndexOrThrow(_cursor, "scmData");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfCodesChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "codesChanged");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      // The sendTime column holds the model's startDate.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      // Capacity is set to the row count so the list does not grow while it fills.
      final List<RciUploadModel> _result = new ArrayList<RciUploadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RciUploadModel _item;
        final int _tmpId;
        // rciId is read with getInt and set on a fresh model before any other field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new RciUploadModel();
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmp;
        // isNull is checked before reading, so a NULL column hands the converter null, matching
        // how a null converter result was written.
        if (_cursor.isNull(_cursorIndexOfConstraints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConstraints);
        }
        _item.setConstraints(ListHashMapConverter.stringToList(_tmp));
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _item.setCampaignName(_tmpCampaignName);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScmData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScmData);
        }
        _item.setScmData(HashMapConverter.stringToList(_tmp_1));
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpCampaign;
        _tmpCampaign = _cursor.getInt(_cursorIndexOfCampaign);
        _item.setCampaign(_tmpCampaign);
        final int _tmpCodesChanged;
        _tmpCodesChanged = _cursor.getInt(_cursorIndexOfCodesChanged);
        _item.setCodesChanged(_tmpCodesChanged);
        // Any nonzero value reads as true, so the 1 written by updateProcessingStatus reads back
        // as synced.
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        final Date _tmpStartDate;
        final Long _tmp_3;
        // A NULL sendTime passes null to fromTimestamp rather than a number.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfError);
        }
        // The same shared converter that wrote the error column rebuilds the value here.
        _item.setError(__genericErrorConverter.stringToGe(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on a normal return and on
      // an exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one email's records whose sendTime lies between the converted dateFrom and dateTo,
  // both ends included, oldest first. If the dates convert to 1000 and 2000, rows at 1000 and 2000
  // are returned and a row at 2001 is not. If dateFrom converts above dateTo, BETWEEN matches
  // nothing and the list is empty.
  @Override
  public List<RciUploadModel> tasksByDateRange(final String appUser, final Date dateFrom,
      final Date dateTo) {
    // This query sorts ascending, unlike tasks, which sorts newest first.
    final String _sql = "SELECT * FROM rci_upload where email = ? and sendTime BETWEEN ? AND ? ORDER BY sendTime";
    // Three placeholders, in order: email, the lower bound and the upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    final Long _tmp;
    // If the converter returns null for either date, NULL is bound, and a BETWEEN with a NULL
    // bound is never true, so the list comes back empty.
    _tmp = DateConverter.dateToTimestamp(dateFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(dateTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rciId");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfConstraints = CursorUtil.getColumnIndexOrThrow(_cursor, "constraints");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfScmData = CursorUtil.getColumnIndexOrThrow(_cursor, "scmData");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfCodesChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "codesChanged");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final List<RciUploadModel> _result = new ArrayList<RciUploadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RciUploadModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new RciUploadModel();
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfConstraints)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfConstraints);
        }
        _item.setConstraints(ListHashMapConverter.stringToList(_tmp_2));
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _item.setCampaignName(_tmpCampaignName);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScmData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScmData);
        }
        _item.setScmData(HashMapConverter.stringToList(_tmp_3));
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpCampaign;
        _tmpCampaign = _cursor.getInt(_cursorIndexOfCampaign);
        _item.setCampaign(_tmpCampaign);
        final int _tmpCodesChanged;
        _tmpCodesChanged = _cursor.getInt(_cursorIndexOfCodesChanged);
        _item.setCodesChanged(_tmpCodesChanged);
        // Same row-to-model mapping as tasks. A change to how one reader handles a column must be
        // made in all four.
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        final Date _tmpStartDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.fromTimestamp(_tmp_5);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp_6);
        _item.setFinishDate(_tmpFinishDate);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfError);
        }
        _item.setError(__genericErrorConverter.stringToGe(_tmp_7));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the records for one email whose rciId equals taskId. The Integer parameter is compared
  // with the rciId column, not with the string taskId column. The list is empty if nothing
  // matches.
  @Override
  public List<RciUploadModel> getTaskById(final String appUser, final Integer taskId) {
    final String _sql = "SELECT * FROM rci_upload where email = ? and rciId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    // A null taskId binds NULL, so no row matches and the list is empty.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and bound as a long.
      _statement.bindLong(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rciId");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfConstraints = CursorUtil.getColumnIndexOrThrow(_cursor, "constraints");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfScmData = CursorUtil.getColumnIndexOrThrow(_cursor, "scmData");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfCodesChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "codesChanged");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final List<RciUploadModel> _result = new ArrayList<RciUploadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RciUploadModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new RciUploadModel();
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfConstraints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConstraints);
        }
        _item.setConstraints(ListHashMapConverter.stringToList(_tmp));
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _item.setCampaignName(_tmpCampaignName);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScmData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScmData);
        }
        _item.setScmData(HashMapConverter.stringToList(_tmp_1));
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpCampaign;
        _tmpCampaign = _cursor.getInt(_cursorIndexOfCampaign);
        _item.setCampaign(_tmpCampaign);
        final int _tmpCodesChanged;
        _tmpCodesChanged = _cursor.getInt(_cursorIndexOfCodesChanged);
        _item.setCodesChanged(_tmpCodesChanged);
        // Reads the flag the same way as the other readers: zero is false and any other value is
        // true.
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfError);
        }
        _item.setError(__genericErrorConverter.stringToGe(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one email's records with synchronized = 0, in no stated order because the query has no
  // ORDER BY. Rows written by updateTempProcessingStatus, or inserted with synced false, appear
  // here until updateProcessingStatus sets the flag to 1.
  @Override
  public List<RciUploadModel> unsyncedTasks(final String appUser) {
    // The 0 compared here is the value stored for a false synced flag.
    final String _sql = "SELECT * FROM rci_upload where email = ? and synchronized = 0";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rciId");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfConstraints = CursorUtil.getColumnIndexOrThrow(_cursor, "constraints");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfScmData = CursorUtil.getColumnIndexOrThrow(_cursor, "scmData");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfCodesChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "codesChanged");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final List<RciUploadModel> _result = new ArrayList<RciUploadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RciUploadModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new RciUploadModel();
        _item.setId(_tmpId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfConstraints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConstraints);
        }
        _item.setConstraints(ListHashMapConverter.stringToList(_tmp));
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _item.setCampaignName(_tmpCampaignName);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScmData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScmData);
        }
        _item.setScmData(HashMapConverter.stringToList(_tmp_1));
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpCampaign;
        _tmpCampaign = _cursor.getInt(_cursorIndexOfCampaign);
        _item.setCampaign(_tmpCampaign);
        final int _tmpCodesChanged;
        _tmpCodesChanged = _cursor.getInt(_cursorIndexOfCodesChanged);
        _item.setCodesChanged(_tmpCodesChanged);
        // The filter already requires 0 here, so every model this method returns has synced set to
        // false.
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = DateConverter.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfError);
        }
        _item.setError(__genericErrorConverter.stringToGe(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every converter this class uses is either called on its class or
  // created here, so the database does not have to supply any.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
