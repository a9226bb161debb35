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

/** Room 2.6.1's generated form of {@link ScmAssociationDao}, written by hand (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScmAssociationDao_Impl implements ScmAssociationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomAssociation;

  private final EntityDeletionOrUpdateAdapter<ScmAssociation> __updateAdapterOfScmAssociation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssociateRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssociateItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssociationRecord;

  private final EntityInsertionAdapter<ScmAssociation> __insertionAdapterOfScmAssociation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromLuKeyToLuKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromLuKeyToLuNumber;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  private final SharedSQLiteStatement __preparedStmtOfCustomSCMFieldUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssociationsBySessionId;

  public ScmAssociationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteCustomRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE associate_to_lu_number = ? AND associate_to_lu_key = ? AND app_user = ? AND associate_from_lu_key = ? AND campaignid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCustomAssociation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_to_lu_number = ?";
        return _query;
      }
    };
    this.__updateAdapterOfScmAssociation = new EntityDeletionOrUpdateAdapter<ScmAssociation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `TBL_SCM_ASSOCIATION` SET `_id` = ?,`scmjson` = ?,`campaignid` = ?,`qtyperunit` = ?,`createuser` = ?,`createtime` = ?,`updateuser` = ?,`updatetime` = ?,`archiveuser` = ?,`archivetime` = ?,`uploaduser` = ?,`uploadtime` = ?,`uploadstatus` = ?,`associate_from_lu_key` = ?,`associate_from_lu_number` = ?,`associate_to_lu_key` = ?,`associate_to_lu_number` = ?,`session_id` = ?,`app_user` = ?,`associate_to_lu_code` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScmAssociation entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        if (entity.getScmJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScmJson());
        }
        if (entity.getCampaignId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCampaignId());
        }
        statement.bindLong(4, entity.getQtyPerUnit());
        if (entity.getCreateUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreateUser());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreateTime());
        }
        if (entity.getUpdateUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdateUser());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdateTime());
        }
        if (entity.getArchiveUser() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getArchiveUser());
        }
        if (entity.getArchiveTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getArchiveTime());
        }
        if (entity.getUploadUser() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUploadUser());
        }
        statement.bindLong(12, entity.getUploadTime());
        if (entity.getUploadStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUploadStatus());
        }
        if (entity.getAssociateFromLuKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAssociateFromLuKey());
        }
        if (entity.getAssociateFromLuNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAssociateFromLuNumber());
        }
        if (entity.getAssociateToLuKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAssociateToLuKey());
        }
        if (entity.getAssociateToLuNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAssociateToLuNumber());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSessionId());
        }
        if (entity.getAppUser() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAppUser());
        }
        if (entity.getAssociateToLuCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAssociateToLuCode());
        }
        if (entity.get_id() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAssociateRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE associate_from_lu_key = ? AND campaignid = ?  AND app_user = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssociateItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE campaignid = ?  AND app_user = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssociationRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_to_lu_number = ? AND associate_from_lu_number = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfScmAssociation = new EntityInsertionAdapter<ScmAssociation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_SCM_ASSOCIATION` (`_id`,`scmjson`,`campaignid`,`qtyperunit`,`createuser`,`createtime`,`updateuser`,`updatetime`,`archiveuser`,`archivetime`,`uploaduser`,`uploadtime`,`uploadstatus`,`associate_from_lu_key`,`associate_from_lu_number`,`associate_to_lu_key`,`associate_to_lu_number`,`session_id`,`app_user`,`associate_to_lu_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScmAssociation entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        if (entity.getScmJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScmJson());
        }
        if (entity.getCampaignId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCampaignId());
        }
        statement.bindLong(4, entity.getQtyPerUnit());
        if (entity.getCreateUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreateUser());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreateTime());
        }
        if (entity.getUpdateUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdateUser());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdateTime());
        }
        if (entity.getArchiveUser() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getArchiveUser());
        }
        if (entity.getArchiveTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getArchiveTime());
        }
        if (entity.getUploadUser() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUploadUser());
        }
        statement.bindLong(12, entity.getUploadTime());
        if (entity.getUploadStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUploadStatus());
        }
        if (entity.getAssociateFromLuKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAssociateFromLuKey());
        }
        if (entity.getAssociateFromLuNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAssociateFromLuNumber());
        }
        if (entity.getAssociateToLuKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAssociateToLuKey());
        }
        if (entity.getAssociateToLuNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAssociateToLuNumber());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSessionId());
        }
        if (entity.getAppUser() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAppUser());
        }
        if (entity.getAssociateToLuCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAssociateToLuCode());
        }
      }
    };
    this.__preparedStmtOfDeleteFromLuKeyToLuKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_from_lu_key = ? AND associate_to_lu_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromLuKeyToLuNumber = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE app_user = ? AND associate_to_lu_key = ? AND associate_from_lu_number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION";
        return _query;
      }
    };
    this.__preparedStmtOfCustomSCMFieldUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TBL_SCM_ASSOCIATION SET campaignid = ? WHERE campaignid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssociationsBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteCustomRecords(final String appUser, final String campId, final String associateFromLuKey, final String associateToLuKey, final String associateToLuNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomRecords.acquire();
    int _argIndex = 1;
    if (associateToLuNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateToLuNumber);
    }
    _argIndex = 2;
    if (associateToLuKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateToLuKey);
    }
    _argIndex = 3;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
    }
    _argIndex = 4;
    if (associateFromLuKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 5;
    if (campId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campId);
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
      __preparedStmtOfDeleteCustomRecords.release(_stmt);
    }
  }

  @Override
  public void deleteCustomAssociation(final String sessionId, final String associateToLuNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomAssociation.acquire();
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateToLuNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateToLuNumber);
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
      __preparedStmtOfDeleteCustomAssociation.release(_stmt);
    }
  }

  @Override
  public void updateScmFieldAssociation(final ScmAssociation scmAssociation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScmAssociation.handle(scmAssociation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAssociateRecords(final String appUser, final String campId, final String associateFromLuKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssociateRecords.acquire();
    int _argIndex = 1;
    if (associateFromLuKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 2;
    if (campId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campId);
    }
    _argIndex = 3;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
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
      __preparedStmtOfDeleteAssociateRecords.release(_stmt);
    }
  }

  @Override
  public void deleteAssociateItems(final String appUser, final String campId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssociateItems.acquire();
    int _argIndex = 1;
    if (campId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campId);
    }
    _argIndex = 2;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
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
      __preparedStmtOfDeleteAssociateItems.release(_stmt);
    }
  }

  @Override
  public void deleteAssociationRecord(final String sessionId, final String associateToLuNumber, final String associateFromLuNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssociationRecord.acquire();
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateToLuNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateToLuNumber);
    }
    _argIndex = 3;
    if (associateFromLuNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateFromLuNumber);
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
      __preparedStmtOfDeleteAssociationRecord.release(_stmt);
    }
  }

  @Override
  public List<ScmAssociation> queryAllAssociationsByFromLuKey(final String appUser, final String associateFromLuKey, final String campId) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE campaignid = ? AND associate_from_lu_key = ? AND app_user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (campId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campId);
    }
    _argIndex = 2;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 3;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllFromItemByToLuKeyAndFromLuCodeConstant(final String sessionId, final String associateToLuCode, final String associateFromLuKey, final String campId) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_to_lu_code = ? AND associate_from_lu_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateToLuCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuCode);
    }
    _argIndex = 3;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllAssociationsByToLuKeyAndToNumber(final String sessionId, final String associateToLuNumber, final String associateToLuKey, final String associateFromLuKey) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_to_lu_number = ? AND associate_to_lu_key = ? AND associate_from_lu_key = ? ORDER BY createtime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateToLuNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuNumber);
    }
    _argIndex = 3;
    if (associateToLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuKey);
    }
    _argIndex = 4;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllFromItemByToLuKeyAndFromLukeyConstant(final String sessionId, final String associateToLuNumber, final String associateFromLuKey, final String campId) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = ? AND associate_to_lu_number = ? AND associate_from_lu_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateToLuNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuNumber);
    }
    _argIndex = 3;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllAssociationsFromLuKey(final String appUser, final String associateFromLuKey) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE associate_from_lu_key = ? AND app_user = ? ORDER by associate_to_lu_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 2;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertScmAssociation(final ScmAssociation scmAssociation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScmAssociation.insert(scmAssociation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScmAssociation> queryExistingAssociations(final String appUser, final String associateFromLuKey, final String associateToLuKey, final String associateToLuNumber) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE app_user = ? AND associate_from_lu_key = ? AND associate_to_lu_key = ? AND associate_to_lu_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 3;
    if (associateToLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuKey);
    }
    _argIndex = 4;
    if (associateToLuNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteFromLuKeyToLuKey(final String sessionId, final String associateFromLuKey, final String associateToLuKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromLuKeyToLuKey.acquire();
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (associateFromLuKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 3;
    if (associateToLuKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, associateToLuKey);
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
      __preparedStmtOfDeleteFromLuKeyToLuKey.release(_stmt);
    }
  }

  @Override
  public void deleteFromLuKeyToLuNumber(final String appUser, final String luKey, final String luNumberToDelete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromLuKeyToLuNumber.acquire();
    int _argIndex = 1;
    if (appUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    if (luKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, luKey);
    }
    _argIndex = 3;
    if (luNumberToDelete == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, luNumberToDelete);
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
      __preparedStmtOfDeleteFromLuKeyToLuNumber.release(_stmt);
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
  public void customSCMFieldUpdate(final String campaignId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCustomSCMFieldUpdate.acquire();
    int _argIndex = 1;
    if (campaignId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campaignId);
    }
    _argIndex = 2;
    if (campaignId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campaignId);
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
      __preparedStmtOfCustomSCMFieldUpdate.release(_stmt);
    }
  }

  @Override
  public List<ScmAssociation> queryAllAssociationsByFromLuKeyToLuKey(final String appUser, final String associateFromLuKey, final String associateToLuKey) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE app_user = ? AND associate_from_lu_key = ? AND associate_to_lu_key = ? ORDER BY `associate_to_lu_code` COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    _argIndex = 3;
    if (associateToLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateToLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllLiveAssociationsByFromLuKey(final String appUser, final String associateFromLuKey) {
    final String _sql = "SELECT *, COUNT(associate_to_lu_code) AS Counter FROM TBL_SCM_ASSOCIATION WHERE app_user = ? AND associate_from_lu_key = ? GROUP BY associate_to_lu_code ORDER by Counter DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appUser);
    }
    _argIndex = 2;
    if (associateFromLuKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associateFromLuKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScmAssociation> queryAllAssociationsBySessionId(final String sessionId) {
    final String _sql = "SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = ? GROUP BY associate_to_lu_code ORDER BY `associate_from_lu_number` COLLATE NOCASE";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScmJson = CursorUtil.getColumnIndexOrThrow(_cursor, "scmjson");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignid");
      final int _cursorIndexOfQtyPerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyperunit");
      final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createuser");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updateuser");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfArchiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveuser");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archivetime");
      final int _cursorIndexOfUploadUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaduser");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
      final int _cursorIndexOfAssociateFromLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_key");
      final int _cursorIndexOfAssociateFromLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_from_lu_number");
      final int _cursorIndexOfAssociateToLuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_key");
      final int _cursorIndexOfAssociateToLuNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_number");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAppUser = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user");
      final int _cursorIndexOfAssociateToLuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "associate_to_lu_code");
      final List<ScmAssociation> _result = new ArrayList<ScmAssociation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScmAssociation _item;
        _item = new ScmAssociation();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpScmJson;
        if (_cursor.isNull(_cursorIndexOfScmJson)) {
          _tmpScmJson = null;
        } else {
          _tmpScmJson = _cursor.getString(_cursorIndexOfScmJson);
        }
        _item.setScmJson(_tmpScmJson);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final int _tmpQtyPerUnit;
        _tmpQtyPerUnit = _cursor.getInt(_cursorIndexOfQtyPerUnit);
        _item.setQtyPerUnit(_tmpQtyPerUnit);
        final String _tmpCreateUser;
        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
          _tmpCreateUser = null;
        } else {
          _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
        }
        _item.setCreateUser(_tmpCreateUser);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateUser;
        if (_cursor.isNull(_cursorIndexOfUpdateUser)) {
          _tmpUpdateUser = null;
        } else {
          _tmpUpdateUser = _cursor.getString(_cursorIndexOfUpdateUser);
        }
        _item.setUpdateUser(_tmpUpdateUser);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpArchiveUser;
        if (_cursor.isNull(_cursorIndexOfArchiveUser)) {
          _tmpArchiveUser = null;
        } else {
          _tmpArchiveUser = _cursor.getString(_cursorIndexOfArchiveUser);
        }
        _item.setArchiveUser(_tmpArchiveUser);
        final String _tmpArchiveTime;
        if (_cursor.isNull(_cursorIndexOfArchiveTime)) {
          _tmpArchiveTime = null;
        } else {
          _tmpArchiveTime = _cursor.getString(_cursorIndexOfArchiveTime);
        }
        _item.setArchiveTime(_tmpArchiveTime);
        final String _tmpUploadUser;
        if (_cursor.isNull(_cursorIndexOfUploadUser)) {
          _tmpUploadUser = null;
        } else {
          _tmpUploadUser = _cursor.getString(_cursorIndexOfUploadUser);
        }
        _item.setUploadUser(_tmpUploadUser);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final String _tmpAssociateFromLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuKey)) {
          _tmpAssociateFromLuKey = null;
        } else {
          _tmpAssociateFromLuKey = _cursor.getString(_cursorIndexOfAssociateFromLuKey);
        }
        _item.setAssociateFromLuKey(_tmpAssociateFromLuKey);
        final String _tmpAssociateFromLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateFromLuNumber)) {
          _tmpAssociateFromLuNumber = null;
        } else {
          _tmpAssociateFromLuNumber = _cursor.getString(_cursorIndexOfAssociateFromLuNumber);
        }
        _item.setAssociateFromLuNumber(_tmpAssociateFromLuNumber);
        final String _tmpAssociateToLuKey;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuKey)) {
          _tmpAssociateToLuKey = null;
        } else {
          _tmpAssociateToLuKey = _cursor.getString(_cursorIndexOfAssociateToLuKey);
        }
        _item.setAssociateToLuKey(_tmpAssociateToLuKey);
        final String _tmpAssociateToLuNumber;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuNumber)) {
          _tmpAssociateToLuNumber = null;
        } else {
          _tmpAssociateToLuNumber = _cursor.getString(_cursorIndexOfAssociateToLuNumber);
        }
        _item.setAssociateToLuNumber(_tmpAssociateToLuNumber);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpAppUser;
        if (_cursor.isNull(_cursorIndexOfAppUser)) {
          _tmpAppUser = null;
        } else {
          _tmpAppUser = _cursor.getString(_cursorIndexOfAppUser);
        }
        _item.setAppUser(_tmpAppUser);
        final String _tmpAssociateToLuCode;
        if (_cursor.isNull(_cursorIndexOfAssociateToLuCode)) {
          _tmpAssociateToLuCode = null;
        } else {
          _tmpAssociateToLuCode = _cursor.getString(_cursorIndexOfAssociateToLuCode);
        }
        _item.setAssociateToLuCode(_tmpAssociateToLuCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAssociationsBySessionId(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssociationsBySessionId.acquire();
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
      __preparedStmtOfDeleteAssociationsBySessionId.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
