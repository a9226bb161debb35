/*
 * Declares the Room queries over `TBL_SCM_ASSOCIATION`, which select and delete rows either by
 * account and campaign or by session. Deletes remove every matching row, so callers narrow them
 * with key and number columns. A null parameter matches no row, because SQL never treats NULL as
 * equal to anything.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ScmAssociationDao {

    /**
     * All five conditions must match. Rows with no `app_user` or `campaignid`, such as those from
     * `getNewAssociation`, are never removed by this delete.
     */
    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE associate_to_lu_number = :associateToLuNumber " +
            "AND associate_to_lu_key = :associateToLuKey AND app_user = :appUser " +
            "AND associate_from_lu_key = :associateFromLuKey AND campaignid = :campId")
    void deleteCustomRecords(String appUser, String campId, String associateFromLuKey, String associateToLuKey, String associateToLuNumber);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_to_lu_number = :associateToLuNumber")
    void deleteCustomAssociation(String sessionId, String associateToLuNumber);

    /**
     * Matches the row by its `_id` primary key. An object whose key is not in the table changes
     * nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateScmFieldAssociation(ScmAssociation scmAssociation);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE associate_from_lu_key = :associateFromLuKey " +
            "AND campaignid = :campId  AND app_user = :appUser")
    void deleteAssociateRecords(String appUser, String campId, String associateFromLuKey);

    /**
     * Clears one account's rows for a campaign, whatever their keys.
     */
    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE campaignid = :campId  AND app_user = :appUser" )
    void deleteAssociateItems(String appUser, String campId);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_to_lu_number = :associateToLuNumber AND associate_from_lu_number = :associateFromLuNumber")
    void deleteAssociationRecord(String sessionId, String associateToLuNumber, String associateFromLuNumber);

    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE campaignid = :campId " +
            "AND associate_from_lu_key = :associateFromLuKey AND app_user = :appUser")
    List<ScmAssociation> queryAllAssociationsByFromLuKey(String appUser, String associateFromLuKey, String campId);

    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_to_lu_code = :associateToLuCode AND associate_from_lu_key = :associateFromLuKey")
    List<ScmAssociation> queryAllFromItemByToLuKeyAndFromLuCodeConstant(String sessionId, String associateToLuCode, String associateFromLuKey, String campId);

    /**
     * Newest first by `createtime`, which is compared as text. Timestamps with the same number of
     * digits still sort by time.
     */
    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_to_lu_number = :associateToLuNumber AND associate_to_lu_key = :associateToLuKey AND associate_from_lu_key = :associateFromLuKey ORDER BY createtime DESC")
    List<ScmAssociation> queryAllAssociationsByToLuKeyAndToNumber(String sessionId, String associateToLuNumber, String associateToLuKey, String associateFromLuKey);

    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_to_lu_number = :associateToLuNumber AND associate_from_lu_key = :associateFromLuKey")
    List<ScmAssociation> queryAllFromItemByToLuKeyAndFromLukeyConstant(String sessionId, String associateToLuNumber, String associateFromLuKey, String campId);

    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE associate_from_lu_key = :associateFromLuKey " +
            "AND app_user = :appUser ORDER by associate_to_lu_code")
    List<ScmAssociation> queryAllAssociationsFromLuKey(String appUser, String associateFromLuKey);

    /**
     * With REPLACE, an object with a null `_id` adds a row. One that carries an existing `_id`
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity =  ScmAssociation.class)
    void insertScmAssociation(ScmAssociation scmAssociation);

    /**
     * Returns every match, so an empty list shows that this from-key/to-key/to-number link is not
     * yet stored for the account.
     */
    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE app_user = :appUser AND associate_from_lu_key = :associateFromLuKey " +
            "AND associate_to_lu_key = :associateToLuKey AND associate_to_lu_number = :associateToLuNumber")
    List<ScmAssociation> queryExistingAssociations(String appUser, String associateFromLuKey, String associateToLuKey, String associateToLuNumber);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId AND associate_from_lu_key = :associateFromLuKey AND associate_to_lu_key = :associateToLuKey")
    void deleteFromLuKeyToLuKey(String sessionId, String associateFromLuKey, String associateToLuKey);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE app_user = :appUser AND associate_to_lu_key = :luKey AND associate_from_lu_number = :luNumberToDelete")
    void deleteFromLuKeyToLuNumber(String appUser, String luKey, String luNumberToDelete);

    /**
     * Removes every row for every account and session.
     */
    @Query("DELETE FROM TBL_SCM_ASSOCIATION")
    void emptyTable();

    @Query("UPDATE TBL_SCM_ASSOCIATION SET campaignid = :campaignId WHERE campaignid = :campaignId")
    void customSCMFieldUpdate(String campaignId);

    /**
     * `COLLATE NOCASE` sorts codes regardless of case, so "b" and "B" are placed together.
     */
    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE app_user = :appUser AND associate_from_lu_key = :associateFromLuKey " +
            "AND associate_to_lu_key = :associateToLuKey ORDER BY `associate_to_lu_code` COLLATE NOCASE")
    List<ScmAssociation> queryAllAssociationsByFromLuKeyToLuKey(String appUser, String associateFromLuKey, String associateToLuKey);

    /**
     * Returns one row per distinct to-code, with the most frequent first. For example, codes A, A,
     * B give A (count 2) before B. `Counter` has no field in the entity and is dropped. For the
     * other columns SQLite takes them from one row of each group.
     */
    @Query("SELECT *, COUNT(associate_to_lu_code) AS Counter FROM TBL_SCM_ASSOCIATION WHERE app_user = :appUser AND associate_from_lu_key = :associateFromLuKey " +
            "GROUP BY associate_to_lu_code ORDER by Counter DESC")
    List<ScmAssociation> queryAllLiveAssociationsByFromLuKey(String appUser, String associateFromLuKey);

    /**
     * Groups by to-code without any aggregate, so each code appears once and the other columns
     * come from a single row of its group.
     */
    @Query("SELECT * FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId " +
            "GROUP BY associate_to_lu_code ORDER BY `associate_from_lu_number` COLLATE NOCASE")
    List<ScmAssociation> queryAllAssociationsBySessionId(String sessionId);

    @Query("DELETE FROM TBL_SCM_ASSOCIATION WHERE session_id = :sessionId")
    void deleteAssociationsBySessionId(String sessionId);

}
