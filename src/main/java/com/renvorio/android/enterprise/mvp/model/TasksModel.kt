/*
 * Task model built on ScmRepo; construction throws when the context is null.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context

open class TasksModel(context: Context?) : ScmRepo(context!!)
