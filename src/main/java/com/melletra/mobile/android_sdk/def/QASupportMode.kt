package com.melletra.mobile.android_sdk.def

import com.google.gson.annotations.SerializedName

enum class QASupportMode(val statusId: Int) {
    @SerializedName("none")NONE(0),
    @SerializedName("without_optics")WITHOUT_OPTICS(1),
    @SerializedName("with_optics")WITH_OPTICS(2);



    companion object {
        /**
         * There is no entry with id 3 here, so fromId(3) returns NONE, while AuthSupportMode maps
         * 3 to ALL.
         */
        private val lookup = values().associateBy { it.statusId }

        /**
         * @return Code's QA Support Mode from one [QASupportMode.statusId], or [NONE] if the id is unknown
         */
        fun fromId(statusId: Int): QASupportMode = lookup[statusId] ?: NONE
    }
}
