/*
 * Captures the type Any as a Gson TypeToken for untyped parsing.
 */
package com.renvorio.android.enterprise.mvp.model

import com.google.gson.reflect.TypeToken

class ScmRepoConvertClosure : TypeToken<Any>()
