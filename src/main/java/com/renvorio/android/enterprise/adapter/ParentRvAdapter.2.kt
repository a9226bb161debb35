package com.renvorio.android.enterprise.adapter

import com.renvorio.android.enterprise.model.TaskScanStatus

internal fun childCount(childRv:TaskScanStatus):Int?{
    return childRv.qty
}
