/*
 * Captures the nullable Taskv1 type as a Gson TypeToken for parsing.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.Taskv1
import com.google.gson.reflect.TypeToken

class ScmRepoUpdateRegexForLuListTypeClosure : TypeToken<Taskv1?>()
