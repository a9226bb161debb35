package com.renvorio.android.enterprise.room;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvorio.android.enterprise.model.Taskv2;
import com.renvorio.android.enterprise.room.converter.AccessListConverter;
import com.renvorio.android.enterprise.room.converter.LanguagesModelConverter;
import com.renvorio.android.enterprise.room.converter.TaskListConverter;

import java.util.Collections;
import java.util.List;

/** Room 2.6.1's generated form of {@link TaskV2Dao}, written by hand (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskV2Dao_Impl implements TaskV2Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Taskv2> __insertionAdapterOfTaskv2;

  public TaskV2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskv2 = new EntityInsertionAdapter<Taskv2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Taskv2` (`_id`,`appUser`,`campaignId`,`campaignName`,`version`,`isEnabled`,`$schema`,`access`,`translations`,`tasks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Taskv2 entity) {
        statement.bindLong(1, entity.get_id());
        if (entity.getAppUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppUser());
        }
        statement.bindLong(3, entity.getCampaignId());
        statement.bindString(4, entity.getCampaignName());
        statement.bindLong(5, entity.getVersion());
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.get$schema() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.get$schema());
        }
        final String _tmp_1 = AccessListConverter.ListToString(entity.getAccess());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = LanguagesModelConverter.fromLanguageModel(entity.getTranslations());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = TaskListConverter.ListToString(entity.getTasks());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
      }
    };
  }

  @Override
  public void insert(final Taskv2 task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskv2.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
