/*
 * Captures the StcData type as a Gson TypeToken for parsing.
 */
package com.renvorio.android.enterprise.mvp.model

import com.google.gson.reflect.TypeToken
import com.melletra.mobile.android_api.model.QA.StcData

class StcDataTypeToken : TypeToken<StcData>()
