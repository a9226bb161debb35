/*
 * Empty model that takes all its behaviour from ScmRepo.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context

class QuickTagModel(context: Context) : ScmRepo(context) {

}
