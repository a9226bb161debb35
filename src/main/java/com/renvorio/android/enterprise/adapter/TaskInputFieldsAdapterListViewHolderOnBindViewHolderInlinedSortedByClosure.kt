/*
 * Compares Option values by name; compareValues places an option with a null name before any
 * option with a non-null name.
 */
package com.renvorio.android.enterprise.adapter

import com.renvorio.android.enterprise.main.tasksv2.models.Option

class TaskInputFieldsAdapterListViewHolderOnBindViewHolderInlinedSortedByClosure: Comparator<Option> {
    /**
     * orders options by their name
     */
    override fun compare(o1: Option, o2: Option): Int {
        return compareValues(o1.name, o2.name)
    }
}
