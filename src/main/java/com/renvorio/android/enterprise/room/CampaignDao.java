/*
 * Room DAO for the campaign table: it reads all rows sorted by name without regard to case,
 * bulk-inserts rows with conflicts replacing old rows, and deletes every row.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * put some simple operations here
 */

@Dao
public interface CampaignDao {

    @Query("SELECT * FROM campaign ORDER by UPPER( name )")
    List<Campaign> getAllAvailableCampaigns();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Campaign> campaignList);

    @Query("DELETE FROM campaign")
    void emptyTable();
}
