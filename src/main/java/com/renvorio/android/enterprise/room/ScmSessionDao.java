package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renvorio.android.enterprise.model.ScmSession;

/** Stores the SCM screen sessions (`scmsession` table). */
@Dao
public interface ScmSessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(ScmSession scmSession);

    @Delete
    void delete(ScmSession scmSession);

    @Update
    void updateScmSession(ScmSession scmSession);

    @Query("DELETE FROM scmsession")
    void emptyTable();

    @Query("SELECT * FROM scmsession WHERE campaignId = :campaignId")
    ScmSession getSessionByCampaignId(String campaignId);

    @Query("SELECT * FROM scmsession WHERE _id = :sessionId")
    ScmSession getSessionBySessionId(String sessionId);
}
