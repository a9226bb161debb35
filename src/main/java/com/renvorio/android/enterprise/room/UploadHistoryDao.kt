/*
 * Room access to the rci_upload table of upload tasks, scoped by email: lists all rows, unsynced
 * rows, rows by rciId or rows in a send-time window, and inserts or updates rows. The two status
 * updates write the same columns and differ only in the synchronized flag.
 */
package com.renvorio.android.enterprise.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renvorio.android.enterprise.model.RciUploadModel
import java.util.Date

@Dao
interface UploadHistoryDao {

    @Query("SELECT * FROM rci_upload where email = :email ORDER BY sendTime DESC")
    fun tasks(email: String?): MutableList<RciUploadModel>

    /**
     * Returns rows whose flag is 0. updateProcessingStatus sets the flag to 1 and so drops a row
     * from this result, while updateTempProcessingStatus sets it back to 0.
     */
    @Query("SELECT * FROM rci_upload where email = :email and synchronized = 0")
    fun unsyncedTasks(email: String?): MutableList<RciUploadModel>

    @Query("SELECT * FROM rci_upload where email = :email and rciId = :taskId")
    fun getTaskById(email: String, taskId:Int?): MutableList<RciUploadModel>

    @Query("SELECT * FROM rci_upload where email = :email and sendTime BETWEEN :dateFrom AND :dateTo ORDER BY sendTime")
    fun tasksByDateRange(email: String?, dateFrom: Date, dateTo: Date): MutableList<RciUploadModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: RciUploadModel?): Long?

    @Query("UPDATE rci_upload SET synchronized = 1, state = :state, codesChanged = :codes, sendTime = :startTime, finishDate = :completionTime WHERE taskId = :taskId AND email = :email")
    fun updateProcessingStatus(email: String?, codes: Int, taskId: String, startTime: Date, completionTime: Date, state: String): Int

    /**
     * Matches on taskId rather than rciId, and returns the number of rows changed, which is 0 when
     * no row matches.
     */
    @Query("UPDATE rci_upload SET synchronized = 0, state = :state, codesChanged = :codes, sendTime = :startTime, finishDate = :completionTime WHERE taskId = :taskId AND email = :email")
    fun updateTempProcessingStatus(email: String?, codes: Int, taskId: String, startTime: Date, completionTime: Date, state: String): Int

    @Update
    fun update(model: RciUploadModel?)

    //region delete
    @Query("DELETE FROM rci_upload")
    fun emptyTable(email: String)

    //endregion
}
