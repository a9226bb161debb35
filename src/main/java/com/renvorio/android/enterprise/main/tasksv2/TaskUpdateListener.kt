/*
 * Same host callbacks as LookupListener, except that setBackPressListener takes a non-null
 * listener.
 */
package com.renvorio.android.enterprise.main.tasksv2

import com.renvorio.android.enterprise.controller.BackPressListener

interface TaskUpdateListener {

    fun setToolbarTitle(title: String)

    fun setBackPressListener(listener: BackPressListener)

    fun passOnResult()
}
