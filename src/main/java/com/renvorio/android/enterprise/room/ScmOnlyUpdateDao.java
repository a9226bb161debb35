/*
 * Room DAO for TBL_SCM_ONLY_UPDATE, whose rows are grouped by session_id and picked out by
 * data_key_value or data_key. Insert and update both replace on conflict. Deletes remove one item,
 * a whole session or the whole table, and reads return a session's items, the items with a given
 * data_key, or a single item.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ScmOnlyUpdateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertField(ScmOnlyUpdateItem scmOnlyUpdateField);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateField(ScmOnlyUpdateItem scmOnlyUpdateField);

    /**
     * :key matches session_id and :luKey matches data_key_value, so this deletes one session's
     * entries for that value.
     */
    @Query("DELETE FROM TBL_SCM_ONLY_UPDATE WHERE session_id = :key AND data_key_value = :luKey")
    void deleteItem(String key, String luKey);

    @Query("DELETE FROM TBL_SCM_ONLY_UPDATE WHERE session_id = :sessionId")
    void deleteItemsBySessionId(String sessionId);

    @Query("DELETE FROM TBL_SCM_ONLY_UPDATE")
    void emptyTable();

    @Query("SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = :sessionId")
    List<ScmOnlyUpdateItem> getAllBySessionId(String sessionId);

    @Query("SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = :sessionId AND data_key = :fromLuKey")
    List<ScmOnlyUpdateItem> getAllBySessionIdAndFromLuKey(String sessionId, String fromLuKey);

    /**
     * Returns one item; when several rows match, Room maps the first, and when none match it
     * returns null.
     */
    @Query("SELECT * FROM TBL_SCM_ONLY_UPDATE WHERE session_id = :sessionId AND data_key_value = :luKey")
    ScmOnlyUpdateItem getItem(String sessionId, String luKey);

}
