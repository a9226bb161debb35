package com.renvorio.android.enterprise.room;

import android.database.Cursor;
import androidx.annotation.NonNull;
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

/** Room 2.6.1's generated form of {@link ScmOnlyUpdateDao}, written by hand (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScmOnlyUpdateDao_Impl implements ScmOnlyUpdateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScmOnlyUpdateItem> __insertionAdapterOfScmOnlyUpdateItem;

  private final EntityDeletionOrUpdateAdapter<ScmOnlyUpdateItem> __updateAdapterOfScmOnlyUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsBySessionId;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public ScmOnlyUpdateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScmOnlyUpdateItem = new EntityInsertionAdapter<ScmOnlyUpdateItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_SCM_ONLY_UPDATE` (`session_id`,`data_key_value`,`data_key`,`our_code`,`scmjson`,`serial_number`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScmOnlyUpdateItem entity) {
        statement.bindLong(1, entity.getSessionId());
        statement.bindString(2, entity.getDataKeyValue());
        if (entity.getDataKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDataKey());
        }
        final int _tmp = entity.isOurCode() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getScmJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScmJson());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSerialNumber());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
      }
    };
    this.__updateAdapterOfScmOnlyUpdateItem = new EntityDeletionOrUpdateAdapter<ScmOnlyUpdateItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `TBL_SCM_ONLY_UPDATE` SET `session_id` = ?,`data_key_value` = ?,`data_key` = ?,`our_code` = ?,`scmjson` = ?,`serial_number` = ?,`status` = ? WHERE `session_id` = ? AND `data_key_value` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScmOnlyUpdateItem entity) {
        statement.bindLong(1, entity.getSessionId());
        statement.bindString(2, entity.getDataKeyValue());
        if (entity.getDataKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDataKey());
        }
        final int _tmp = entity.isOurCode() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getScmJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScmJson());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSerialNumber());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        statement.bindLong(8, entity.getSessionId());
        statement.bindString(9, entity.getDataKeyValue());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ONLY_UPDATE WHERE session_id = ? AND data_key_value = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemsBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ONLY_UPDATE WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ONLY_UPDATE";
        return _query;
      }
    };
  }

  @Override
  public void insertField(final ScmOnlyUpdateItem scmOnlyUpdateField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScmOnlyUpdateItem.insert(scmOnlyUpdateField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateField(final ScmOnlyUpdateItem scmOnlyUpdateField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScmOnlyUpdateItem.handle(scmOnlyUpdateField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String key, final String luKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (luKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, luKey);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteItemsBySessionId(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsBySessionId.acquire();
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItemsBySessionId.release(_stmt);
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  @Override
  public List<ScmOnlyUpdateItem> getAllBySessionId(final String sessionId) {
    final String _sql = "SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfDataKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key_value");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
      final int _cursorIndexOfOurCode = CursorUtil.getColumnIndexOrThrow(_cursor, "our_code");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ScmOnlyUpdateItem> _result = new ArrayList<ScmOnlyUpdateItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmOnlyUpdateItem _item;
        _item = new ScmOnlyUpdateItem();
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final String _tmpDataKeyValue;
        _tmpDataKeyValue = _cursor.getString(_cursorIndexOfDataKeyValue);
        _item.setDataKeyValue(_tmpDataKeyValue);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _item.setDataKey(_tmpDataKey);
        final boolean _tmpOurCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOurCode);
        _tmpOurCode = _tmp != 0;
        _item.setOurCode(_tmpOurCode);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmOnlyUpdateItem> getAllBySessionIdAndFromLuKey(final String sessionId, final String fromLuKey) {
    final String _sql = "SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = ? AND data_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (fromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfDataKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key_value");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
      final int _cursorIndexOfOurCode = CursorUtil.getColumnIndexOrThrow(_cursor, "our_code");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ScmOnlyUpdateItem> _result = new ArrayList<ScmOnlyUpdateItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmOnlyUpdateItem _item;
        _item = new ScmOnlyUpdateItem();
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final String _tmpDataKeyValue;
        _tmpDataKeyValue = _cursor.getString(_cursorIndexOfDataKeyValue);
        _item.setDataKeyValue(_tmpDataKeyValue);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _item.setDataKey(_tmpDataKey);
        final boolean _tmpOurCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOurCode);
        _tmpOurCode = _tmp != 0;
        _item.setOurCode(_tmpOurCode);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScmOnlyUpdateItem getItem(final String sessionId, final String luKey) {
    final String _sql = "SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = ? AND data_key_value = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (luKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, luKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfDataKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key_value");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
      final int _cursorIndexOfOurCode = CursorUtil.getColumnIndexOrThrow(_cursor, "our_code");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ScmOnlyUpdateItem _result;
      if (_cursor.moveToFirst()) {
        _result = new ScmOnlyUpdateItem();
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _result.setSessionId(_tmpSessionId);
        final String _tmpDataKeyValue;
        _tmpDataKeyValue = _cursor.getString(_cursorIndexOfDataKeyValue);
        _result.setDataKeyValue(_tmpDataKeyValue);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _result.setDataKey(_tmpDataKey);
        final boolean _tmpOurCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOurCode);
        _tmpOurCode = _tmp != 0;
        _result.setOurCode(_tmpOurCode);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _result.setScmJson(_tmpScmJson);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
