package com.renvorio.android.enterprise.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** Stores the signed-in user's work orders (`workorder` table). */
@Dao
public interface WorkOrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<WorkOrder> newList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(WorkOrder workOrder);

    @Update
    void updateWo(WorkOrder workOrder);

    @Query("DELETE FROM workorder WHERE appUser=:appUserEmail")
    void emptyTable(String appUserEmail);

    @Query("SELECT * FROM workorder WHERE orderState IN( 2,3,6 ) AND appUser=:appUserEmail  AND codeApplication NOT LIKE 'no_auth' ORDER by workOrderId DESC ")
    List<WorkOrder> getAllWOsNewestFirst(String appUserEmail);

    @Query("SELECT * FROM workorder WHERE orderState IN( 2,3,6 ) AND appUser=:appUserEmail AND codeApplication NOT LIKE 'no_auth' ORDER by workOrderId ASC ")
    List<WorkOrder> getAllWOsOldestFirst(String appUserEmail);

    @Query("SELECT * FROM workorder WHERE  orderState IN( 3 ) AND appUser=:appUserEmail ORDER by UPPER( referenceNumber )")
    List<WorkOrder> getAllShippingWOs(String appUserEmail);
}
