/*
 * Maps WorkOrder objects to and from rows of the SQLite table `workorder` through Room,
 * implementing the WorkOrderDao interface. The constructor prepares three reusable statements on
 * the shared RoomDatabase: an INSERT OR REPLACE, an UPDATE keyed on `_id`, and a DELETE by
 * `appUser`. The write methods each run one of these inside a transaction. The three read methods
 * differ only in their SQL filter and sort order; each copies every column of each row into a new
 * WorkOrder. Every entity statement writes and reads the same 23 columns, so the binding positions
 * and the column names have to stay in step with one another.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method here blocks the calling thread until SQLite finishes. None of them posts
 * work to another thread, so callers choose the thread. The class keeps no state besides the
 * database handle and the prepared statement holders, so the DAO methods can share one instance.
 */
public final class WorkOrderDao_Impl implements WorkOrderDao {
  /**
   * This is the database that owns the connection and the transactions. It is also passed to each
   * statement holder, so all of them compile against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Handles inserting a single entity and a list of them. It supplies the INSERT text and copies a
   * WorkOrder's fields into its 23 placeholders.
   */
  private final EntityInsertionAdapter<WorkOrder> __insertionAdapterOfWorkOrder;

  /**
   * Updates one existing row by its `_id`. It binds the 23 column values and then a 24th value,
   * `_id` again, for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<WorkOrder> __updateAdapterOfWorkOrder;

  /**
   * Holds the DELETE-by-user statement. acquire() lends it out and release() hands it back so it
   * can be reused instead of being compiled again on every call to emptyTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  /**
   * Only creates the three statement holders and keeps the database reference. No SQL runs here.
   */
  public WorkOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkOrder = new EntityInsertionAdapter<WorkOrder>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the same order as the bind calls below, so placeholder n receives
        // the nth column. With OR REPLACE, if a new row collides with a unique or primary key,
        // SQLite deletes the existing row and inserts this one in its place rather than failing.
        return "INSERT OR REPLACE INTO `workorder` (`referenceNumber`,`appUser`,`activate_on_complete`,`clientName`,`externalID`,`productName`,`quantity`,`resolution`,`substrateName`,`expectedDueDate`,`completionDate`,`printerName`,`brandName`,`codeApplication`,`location`,`remarks`,`encodedParameters`,`workOrderId`,`qaState`,`orderState`,`requestedQuantity`,`blurThresholdAdjustment`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkOrder value) {
        // Each field is bound with bindNull when it is null and with its typed bind otherwise.
        // That way a null Java value becomes SQL NULL rather than raising an error. The indexes 1
        // to 23 must follow the column order of createQuery exactly.
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReferenceNumber());
        }
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL. The read methods reverse this by treating any nonzero value as true.
        final Integer _tmp = value.getActivate_on_complete() == null ? null : (value.getActivate_on_complete()?1:0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getClientName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientName());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExternalID());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        // Integer and Long fields are both bound with bindLong. An Integer quantity of 5 widens to
        // 5L, so the stored value is the same.
        if (value.getQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuantity());
        }
        if (value.getResolution() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResolution());
        }
        if (value.getSubstrateName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubstrateName());
        }
        if (value.getExpectedDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpectedDueDate());
        }
        if (value.getCompletionDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompletionDate());
        }
        if (value.getPrinterName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrinterName());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getCodeApplication() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCodeApplication());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        if (value.getEncodedParameters() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEncodedParameters());
        }
        // workOrderId is bound at position 18 as a long. The read methods sort on this column.
        if (value.getWorkOrderId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getWorkOrderId());
        }
        if (value.getQaState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getQaState());
        }
        if (value.getOrderState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getOrderState());
        }
        if (value.getRequestedQuantity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRequestedQuantity());
        }
        if (value.getBlurThresholdAdjustment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBlurThresholdAdjustment());
        }
        // `_id` is bound last, at position 23. When it is null the row is inserted with NULL in
        // that column, and whatever the table declares for `_id` decides the stored value.
        if (value.get_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.get_id());
        }
      }
    };
    this.__updateAdapterOfWorkOrder = new EntityDeletionOrUpdateAdapter<WorkOrder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means that a constraint violation stops this statement, undoes its own changes
        // and raises an error. Every column is overwritten, including ones left null on the
        // object, so a partly filled WorkOrder sets the missing columns to NULL.
        return "UPDATE OR ABORT `workorder` SET `referenceNumber` = ?,`appUser` = ?,`activate_on_complete` = ?,`clientName` = ?,`externalID` = ?,`productName` = ?,`quantity` = ?,`resolution` = ?,`substrateName` = ?,`expectedDueDate` = ?,`completionDate` = ?,`printerName` = ?,`brandName` = ?,`codeApplication` = ?,`location` = ?,`remarks` = ?,`encodedParameters` = ?,`workOrderId` = ?,`qaState` = ?,`orderState` = ?,`requestedQuantity` = ?,`blurThresholdAdjustment` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkOrder value) {
        // Positions 1 to 23 bind exactly as the insertion adapter does. If a column is added, it
        // must be added to both binds and to both SQL strings in the same place.
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReferenceNumber());
        }
        if (value.getAppUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppUser());
        }
        final Integer _tmp = value.getActivate_on_complete() == null ? null : (value.getActivate_on_complete()?1:0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getClientName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientName());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExternalID());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuantity());
        }
        if (value.getResolution() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResolution());
        }
        if (value.getSubstrateName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubstrateName());
        }
        if (value.getExpectedDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpectedDueDate());
        }
        if (value.getCompletionDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompletionDate());
        }
        if (value.getPrinterName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrinterName());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getCodeApplication() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCodeApplication());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        if (value.getEncodedParameters() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEncodedParameters());
        }
        if (value.getWorkOrderId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getWorkOrderId());
        }
        if (value.getQaState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getQaState());
        }
        if (value.getOrderState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getOrderState());
        }
        if (value.getRequestedQuantity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRequestedQuantity());
        }
        if (value.getBlurThresholdAdjustment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBlurThresholdAdjustment());
        }
        // Position 23 is the SET value for `_id`, taken from the same getter as the WHERE value.
        // The key is therefore written back unchanged.
        if (value.get_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.get_id());
        }
        // Position 24 fills `WHERE _id = ?`. If get_id() is null, the comparison `_id = NULL` is
        // never true in SQL, so no row is updated and no error is raised.
        if (value.get_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.get_id());
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose appUser equals the bound value. A NULL binding matches no rows,
        // because `= NULL` is never true.
        final String _query = "DELETE FROM workorder WHERE appUser=?";
        return _query;
      }
    };
  }

  /**
   * All rows are written in one transaction, so either the whole list is stored or none of it. An
   * empty list commits without writing anything.
   */
  @Override
  public void insertAll(final List<WorkOrder> newList) {
    // This is Room's check that the blocking call is not made from inside a suspending
    // transaction; it throws if it is. It runs before any transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts the items one after another. Because of INSERT OR REPLACE, two items
      // with the same key in one list leave only the later one in the table.
      __insertionAdapterOfWorkOrder.insert(newList);
      // The success flag is set only after every insert has returned. If an exception is thrown
      // first, endTransaction in the finally block rolls back all of the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one WorkOrder and returns the row id that SQLite reports for it. The platform's
   * executeInsert returns -1 when no row was inserted.
   */
  @Override
  public Long insert(final WorkOrder workOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read inside the transaction but returned only after the transaction is marked
      // successful. The finally block then ends the transaction and commits.
      final Long _result = __insertionAdapterOfWorkOrder.insertAndReturnId(workOrder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row whose `_id` matches workOrder.get_id(). The adapter's count of affected
   * rows is not passed back, so a caller cannot tell whether a row matched.
   */
  @Override
  public void updateWo(final WorkOrder workOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity and runs the UPDATE. Inside the transaction, a constraint
      // failure propagates and the work is rolled back.
      __updateAdapterOfWorkOrder.handle(workOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all work orders stored for the given appUser. Rows belonging to other users stay in
   * the table.
   */
  @Override
  public void emptyTable(final String appUserEmail) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins, and its single placeholder
    // is bound right after. The finally block below hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    if (appUserEmail == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, appUserEmail);
    }
    // The DELETE runs in its own transaction. If the caller already has one open, this becomes a
    // nested transaction, and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended. Releasing it earlier would
      // let another caller rebind it while this one was still using it.
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  /**
   * Returns the user's work orders whose orderState is 2, 3 or 6, excluding those whose
   * codeApplication matches 'no_auth'. The highest workOrderId comes first.
   */
  @Override
  public List<WorkOrder> getAllWOsNewestFirst(final String appUserEmail) {
    // SQLite's LIKE ignores case for ASCII and treats `_` as any single character. The filter
    // therefore also drops 'NO_AUTH' and 'no-auth'. A row whose codeApplication is NULL is also
    // dropped, because NULL NOT LIKE gives NULL. With DESC, rows whose workOrderId is NULL sort
    // last.
    final String _sql = "SELECT * FROM workorder WHERE orderState IN( 2,3,6 ) AND appUser=?  AND codeApplication NOT LIKE 'no_auth' ORDER by workOrderId DESC ";
    // This takes a pooled query object sized for one argument. It must be released after the
    // cursor closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUserEmail);
    }
    // The blocking-call check comes after binding but before the query runs. Binding touches only
    // the query object and does not touch the database.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live cursor rather than copying it into memory, so it must stay open
    // while rows are read. No cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // `SELECT *` does not fix where each column sits, so every index is looked up by name once,
      // before the loop. A missing column throws here instead of later returning wrong values.
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfActivateOnComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "activate_on_complete");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfSubstrateName = CursorUtil.getColumnIndexOrThrow(_cursor, "substrateName");
      final int _cursorIndexOfExpectedDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedDueDate");
      final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completionDate");
      final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfCodeApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "codeApplication");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfEncodedParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedParameters");
      final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
      final int _cursorIndexOfQaState = CursorUtil.getColumnIndexOrThrow(_cursor, "qaState");
      final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfRequestedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedQuantity");
      final int _cursorIndexOfBlurThresholdAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "blurThresholdAdjustment");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Sizing the list with the row count avoids growing it while rows are added. A query with no
      // matches gives an empty list, never null.
      final List<WorkOrder> _result = new ArrayList<WorkOrder>(_cursor.getCount());
      // Each row becomes a new WorkOrder. Every column is checked with isNull first, so SQL NULL
      // becomes a Java null instead of the 0 or empty value the typed getters would return.
      while (_cursor.moveToNext()) {
        final WorkOrder _item;
        _item = new WorkOrder();
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final Boolean _tmpActivate_on_complete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActivateOnComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActivateOnComplete);
        }
        // Stored 1 becomes true, 0 becomes false, NULL becomes null, and any other nonzero value,
        // for example 2, also becomes true.
        _tmpActivate_on_complete = _tmp == null ? null : _tmp != 0;
        _item.setActivate_on_complete(_tmpActivate_on_complete);
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.setClientName(_tmpClientName);
        final String _tmpExternalID;
        if (_cursor.isNull(_cursorIndexOfExternalID)) {
          _tmpExternalID = null;
        } else {
          _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
        }
        _item.setExternalID(_tmpExternalID);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpSubstrateName;
        if (_cursor.isNull(_cursorIndexOfSubstrateName)) {
          _tmpSubstrateName = null;
        } else {
          _tmpSubstrateName = _cursor.getString(_cursorIndexOfSubstrateName);
        }
        _item.setSubstrateName(_tmpSubstrateName);
        final String _tmpExpectedDueDate;
        if (_cursor.isNull(_cursorIndexOfExpectedDueDate)) {
          _tmpExpectedDueDate = null;
        } else {
          _tmpExpectedDueDate = _cursor.getString(_cursorIndexOfExpectedDueDate);
        }
        _item.setExpectedDueDate(_tmpExpectedDueDate);
        final String _tmpCompletionDate;
        if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
          _tmpCompletionDate = null;
        } else {
          _tmpCompletionDate = _cursor.getString(_cursorIndexOfCompletionDate);
        }
        _item.setCompletionDate(_tmpCompletionDate);
        final String _tmpPrinterName;
        if (_cursor.isNull(_cursorIndexOfPrinterName)) {
          _tmpPrinterName = null;
        } else {
          _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
        }
        _item.setPrinterName(_tmpPrinterName);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        _item.setBrandName(_tmpBrandName);
        final String _tmpCodeApplication;
        if (_cursor.isNull(_cursorIndexOfCodeApplication)) {
          _tmpCodeApplication = null;
        } else {
          _tmpCodeApplication = _cursor.getString(_cursorIndexOfCodeApplication);
        }
        _item.setCodeApplication(_tmpCodeApplication);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final String _tmpEncodedParameters;
        if (_cursor.isNull(_cursorIndexOfEncodedParameters)) {
          _tmpEncodedParameters = null;
        } else {
          _tmpEncodedParameters = _cursor.getString(_cursorIndexOfEncodedParameters);
        }
        _item.setEncodedParameters(_tmpEncodedParameters);
        // workOrderId and `_id` are read with getLong, matching their Long setters. The other
        // integer columns are read with getInt.
        final Long _tmpWorkOrderId;
        if (_cursor.isNull(_cursorIndexOfWorkOrderId)) {
          _tmpWorkOrderId = null;
        } else {
          _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
        }
        _item.setWorkOrderId(_tmpWorkOrderId);
        final Integer _tmpQaState;
        if (_cursor.isNull(_cursorIndexOfQaState)) {
          _tmpQaState = null;
        } else {
          _tmpQaState = _cursor.getInt(_cursorIndexOfQaState);
        }
        _item.setQaState(_tmpQaState);
        final Integer _tmpOrderState;
        if (_cursor.isNull(_cursorIndexOfOrderState)) {
          _tmpOrderState = null;
        } else {
          _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        }
        _item.setOrderState(_tmpOrderState);
        final Integer _tmpRequestedQuantity;
        if (_cursor.isNull(_cursorIndexOfRequestedQuantity)) {
          _tmpRequestedQuantity = null;
        } else {
          _tmpRequestedQuantity = _cursor.getInt(_cursorIndexOfRequestedQuantity);
        }
        _item.setRequestedQuantity(_tmpRequestedQuantity);
        final Integer _tmpBlurThresholdAdjustment;
        if (_cursor.isNull(_cursorIndexOfBlurThresholdAdjustment)) {
          _tmpBlurThresholdAdjustment = null;
        } else {
          _tmpBlurThresholdAdjustment = _cursor.getInt(_cursorIndexOfBlurThresholdAdjustment);
        }
        _item.setBlurThresholdAdjustment(_tmpBlurThresholdAdjustment);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      // The list is returned in the cursor's row order, which is the ORDER BY of the SQL.
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool even when mapping a row
      // throws. The close comes first, so the pool never takes back a query that an open cursor
      // still uses.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes the same filter as getAllWOsNewestFirst but sorts by workOrderId ascending. Rows whose
   * workOrderId is NULL come first here, because SQLite ranks NULL below every value.
   */
  @Override
  public List<WorkOrder> getAllWOsOldestFirst(final String appUserEmail) {
    // Apart from ASC in place of DESC and one space, the text matches the newest-first query. A
    // change to the filter should be made in both methods.
    final String _sql = "SELECT * FROM workorder WHERE orderState IN( 2,3,6 ) AND appUser=? AND codeApplication NOT LIKE 'no_auth' ORDER by workOrderId ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUserEmail);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfActivateOnComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "activate_on_complete");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfSubstrateName = CursorUtil.getColumnIndexOrThrow(_cursor, "substrateName");
      final int _cursorIndexOfExpectedDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedDueDate");
      final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completionDate");
      final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfCodeApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "codeApplication");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfEncodedParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedParameters");
      final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
      final int _cursorIndexOfQaState = CursorUtil.getColumnIndexOrThrow(_cursor, "qaState");
      final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfRequestedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedQuantity");
      final int _cursorIndexOfBlurThresholdAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "blurThresholdAdjustment");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<WorkOrder> _result = new ArrayList<WorkOrder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkOrder _item;
        _item = new WorkOrder();
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final Boolean _tmpActivate_on_complete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActivateOnComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActivateOnComplete);
        }
        // This applies the same 1/0/NULL to true/false/null rule as the other read methods, so all
        // three return identical objects for identical rows.
        _tmpActivate_on_complete = _tmp == null ? null : _tmp != 0;
        _item.setActivate_on_complete(_tmpActivate_on_complete);
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.setClientName(_tmpClientName);
        final String _tmpExternalID;
        if (_cursor.isNull(_cursorIndexOfExternalID)) {
          _tmpExternalID = null;
        } else {
          _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
        }
        _item.setExternalID(_tmpExternalID);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpSubstrateName;
        if (_cursor.isNull(_cursorIndexOfSubstrateName)) {
          _tmpSubstrateName = null;
        } else {
          _tmpSubstrateName = _cursor.getString(_cursorIndexOfSubstrateName);
        }
        _item.setSubstrateName(_tmpSubstrateName);
        final String _tmpExpectedDueDate;
        if (_cursor.isNull(_cursorIndexOfExpectedDueDate)) {
          _tmpExpectedDueDate = null;
        } else {
          _tmpExpectedDueDate = _cursor.getString(_cursorIndexOfExpectedDueDate);
        }
        _item.setExpectedDueDate(_tmpExpectedDueDate);
        final String _tmpCompletionDate;
        if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
          _tmpCompletionDate = null;
        } else {
          _tmpCompletionDate = _cursor.getString(_cursorIndexOfCompletionDate);
        }
        _item.setCompletionDate(_tmpCompletionDate);
        final String _tmpPrinterName;
        if (_cursor.isNull(_cursorIndexOfPrinterName)) {
          _tmpPrinterName = null;
        } else {
          _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
        }
        _item.setPrinterName(_tmpPrinterName);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        _item.setBrandName(_tmpBrandName);
        final String _tmpCodeApplication;
        if (_cursor.isNull(_cursorIndexOfCodeApplication)) {
          _tmpCodeApplication = null;
        } else {
          _tmpCodeApplication = _cursor.getString(_cursorIndexOfCodeApplication);
        }
        _item.setCodeApplication(_tmpCodeApplication);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final String _tmpEncodedParameters;
        if (_cursor.isNull(_cursorIndexOfEncodedParameters)) {
          _tmpEncodedParameters = null;
        } else {
          _tmpEncodedParameters = _cursor.getString(_cursorIndexOfEncodedParameters);
        }
        _item.setEncodedParameters(_tmpEncodedParameters);
        final Long _tmpWorkOrderId;
        if (_cursor.isNull(_cursorIndexOfWorkOrderId)) {
          _tmpWorkOrderId = null;
        } else {
          _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
        }
        _item.setWorkOrderId(_tmpWorkOrderId);
        final Integer _tmpQaState;
        if (_cursor.isNull(_cursorIndexOfQaState)) {
          _tmpQaState = null;
        } else {
          _tmpQaState = _cursor.getInt(_cursorIndexOfQaState);
        }
        _item.setQaState(_tmpQaState);
        final Integer _tmpOrderState;
        if (_cursor.isNull(_cursorIndexOfOrderState)) {
          _tmpOrderState = null;
        } else {
          _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        }
        _item.setOrderState(_tmpOrderState);
        final Integer _tmpRequestedQuantity;
        if (_cursor.isNull(_cursorIndexOfRequestedQuantity)) {
          _tmpRequestedQuantity = null;
        } else {
          _tmpRequestedQuantity = _cursor.getInt(_cursorIndexOfRequestedQuantity);
        }
        _item.setRequestedQuantity(_tmpRequestedQuantity);
        final Integer _tmpBlurThresholdAdjustment;
        if (_cursor.isNull(_cursorIndexOfBlurThresholdAdjustment)) {
          _tmpBlurThresholdAdjustment = null;
        } else {
          _tmpBlurThresholdAdjustment = _cursor.getInt(_cursorIndexOfBlurThresholdAdjustment);
        }
        _item.setBlurThresholdAdjustment(_tmpBlurThresholdAdjustment);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's work orders whose orderState is exactly 3, sorted by referenceNumber with
   * ASCII case ignored. Unlike the other two queries, it does not filter on codeApplication.
   */
  @Override
  public List<WorkOrder> getAllShippingWOs(final String appUserEmail) {
    // UPPER makes 'abc-2' sort as 'ABC-2', so it lands after 'ABC-1' rather than after every
    // uppercase value. A NULL referenceNumber sorts first, and rows that tie have no defined
    // order.
    final String _sql = "SELECT * FROM workorder WHERE  orderState IN( 3 ) AND appUser=? ORDER by UPPER( referenceNumber )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUserEmail);
    }
    // The same blocking-call check as the other reads, done just before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "appUser");
      final int _cursorIndexOfActivateOnComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "activate_on_complete");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfSubstrateName = CursorUtil.getColumnIndexOrThrow(_cursor, "substrateName");
      final int _cursorIndexOfExpectedDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedDueDate");
      final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completionDate");
      final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfCodeApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "codeApplication");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfEncodedParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedParameters");
      final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
      final int _cursorIndexOfQaState = CursorUtil.getColumnIndexOrThrow(_cursor, "qaState");
      final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfRequestedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedQuantity");
      final int _cursorIndexOfBlurThresholdAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "blurThresholdAdjustment");
      // Column indexes are looked up once per call. The mapping below is the same as in the other
      // two read methods.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<WorkOrder> _result = new ArrayList<WorkOrder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkOrder _item;
        _item = new WorkOrder();
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final Boolean _tmpActivate_on_complete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActivateOnComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActivateOnComplete);
        }
        // A nonzero stored value becomes true and NULL stays null, the same as in the other read
        // methods.
        _tmpActivate_on_complete = _tmp == null ? null : _tmp != 0;
        _item.setActivate_on_complete(_tmpActivate_on_complete);
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.setClientName(_tmpClientName);
        final String _tmpExternalID;
        if (_cursor.isNull(_cursorIndexOfExternalID)) {
          _tmpExternalID = null;
        } else {
          _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
        }
        _item.setExternalID(_tmpExternalID);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpSubstrateName;
        if (_cursor.isNull(_cursorIndexOfSubstrateName)) {
          _tmpSubstrateName = null;
        } else {
          _tmpSubstrateName = _cursor.getString(_cursorIndexOfSubstrateName);
        }
        _item.setSubstrateName(_tmpSubstrateName);
        final String _tmpExpectedDueDate;
        if (_cursor.isNull(_cursorIndexOfExpectedDueDate)) {
          _tmpExpectedDueDate = null;
        } else {
          _tmpExpectedDueDate = _cursor.getString(_cursorIndexOfExpectedDueDate);
        }
        _item.setExpectedDueDate(_tmpExpectedDueDate);
        final String _tmpCompletionDate;
        if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
          _tmpCompletionDate = null;
        } else {
          _tmpCompletionDate = _cursor.getString(_cursorIndexOfCompletionDate);
        }
        _item.setCompletionDate(_tmpCompletionDate);
        final String _tmpPrinterName;
        if (_cursor.isNull(_cursorIndexOfPrinterName)) {
          _tmpPrinterName = null;
        } else {
          _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
        }
        _item.setPrinterName(_tmpPrinterName);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        _item.setBrandName(_tmpBrandName);
        final String _tmpCodeApplication;
        if (_cursor.isNull(_cursorIndexOfCodeApplication)) {
          _tmpCodeApplication = null;
        } else {
          _tmpCodeApplication = _cursor.getString(_cursorIndexOfCodeApplication);
        }
        _item.setCodeApplication(_tmpCodeApplication);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final String _tmpEncodedParameters;
        if (_cursor.isNull(_cursorIndexOfEncodedParameters)) {
          _tmpEncodedParameters = null;
        } else {
          _tmpEncodedParameters = _cursor.getString(_cursorIndexOfEncodedParameters);
        }
        _item.setEncodedParameters(_tmpEncodedParameters);
        final Long _tmpWorkOrderId;
        if (_cursor.isNull(_cursorIndexOfWorkOrderId)) {
          _tmpWorkOrderId = null;
        } else {
          _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
        }
        _item.setWorkOrderId(_tmpWorkOrderId);
        final Integer _tmpQaState;
        if (_cursor.isNull(_cursorIndexOfQaState)) {
          _tmpQaState = null;
        } else {
          _tmpQaState = _cursor.getInt(_cursorIndexOfQaState);
        }
        _item.setQaState(_tmpQaState);
        final Integer _tmpOrderState;
        if (_cursor.isNull(_cursorIndexOfOrderState)) {
          _tmpOrderState = null;
        } else {
          _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        }
        _item.setOrderState(_tmpOrderState);
        final Integer _tmpRequestedQuantity;
        if (_cursor.isNull(_cursorIndexOfRequestedQuantity)) {
          _tmpRequestedQuantity = null;
        } else {
          _tmpRequestedQuantity = _cursor.getInt(_cursorIndexOfRequestedQuantity);
        }
        _item.setRequestedQuantity(_tmpRequestedQuantity);
        final Integer _tmpBlurThresholdAdjustment;
        if (_cursor.isNull(_cursorIndexOfBlurThresholdAdjustment)) {
          _tmpBlurThresholdAdjustment = null;
        } else {
          _tmpBlurThresholdAdjustment = _cursor.getInt(_cursorIndexOfBlurThresholdAdjustment);
        }
        _item.setBlurThresholdAdjustment(_tmpBlurThresholdAdjustment);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      // The result keeps the UPPER(referenceNumber) order produced by SQLite; nothing is sorted
      // again in Java.
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including a column lookup that
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO uses no Room type converters. The only non-primitive
   * conversion, Boolean to integer, is written out in the bind and read code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
