/*
 * Captures a string-keyed map with nullable values as a Gson TypeToken.
 */
package com.renvorio.android.enterprise.mvp.model

import com.google.gson.reflect.TypeToken

class ScmRepoSerializeToMapInlinedConvertClosure : TypeToken<Map<String, Any?>>()
