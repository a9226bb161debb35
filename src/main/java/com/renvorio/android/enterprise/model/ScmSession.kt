/*
 * Holds the state of one SCM screen session and is stored as a Room entity in table scmsession. It
 * groups the range and non-range sub-sessions, the association target and source LU data, campaign
 * details, SCM field values and the current scanning and SCM modes. The association name is
 * derived from the spinner name list at index associateToId and then cached in associateToLuName.
 */
package com.renvorio.android.enterprise.model

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * Session class for an individual SCM screen session.
 */
@Entity(tableName = "scmsession")
class ScmSession : Serializable {

    var nonRangeSession = NonRangeSession()

    var rangeSession = RangeSession()

    var scmEnabled: Boolean? = null

    var rangeScanEnabled: Boolean? = null

    var associateToId = 0

    var associateToNumber: String? = null

    // Falls back to the selected spinner name without a trailing "s" and caches it as the LU name.
    var associateToName: String? = null
        get() {
            // The fallback runs only while the cached LU name is null or empty. After that,
            // changes to the list or to associateToId no longer affect the result.
            return if (TextUtils.isEmpty(associateToLuName)) {
                if (associateToSpinnerNamesList.isEmpty()) {
                    ""
                } else {
                    // associateToId must be a valid index into the names list, otherwise this
                    // throws.
                    var name = associateToSpinnerNamesList[this.associateToId]
                    if(name.endsWith("s"))  {
                        // For example "Pallets" becomes "Pallet"; only one trailing lowercase s is
                        // removed.
                        name = name.subSequence(0, name.length-1).toString()
                    }
                    associateToLuName = name
                    name
                }
            } else {
                associateToLuName
            }

        }

    var associateToLuName: String? = null

    var associateToLuKey: String? = null

    var associateToSpinnerNamesList = mutableListOf<String>()

    var associateToSpinnerKeysList = mutableListOf<String>()

    var associateFromLuName: String? = null

    var associateFromLuKey: String? = null

    var associateFromLuPosition: Int = -1

    var associateToRegex: Regex? = null

    var associateFromRegex: Regex? = null

    // Campaign ID.
    var campaignId: String? = null

    // Campaign Name.
    var campaignName: String? = null

    // Campaign products list.
    var campaignProducts: MutableList<CampaignProduct> = mutableListOf()

    // AppUser id.
    var appUser: String? = null

    // SCM fields.
    var scmFields: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    // Item (s) task list.
    @Expose
    @SerializedName(value = "ste_tasks")
    var steTasks: String? = null

    // Scanning mode.
    var scanningMode: ScmScanningMode = ScmScanningMode.SCANNING_ITEM

    // current scm mode
    var scmMode: ScmMode = ScmMode.NONE

    /**
     * A value of zero lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0

    fun isAssociationMode(): Boolean {
        // Zero is the only non-association value, so any other id, including a negative one,
        // counts as association mode.
        return associateToId != 0
    }

}
