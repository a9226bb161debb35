package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.renvorio.android.enterprise.model.Taskv2;

/** Stores a campaign's tasks (version 2 of the task schema) as the campaign details bring them (`Taskv2` table). */
@Dao
public interface TaskV2Dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Taskv2 task);
}
