/*
 * Room access to the membership table: lists one email's rows, inserts or replaces a row, and
 * deletes either one row by email and id or the whole table.
 */
package com.renvorio.android.enterprise.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvorio.android.enterprise.main.switchcompany.MembershipLocal

@Dao
interface LocalMembershipDao {

    /**
     * Rows with the higher active value come first.
     */
    @Query("SELECT * FROM membership where email = :email ORDER BY active DESC")
    fun allMemberships(email: String): MutableList<MembershipLocal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: MembershipLocal?): Long?

    //region delete
    @Query("DELETE FROM membership")
    fun emptyTable(email: String)

    @Query("DELETE FROM membership WHERE email = :email and id = :id")
    fun delMembership(email: String, id:Int?)

    //endregion
}
