/*
 * Room access to stored lookup results, each scoped by email: insert or replace, list all or a
 * date window in ascending displayDate order, and delete one row or every row for that email.
 */
package com.renvorio.android.enterprise.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import java.util.Date

@Dao
interface LookupResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: DBLookupResultBean?): Long?

    @Query("SELECT * FROM DBLookupResultBean where email = :email ORDER BY displayDate ASC")
    fun getAll(email: String?): MutableList<DBLookupResultBean>

    /**
     * BETWEEN is inclusive at both ends, so rows dated exactly dateFrom or dateTo are returned.
     */
    @Query("SELECT * FROM DBLookupResultBean where email = :email and displayDate BETWEEN :dateFrom AND :dateTo ORDER BY displayDate ASC")
    fun getByDateRange(email: String?, dateFrom: Date, dateTo: Date): MutableList<DBLookupResultBean>


    //region delete
    @Query("DELETE FROM DBLookupResultBean WHERE email = :email and id = :id")
    fun delById(email: String, id:Int?)

    @Query("DELETE FROM DBLookupResultBean WHERE email = :email")
    fun delAll(email: String)

    //endregion
}
