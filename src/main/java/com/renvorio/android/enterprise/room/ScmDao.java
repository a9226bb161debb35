/*
 * Declares Room reads and writes for `TBL_SCMFIELD`, keyed by campaign and by `scmid`, with a
 * `checked` flag that is set in bulk per campaign and read back as 1. Methods that return one
 * `ScmFieldData` yield null when no row matches.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ScmDao {

    /**
     * Writes the same `status` to every field of the campaign. The checked query below selects
     * only the rows where it is 1.
     */
    @Query("UPDATE TBL_SCMFIELD SET checked = :status WHERE campaignid = :campId")
    void selectAll(String campId, int status);

    @Query("SELECT * FROM TBL_SCMFIELD WHERE scmid = :scmId AND campaignid = :campaignId")
    ScmFieldData getScmFieldByCampaignAndScmIds(String campaignId, String scmId);

    @Query("SELECT * FROM TBL_SCMFIELD WHERE campaignid = :campId AND checked = 1 ORDER by scmid DESC")
    List<ScmFieldData> getScmFieldsByCampaignIdAndCheckedStatus(String campId);

    @Query("SELECT * FROM TBL_SCMFIELD WHERE campaignid = :campId ORDER by _id")
    List<ScmFieldData> getScmFieldsByCampaignId(String campId);

    @Query("SELECT * FROM TBL_SCMFIELD WHERE scmid = :scmId")
    ScmFieldData getScmFieldByScmId(int scmId);

    /**
     * With REPLACE, a field that collides on a unique key overwrites the stored row instead of
     * failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ScmFieldData> scmfields);

    @Query("DELETE FROM TBL_SCMFIELD")
    void emptyTable();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateScmField(ScmFieldData scmFieldData);

    @Delete(entity = ScmFieldData.class)
    void deleteScmField (ScmFieldData scmFieldData);

}
