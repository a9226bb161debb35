/*
 * A Parcelable tally of a finishing phase: its completion flag plus its counts of OK codes,
 * detected issues and OK scans.
 */
package com.renvorio.android.enterprise.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinishingPhase( var complete: Boolean? = false, var totalOkCodes: Int = 0, var issuesDetected: Int = 0, var totalOkScans: Int = 0): Parcelable {

    companion object {
        private val finishingPhase: FinishingPhase? = null

        /**
         * finishingPhase is always null, so each call returns a new zeroed instance rather than a
         * shared one.
         */
        fun getInstance(): FinishingPhase {
            return finishingPhase ?: FinishingPhase()
        }
    }

}
