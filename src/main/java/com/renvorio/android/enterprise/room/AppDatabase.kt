package com.renvorio.android.enterprise.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renvorio.android.enterprise.main.switchcompany.MembershipLocal
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.model.ScmSession
import com.renvorio.android.enterprise.model.Taskv2
import com.renvorio.android.enterprise.room.converter.AccessListConverter
import com.renvorio.android.enterprise.room.converter.CampaignProductConverter
import com.renvorio.android.enterprise.room.converter.DateConverter
import com.renvorio.android.enterprise.room.converter.GenericErrorConverter
import com.renvorio.android.enterprise.room.converter.HashMapConverter
import com.renvorio.android.enterprise.room.converter.LanguagesModelConverter
import com.renvorio.android.enterprise.room.converter.ListHashMapConverter
import com.renvorio.android.enterprise.room.converter.NonRangeScanConverter
import com.renvorio.android.enterprise.room.converter.RangeScanConverter
import com.renvorio.android.enterprise.room.converter.RegexConverter
import com.renvorio.android.enterprise.room.converter.ResultColorTypeConverter
import com.renvorio.android.enterprise.room.converter.ScanResultConverter
import com.renvorio.android.enterprise.room.converter.ScanningModeConverter
import com.renvorio.android.enterprise.room.converter.ScmModeConverter
import com.renvorio.android.enterprise.room.converter.ScmOptionsConverter
import com.renvorio.android.enterprise.room.converter.StringConverter
import com.renvorio.android.enterprise.room.converter.TaskConverter
import com.renvorio.android.enterprise.room.converter.TaskListConverter

/** The app's local Room database (one instance per process); its implementation is [AppDatabase_Impl]. */
@Database(
    entities = [Campaign::class, ScmFieldData::class, ScmAssociation::class, ScmOnlyUpdateItem::class,
        ScmSession::class, RciUploadModel::class, WorkOrder::class, Taskv2::class, DBLookupResultBean::class,
        MembershipLocal::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    Converters::class, ScmOptionsConverter::class, DateConverter::class, GenericErrorConverter::class,
    HashMapConverter::class, ListHashMapConverter::class, CampaignProductConverter::class, StringConverter::class,
    RegexConverter::class, RangeScanConverter::class, NonRangeScanConverter::class, ScanningModeConverter::class,
    ScmModeConverter::class, AccessListConverter::class, LanguagesModelConverter::class, TaskListConverter::class,
    TaskConverter::class, ResultColorTypeConverter::class, ScanResultConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun campaignDao(): CampaignDao

    abstract fun scmDao(): ScmDao

    abstract fun scmAssociationDao(): ScmAssociationDao

    abstract fun scmOnlyUpdateDao(): ScmOnlyUpdateDao

    abstract fun scmSessionDao(): ScmSessionDao

    abstract fun uploadDao(): UploadHistoryDao

    abstract fun workOrderDao(): WorkOrderDao

    abstract fun taskV2Dao(): TaskV2Dao

    abstract fun lookupResultDao(): LookupResultDao

    abstract fun localMembershipDao(): LocalMembershipDao

    companion object {
        private const val DATABASE_NAME = "enterprise.db"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getAppDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build().also { instance = it }
            }
    }
}
