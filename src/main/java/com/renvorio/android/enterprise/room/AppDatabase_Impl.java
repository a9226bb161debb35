package com.renvorio.android.enterprise.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room 2.6.1's generated form of {@link AppDatabase}, written by hand (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile CampaignDao _campaignDao;

  private volatile ScmDao _scmDao;

  private volatile ScmAssociationDao _scmAssociationDao;

  private volatile ScmOnlyUpdateDao _scmOnlyUpdateDao;

  private volatile ScmSessionDao _scmSessionDao;

  private volatile UploadHistoryDao _uploadDao;

  private volatile WorkOrderDao _workOrderDao;

  private volatile TaskV2Dao _taskV2Dao;

  private volatile LookupResultDao _lookupResultDao;

  private volatile LocalMembershipDao _localMembershipDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `campaign` (`_id` INTEGER NOT NULL, `appUser` TEXT, `name` TEXT, `description` TEXT, `steTasks` TEXT, `campaignId` INTEGER, `scmOptions` TEXT, `creationDate` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_SCMFIELD` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `appUser` TEXT, `campaignId` TEXT, `scmId` TEXT, `checked` INTEGER NOT NULL, `saveTime` INTEGER, `scmField` TEXT, `scmName` TEXT, `scmValue` TEXT, `scmKey` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_SCM_ASSOCIATION` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `scmjson` TEXT, `campaignid` TEXT, `qtyperunit` INTEGER NOT NULL, `createuser` TEXT, `createtime` TEXT, `updateuser` TEXT, `updatetime` TEXT, `archiveuser` TEXT, `archivetime` TEXT, `uploaduser` TEXT, `uploadtime` INTEGER NOT NULL, `uploadstatus` TEXT, `associate_from_lu_key` TEXT, `associate_from_lu_number` TEXT, `associate_to_lu_key` TEXT, `associate_to_lu_number` TEXT, `session_id` INTEGER, `app_user` TEXT, `associate_to_lu_code` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_SCM_ONLY_UPDATE` (`session_id` INTEGER NOT NULL, `data_key_value` TEXT NOT NULL, `data_key` TEXT, `our_code` INTEGER NOT NULL, `scmjson` TEXT, `serial_number` TEXT, `status` TEXT, PRIMARY KEY(`session_id`, `data_key_value`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scmsession` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appUser` TEXT, `campaignId` TEXT, `campaignName` TEXT, `associateFromLuKey` TEXT, `associateFromLuName` TEXT, `associateToLuName` TEXT, `associateToName` TEXT, `associateToNumber` TEXT, `associateToId` INTEGER NOT NULL, `associateToLuKey` TEXT, `associateToRegex` TEXT, `associateFromRegex` TEXT, `associateFromLuPosition` INTEGER NOT NULL, `campaignProducts` TEXT NOT NULL, `scmFields` TEXT NOT NULL, `associateToSpinnerNamesList` TEXT NOT NULL, `associateToSpinnerKeysList` TEXT NOT NULL, `scmEnabled` INTEGER, `rangeScanEnabled` INTEGER, `scanningMode` INTEGER NOT NULL, `scmMode` INTEGER NOT NULL, `rangeSession` TEXT NOT NULL, `nonRangeSession` TEXT NOT NULL, `steTasks` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `rci_upload` (`rciId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `constraints` TEXT NOT NULL, `campaignName` TEXT, `taskName` TEXT, `scmData` TEXT NOT NULL, `taskId` TEXT, `campaign` INTEGER NOT NULL, `codesChanged` INTEGER NOT NULL, `synchronized` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `state` TEXT NOT NULL, `reference` TEXT NOT NULL, `error` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `workorder` (`referenceNumber` TEXT, `appUser` TEXT, `activate_on_complete` INTEGER, `clientName` TEXT, `externalID` TEXT, `productName` TEXT, `quantity` INTEGER, `resolution` TEXT, `substrateName` TEXT, `expectedDueDate` TEXT, `completionDate` TEXT, `printerName` TEXT, `brandName` TEXT, `codeApplication` TEXT, `location` TEXT, `remarks` TEXT, `encodedParameters` TEXT, `workOrderId` INTEGER, `qaState` INTEGER, `orderState` INTEGER, `requestedQuantity` INTEGER, `blurThresholdAdjustment` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Taskv2` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appUser` TEXT, `campaignId` INTEGER NOT NULL, `campaignName` TEXT NOT NULL, `version` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `$schema` TEXT, `access` TEXT, `translations` TEXT, `tasks` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBLookupResultBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `displayDate` INTEGER NOT NULL, `colorInt` INTEGER, `resultColorType` INTEGER, `scanResultType` TEXT, `scanResultText` TEXT, `task` TEXT, `scanResultDetails` TEXT NOT NULL, `codeInfo` TEXT, `NFCLookupInfo` TEXT, `authResponse` TEXT, `topHeader` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `membership` (`id` INTEGER NOT NULL, `email` TEXT, `companyName` TEXT, `isIgnore` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `role` TEXT, `isAccept` INTEGER NOT NULL, `active` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `loginMethod` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b596e0a9653686908a9b1652ce9bb57')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `campaign`");
        db.execSQL("DROP TABLE IF EXISTS `TBL_SCMFIELD`");
        db.execSQL("DROP TABLE IF EXISTS `TBL_SCM_ASSOCIATION`");
        db.execSQL("DROP TABLE IF EXISTS `TBL_SCM_ONLY_UPDATE`");
        db.execSQL("DROP TABLE IF EXISTS `scmsession`");
        db.execSQL("DROP TABLE IF EXISTS `rci_upload`");
        db.execSQL("DROP TABLE IF EXISTS `workorder`");
        db.execSQL("DROP TABLE IF EXISTS `Taskv2`");
        db.execSQL("DROP TABLE IF EXISTS `DBLookupResultBean`");
        db.execSQL("DROP TABLE IF EXISTS `membership`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCampaign = new HashMap<String, TableInfo.Column>(8);
        _columnsCampaign.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("appUser", new TableInfo.Column("appUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("steTasks", new TableInfo.Column("steTasks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("scmOptions", new TableInfo.Column("scmOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaign = new TableInfo("campaign", _columnsCampaign, _foreignKeysCampaign, _indicesCampaign);
        final TableInfo _existingCampaign = TableInfo.read(db, "campaign");
        if (!_infoCampaign.equals(_existingCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "campaign(com.renvorio.android.enterprise.room.Campaign).\n"
                  + " Expected:\n" + _infoCampaign + "\n"
                  + " Found:\n" + _existingCampaign);
        }
        final HashMap<String, TableInfo.Column> _columnsTBL_SCMFIELD = new HashMap<String, TableInfo.Column>(10);
        _columnsTBL_SCMFIELD.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("appUser", new TableInfo.Column("appUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("scmId", new TableInfo.Column("scmId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("scmField", new TableInfo.Column("scmField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("scmName", new TableInfo.Column("scmName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("scmValue", new TableInfo.Column("scmValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCMFIELD.put("scmKey", new TableInfo.Column("scmKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBL_SCMFIELD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBL_SCMFIELD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBL_SCMFIELD = new TableInfo("TBL_SCMFIELD", _columnsTBL_SCMFIELD, _foreignKeysTBL_SCMFIELD, _indicesTBL_SCMFIELD);
        final TableInfo _existingTBL_SCMFIELD = TableInfo.read(db, "TBL_SCMFIELD");
        if (!_infoTBL_SCMFIELD.equals(_existingTBL_SCMFIELD)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_SCMFIELD(com.renvorio.android.enterprise.room.ScmFieldData).\n"
                  + " Expected:\n" + _infoTBL_SCMFIELD + "\n"
                  + " Found:\n" + _existingTBL_SCMFIELD);
        }
        final HashMap<String, TableInfo.Column> _columnsTBL_SCM_ASSOCIATION = new HashMap<String, TableInfo.Column>(20);
        _columnsTBL_SCM_ASSOCIATION.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("scmjson", new TableInfo.Column("scmjson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("campaignid", new TableInfo.Column("campaignid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("qtyperunit", new TableInfo.Column("qtyperunit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("createuser", new TableInfo.Column("createuser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("createtime", new TableInfo.Column("createtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("updateuser", new TableInfo.Column("updateuser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("updatetime", new TableInfo.Column("updatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("archiveuser", new TableInfo.Column("archiveuser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("archivetime", new TableInfo.Column("archivetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("uploaduser", new TableInfo.Column("uploaduser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("uploadtime", new TableInfo.Column("uploadtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("uploadstatus", new TableInfo.Column("uploadstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("associate_from_lu_key", new TableInfo.Column("associate_from_lu_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("associate_from_lu_number", new TableInfo.Column("associate_from_lu_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("associate_to_lu_key", new TableInfo.Column("associate_to_lu_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("associate_to_lu_number", new TableInfo.Column("associate_to_lu_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("session_id", new TableInfo.Column("session_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("app_user", new TableInfo.Column("app_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ASSOCIATION.put("associate_to_lu_code", new TableInfo.Column("associate_to_lu_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBL_SCM_ASSOCIATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBL_SCM_ASSOCIATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBL_SCM_ASSOCIATION = new TableInfo("TBL_SCM_ASSOCIATION", _columnsTBL_SCM_ASSOCIATION, _foreignKeysTBL_SCM_ASSOCIATION, _indicesTBL_SCM_ASSOCIATION);
        final TableInfo _existingTBL_SCM_ASSOCIATION = TableInfo.read(db, "TBL_SCM_ASSOCIATION");
        if (!_infoTBL_SCM_ASSOCIATION.equals(_existingTBL_SCM_ASSOCIATION)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_SCM_ASSOCIATION(com.renvorio.android.enterprise.room.ScmAssociation).\n"
                  + " Expected:\n" + _infoTBL_SCM_ASSOCIATION + "\n"
                  + " Found:\n" + _existingTBL_SCM_ASSOCIATION);
        }
        final HashMap<String, TableInfo.Column> _columnsTBL_SCM_ONLY_UPDATE = new HashMap<String, TableInfo.Column>(7);
        _columnsTBL_SCM_ONLY_UPDATE.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("data_key_value", new TableInfo.Column("data_key_value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("data_key", new TableInfo.Column("data_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("our_code", new TableInfo.Column("our_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("scmjson", new TableInfo.Column("scmjson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBL_SCM_ONLY_UPDATE.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBL_SCM_ONLY_UPDATE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBL_SCM_ONLY_UPDATE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBL_SCM_ONLY_UPDATE = new TableInfo("TBL_SCM_ONLY_UPDATE", _columnsTBL_SCM_ONLY_UPDATE, _foreignKeysTBL_SCM_ONLY_UPDATE, _indicesTBL_SCM_ONLY_UPDATE);
        final TableInfo _existingTBL_SCM_ONLY_UPDATE = TableInfo.read(db, "TBL_SCM_ONLY_UPDATE");
        if (!_infoTBL_SCM_ONLY_UPDATE.equals(_existingTBL_SCM_ONLY_UPDATE)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_SCM_ONLY_UPDATE(com.renvorio.android.enterprise.room.ScmOnlyUpdateItem).\n"
                  + " Expected:\n" + _infoTBL_SCM_ONLY_UPDATE + "\n"
                  + " Found:\n" + _existingTBL_SCM_ONLY_UPDATE);
        }
        final HashMap<String, TableInfo.Column> _columnsScmsession = new HashMap<String, TableInfo.Column>(25);
        _columnsScmsession.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("appUser", new TableInfo.Column("appUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("campaignName", new TableInfo.Column("campaignName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateFromLuKey", new TableInfo.Column("associateFromLuKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateFromLuName", new TableInfo.Column("associateFromLuName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToLuName", new TableInfo.Column("associateToLuName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToName", new TableInfo.Column("associateToName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToNumber", new TableInfo.Column("associateToNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToId", new TableInfo.Column("associateToId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToLuKey", new TableInfo.Column("associateToLuKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToRegex", new TableInfo.Column("associateToRegex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateFromRegex", new TableInfo.Column("associateFromRegex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateFromLuPosition", new TableInfo.Column("associateFromLuPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("campaignProducts", new TableInfo.Column("campaignProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("scmFields", new TableInfo.Column("scmFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToSpinnerNamesList", new TableInfo.Column("associateToSpinnerNamesList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("associateToSpinnerKeysList", new TableInfo.Column("associateToSpinnerKeysList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("scmEnabled", new TableInfo.Column("scmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("rangeScanEnabled", new TableInfo.Column("rangeScanEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("scanningMode", new TableInfo.Column("scanningMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("scmMode", new TableInfo.Column("scmMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("rangeSession", new TableInfo.Column("rangeSession", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("nonRangeSession", new TableInfo.Column("nonRangeSession", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScmsession.put("steTasks", new TableInfo.Column("steTasks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScmsession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScmsession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScmsession = new TableInfo("scmsession", _columnsScmsession, _foreignKeysScmsession, _indicesScmsession);
        final TableInfo _existingScmsession = TableInfo.read(db, "scmsession");
        if (!_infoScmsession.equals(_existingScmsession)) {
          return new RoomOpenHelper.ValidationResult(false, "scmsession(com.renvorio.android.enterprise.model.ScmSession).\n"
                  + " Expected:\n" + _infoScmsession + "\n"
                  + " Found:\n" + _existingScmsession);
        }
        final HashMap<String, TableInfo.Column> _columnsRci_upload = new HashMap<String, TableInfo.Column>(15);
        _columnsRci_upload.put("rciId", new TableInfo.Column("rciId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("constraints", new TableInfo.Column("constraints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("campaignName", new TableInfo.Column("campaignName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("scmData", new TableInfo.Column("scmData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("campaign", new TableInfo.Column("campaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("codesChanged", new TableInfo.Column("codesChanged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("synchronized", new TableInfo.Column("synchronized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("finishDate", new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("reference", new TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRci_upload.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRci_upload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRci_upload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRci_upload = new TableInfo("rci_upload", _columnsRci_upload, _foreignKeysRci_upload, _indicesRci_upload);
        final TableInfo _existingRci_upload = TableInfo.read(db, "rci_upload");
        if (!_infoRci_upload.equals(_existingRci_upload)) {
          return new RoomOpenHelper.ValidationResult(false, "rci_upload(com.renvorio.android.enterprise.model.RciUploadModel).\n"
                  + " Expected:\n" + _infoRci_upload + "\n"
                  + " Found:\n" + _existingRci_upload);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkorder = new HashMap<String, TableInfo.Column>(23);
        _columnsWorkorder.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("appUser", new TableInfo.Column("appUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("activate_on_complete", new TableInfo.Column("activate_on_complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("externalID", new TableInfo.Column("externalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("substrateName", new TableInfo.Column("substrateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("expectedDueDate", new TableInfo.Column("expectedDueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("completionDate", new TableInfo.Column("completionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("printerName", new TableInfo.Column("printerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("codeApplication", new TableInfo.Column("codeApplication", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("encodedParameters", new TableInfo.Column("encodedParameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("workOrderId", new TableInfo.Column("workOrderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("qaState", new TableInfo.Column("qaState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("orderState", new TableInfo.Column("orderState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("requestedQuantity", new TableInfo.Column("requestedQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("blurThresholdAdjustment", new TableInfo.Column("blurThresholdAdjustment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorder.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkorder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkorder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkorder = new TableInfo("workorder", _columnsWorkorder, _foreignKeysWorkorder, _indicesWorkorder);
        final TableInfo _existingWorkorder = TableInfo.read(db, "workorder");
        if (!_infoWorkorder.equals(_existingWorkorder)) {
          return new RoomOpenHelper.ValidationResult(false, "workorder(com.renvorio.android.enterprise.room.WorkOrder).\n"
                  + " Expected:\n" + _infoWorkorder + "\n"
                  + " Found:\n" + _existingWorkorder);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskv2 = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskv2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("appUser", new TableInfo.Column("appUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("campaignName", new TableInfo.Column("campaignName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("$schema", new TableInfo.Column("$schema", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskv2.put("tasks", new TableInfo.Column("tasks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskv2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskv2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskv2 = new TableInfo("Taskv2", _columnsTaskv2, _foreignKeysTaskv2, _indicesTaskv2);
        final TableInfo _existingTaskv2 = TableInfo.read(db, "Taskv2");
        if (!_infoTaskv2.equals(_existingTaskv2)) {
          return new RoomOpenHelper.ValidationResult(false, "Taskv2(com.renvorio.android.enterprise.model.Taskv2).\n"
                  + " Expected:\n" + _infoTaskv2 + "\n"
                  + " Found:\n" + _existingTaskv2);
        }
        final HashMap<String, TableInfo.Column> _columnsDBLookupResultBean = new HashMap<String, TableInfo.Column>(13);
        _columnsDBLookupResultBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("displayDate", new TableInfo.Column("displayDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("colorInt", new TableInfo.Column("colorInt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("resultColorType", new TableInfo.Column("resultColorType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("scanResultType", new TableInfo.Column("scanResultType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("scanResultText", new TableInfo.Column("scanResultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("task", new TableInfo.Column("task", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("scanResultDetails", new TableInfo.Column("scanResultDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("codeInfo", new TableInfo.Column("codeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("NFCLookupInfo", new TableInfo.Column("NFCLookupInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("authResponse", new TableInfo.Column("authResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBLookupResultBean.put("topHeader", new TableInfo.Column("topHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBLookupResultBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBLookupResultBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBLookupResultBean = new TableInfo("DBLookupResultBean", _columnsDBLookupResultBean, _foreignKeysDBLookupResultBean, _indicesDBLookupResultBean);
        final TableInfo _existingDBLookupResultBean = TableInfo.read(db, "DBLookupResultBean");
        if (!_infoDBLookupResultBean.equals(_existingDBLookupResultBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBLookupResultBean(com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean).\n"
                  + " Expected:\n" + _infoDBLookupResultBean + "\n"
                  + " Found:\n" + _existingDBLookupResultBean);
        }
        final HashMap<String, TableInfo.Column> _columnsMembership = new HashMap<String, TableInfo.Column>(10);
        _columnsMembership.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("isIgnore", new TableInfo.Column("isIgnore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("isAccept", new TableInfo.Column("isAccept", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("loginMethod", new TableInfo.Column("loginMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembership = new TableInfo("membership", _columnsMembership, _foreignKeysMembership, _indicesMembership);
        final TableInfo _existingMembership = TableInfo.read(db, "membership");
        if (!_infoMembership.equals(_existingMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "membership(com.renvorio.android.enterprise.main.switchcompany.MembershipLocal).\n"
                  + " Expected:\n" + _infoMembership + "\n"
                  + " Found:\n" + _existingMembership);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b596e0a9653686908a9b1652ce9bb57", "e1e7ac988cfa8256c9c0382741b4a52b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "campaign","TBL_SCMFIELD","TBL_SCM_ASSOCIATION","TBL_SCM_ONLY_UPDATE","scmsession","rci_upload","workorder","Taskv2","DBLookupResultBean","membership");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `campaign`");
      _db.execSQL("DELETE FROM `TBL_SCMFIELD`");
      _db.execSQL("DELETE FROM `TBL_SCM_ASSOCIATION`");
      _db.execSQL("DELETE FROM `TBL_SCM_ONLY_UPDATE`");
      _db.execSQL("DELETE FROM `scmsession`");
      _db.execSQL("DELETE FROM `rci_upload`");
      _db.execSQL("DELETE FROM `workorder`");
      _db.execSQL("DELETE FROM `Taskv2`");
      _db.execSQL("DELETE FROM `DBLookupResultBean`");
      _db.execSQL("DELETE FROM `membership`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CampaignDao.class, CampaignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScmDao.class, ScmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScmAssociationDao.class, ScmAssociationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScmOnlyUpdateDao.class, ScmOnlyUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScmSessionDao.class, ScmSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadHistoryDao.class, UploadHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkOrderDao.class, WorkOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskV2Dao.class, TaskV2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LookupResultDao.class, LookupResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMembershipDao.class, LocalMembershipDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDao_Impl(this);
        }
        return _campaignDao;
      }
    }
  }

  @Override
  public ScmDao scmDao() {
    if (_scmDao != null) {
      return _scmDao;
    } else {
      synchronized(this) {
        if(_scmDao == null) {
          _scmDao = new ScmDao_Impl(this);
        }
        return _scmDao;
      }
    }
  }

  @Override
  public ScmAssociationDao scmAssociationDao() {
    if (_scmAssociationDao != null) {
      return _scmAssociationDao;
    } else {
      synchronized(this) {
        if(_scmAssociationDao == null) {
          _scmAssociationDao = new ScmAssociationDao_Impl(this);
        }
        return _scmAssociationDao;
      }
    }
  }

  @Override
  public ScmOnlyUpdateDao scmOnlyUpdateDao() {
    if (_scmOnlyUpdateDao != null) {
      return _scmOnlyUpdateDao;
    } else {
      synchronized(this) {
        if(_scmOnlyUpdateDao == null) {
          _scmOnlyUpdateDao = new ScmOnlyUpdateDao_Impl(this);
        }
        return _scmOnlyUpdateDao;
      }
    }
  }

  @Override
  public ScmSessionDao scmSessionDao() {
    if (_scmSessionDao != null) {
      return _scmSessionDao;
    } else {
      synchronized(this) {
        if(_scmSessionDao == null) {
          _scmSessionDao = new ScmSessionDao_Impl(this);
        }
        return _scmSessionDao;
      }
    }
  }

  @Override
  public UploadHistoryDao uploadDao() {
    if (_uploadDao != null) {
      return _uploadDao;
    } else {
      synchronized(this) {
        if(_uploadDao == null) {
          _uploadDao = new UploadHistoryDao_Impl(this);
        }
        return _uploadDao;
      }
    }
  }

  @Override
  public WorkOrderDao workOrderDao() {
    if (_workOrderDao != null) {
      return _workOrderDao;
    } else {
      synchronized(this) {
        if(_workOrderDao == null) {
          _workOrderDao = new WorkOrderDao_Impl(this);
        }
        return _workOrderDao;
      }
    }
  }

  @Override
  public TaskV2Dao taskV2Dao() {
    if (_taskV2Dao != null) {
      return _taskV2Dao;
    } else {
      synchronized(this) {
        if(_taskV2Dao == null) {
          _taskV2Dao = new TaskV2Dao_Impl(this);
        }
        return _taskV2Dao;
      }
    }
  }

  @Override
  public LookupResultDao lookupResultDao() {
    if (_lookupResultDao != null) {
      return _lookupResultDao;
    } else {
      synchronized(this) {
        if(_lookupResultDao == null) {
          _lookupResultDao = new LookupResultDao_Impl(this);
        }
        return _lookupResultDao;
      }
    }
  }

  @Override
  public LocalMembershipDao localMembershipDao() {
    if (_localMembershipDao != null) {
      return _localMembershipDao;
    } else {
      synchronized(this) {
        if(_localMembershipDao == null) {
          _localMembershipDao = new LocalMembershipDao_Impl(this);
        }
        return _localMembershipDao;
      }
    }
  }
}
