/*
 * Gson TypeToken capturing the nullable Taskv1 type for deserialisation.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.model.Taskv1
import com.google.gson.reflect.TypeToken

class QuickTagPresenterFetchScmFieldsListTypeClosure : TypeToken<Taskv1?>()
