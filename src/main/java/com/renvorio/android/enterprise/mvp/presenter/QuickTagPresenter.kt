/*
 * Turns a quick-tag request carried in a Bundle into a ready SCM session and pre-filled field
 * values for the view. processBundle checks the extras and stores them; start then loads campaign
 * products, then campaign details, then, when SCM is enabled, the campaign's fields and tags. Next
 * it takes over or creates a session, records on it which field values are associated from and,
 * when the lu flag is set, to. Finally it writes each requested key/value onto a matching server
 * field and hands the session id to the view. The lateinit properties are filled along this chain,
 * so each step may only run after the steps before it.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.os.Bundle
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.NetworkLog
import com.renvorio.android.enterprise.common.models.SCMTagManager
import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.model.ScmMode
import com.renvorio.android.enterprise.model.ScmSession
import com.renvorio.android.enterprise.model.Taskv1
import com.renvorio.android.enterprise.mvp.model.CampaignInfoLoadingModel
import com.renvorio.android.enterprise.mvp.model.CampaignInfoModel
import com.renvorio.android.enterprise.mvp.model.QuickTagModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.room.ScmFieldData
import com.renvorio.android.enterprise.util.TempConvertResponseToScmFieldUtil
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.Campaign
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.ScmTag

class QuickTagPresenter(
        internal var repo: QuickTagModel,
        var view: QuickTagContract.View?
) : QuickTagContract.Presenter {

    /**
     * Set in onNewSession through updateSession; later steps read and change this session and save
     * it through repo.updateScmSession.
     */
    internal lateinit var scmSession: ScmSession
    private lateinit var campaignScmTags: MutableList<ScmTag>
    /**
     * Only assigned when SCM fields are fetched, so it stays uninitialized for campaigns with SCM
     * disabled, and wipeExistingScans reads it.
     */
    private lateinit var campaignScmFields: MutableList<ScmField>
    /**
     * Holds the non-null names of luFields in list order; addAssociateToDetails uses a name's
     * index here as associateToId.
     */
    private lateinit var spinnerNames: ArrayList<String>

    lateinit var allProducts: List<CampaignProduct>
    private lateinit var campaignId: String
    lateinit var campaignInfo: Campaign
    /**
     * Field key to value pairs taken from the bundle's "fields" extra; saveScmTagsToDB writes each
     * pair onto a server field.
     */
    private lateinit var customScmFields: HashMap<String, String>
    private lateinit var manageCategory: String
    private lateinit var luName: String
    private lateinit var manageItemBtName: String
    /**
     * After prepareLuFields this is the same list object passed in, so it also holds the
     * extended_id entry at index 0.
     */
    lateinit var luFields: MutableList<ScmField>
    private lateinit var quickTagUrl: String

    private var rangeScan: Boolean = false
    private var luEnabled: Boolean = false

    override fun start() {
        fetchProducts()
    }

    /**
     * Does not hide progress on success, because the next call (fetchScmFields or the session
     * check) goes on from here.
     */
    private fun fetchCampaignDetails() {
        view?.showProgress()
        repo.getCampaignDetails(campaignId, object : CampaignInfoLoadingModel.CampaignDetailsCallback {
            override fun onCampaignDetails(campaignObj: Campaign?) {
                campaignInfo = campaignObj!!
                if (campaignObj.scmOptions.isEnabled) {
                    fetchScmFields()
                } else {
                    // With SCM disabled there are no fields or tags, so the chain goes on with an
                    // empty tag list and a null field list.
                    campaignScmTags = ArrayList()
                    prepareLuFields(null)
                    checkForExistingConflicts(null)
                }
            }

            override fun onError(statusCode: Int, errorMessageTitle: String?, errorMessage: String?) {
                // The same status handling is used by all three loaders: 401 shows the logout
                // dialog and clears token and database, -2 shows a network popup, any other code
                // shows the server's title and message.
                when (statusCode) {
                    401 -> {
                        view?.showLogoutDialog()
                        repo.wipeTokenAndDb()
                    }
                    -2 -> view?.showNetworkIssuePopup()
                    else -> {
                        view?.scmTagsFailurePopup(errorMessageTitle!!, errorMessage!!)
                    }
                }
            }
        })
    }

    /**
     * First network step: campaign details are only requested once the product list has arrived,
     * as updateSession later copies allProducts.
     */
    private fun fetchProducts() {
        view?.showProgress()
        repo.getCampaignProducts(campaignId, object : CampaignInfoLoadingModel.CampaignProductsCallback {
            override fun onSuccess(products: List<CampaignProduct>?) {
                view?.hideProgress()
                allProducts = products!!
                fetchCampaignDetails()
            }

            override fun onError(statusCode: Int, errorMessageTitle: String?, errorMessage: String?) {
                view?.hideProgress()
                when (statusCode) {
                    401 -> {
                        view?.showLogoutDialog()
                        repo.wipeTokenAndDb()
                    }
                    -2 -> view?.showNetworkIssuePopup()
                    else -> {
                        view?.scmTagsFailurePopup(errorMessageTitle!!, errorMessage!!)
                    }
                }
            }
        })
    }

    override fun fetchScmFields() {
        view?.showProgress()
        val listType = QuickTagPresenterFetchScmFieldsListTypeClosure().type
        // Parses the campaign's steTasks text with Gson; the task list is sent along so the
        // repository can return fields and tags for this campaign.
        val tasksList: Taskv1 = Gson().fromJson<Taskv1>(campaignInfo.steTasks.toString(), listType)
        repo.getCampaignScmFieldsAndTags(
                tasksList,
                campaignId,
                object : CampaignInfoModel.CampaignScmFieldsAndTagsCallback {
                    override fun onDone(fields: MutableList<ScmField>?, tags: MutableList<ScmTag>?) {
                        view?.hideProgress()
                        campaignScmFields = fields!!
                        campaignScmTags = tags!!
                        // prepareLuFields sorts and extends the same list stored in
                        // campaignScmFields, then passes it on to the session check.
                        checkForExistingConflicts(prepareLuFields(fields))
                    }

                    override fun onError(statusCode: Int, errorMessageTitle: String?, errorMessage: String?) {
                        view?.hideProgress()
                        when (statusCode) {
                            401 -> {
                                view?.showLogoutDialog()
                                repo.wipeTokenAndDb()
                            }
                            -2 -> view?.showNetworkIssuePopup()
                            else -> {
                                view?.scmTagsFailurePopup(errorMessageTitle!!, errorMessage!!)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Sorts fields by luPosition from high to low and puts an extended_id entry on top. With
     * positions 1, 3, 2 the order becomes 3, 2, 1; the new entry gets luPosition 3, the size
     * before it is added, and goes to index 0.
     */
    private fun prepareLuFields(fields: MutableList<ScmField>?): MutableList<ScmField> {
        val listWithProduct: MutableList<ScmField>
        if (fields == null) {
            listWithProduct = ArrayList()
        } else {
            fields.sortWith(Comparator { o1, o2 -> o2.luPosition.compareTo(o1.luPosition) })
            listWithProduct = fields
        }

        // The item id entry always goes first
        val extendedIdField: ScmField = ScmField()
        extendedIdField.name = manageItemBtName
        extendedIdField.luPosition = listWithProduct.size
        extendedIdField.key = "extended_id"
        listWithProduct.add(0, extendedIdField)

        luFields = listWithProduct

        spinnerNames = ArrayList()
        for (scmField in listWithProduct) {
            scmField.name?.let { spinnerNames.add(it) }
        }
        return listWithProduct
    }

    /**
     * If a session already exists for the campaign, its pending uploads are wiped and a new
     * session is started through the closure. Otherwise the new session is filled from campaign
     * data before navigation.
     */
    private fun checkForExistingConflicts(fields: MutableList<ScmField>?) {
        repo.checkExistingSessions(campaignId,
                object : ScmRepo.ScmSessionsCallback {
                    override fun onExistingSession(session: ScmSession) {
                        repo.wipePendingUploadsAndStartNewSession(
                                session._id.toString(),
                                QuickTagPresenterCheckForExistingConflictsOnExistingSessionClosure(this@QuickTagPresenter, fields))
                    }

                    override fun onNewSession(session: ScmSession) {
                        scmSession = updateSession(session)
                        navigateAccordingly(fields)
                    }
                })
    }

    /**
     * With lu enabled, the associate-to data is set first and addAssociateToDetails then calls
     * resumeOperationWithFields itself, so both paths end in matchAndOverwriteFields.
     */
    internal fun navigateAccordingly(fields: MutableList<ScmField>?) {
        if (luEnabled) {
            addAssociateToDetails(fields)
        } else {
            resumeOperationWithFields(fields)
        }
    }

    private fun resumeOperationWithFields(fields: MutableList<ScmField>?) {
        // With no fields, the session associates from the item id entry, and -1 marks that it has
        // no real luPosition.
        if (fields == null) {
            scmSession.associateFromLuPosition = -1
            scmSession.associateFromLuName = manageItemBtName
            scmSession.associateFromLuKey = "extended_id"
            scmSession.scmMode = ScmMode.QUICK_TAG
            repo.updateScmSession(scmSession, null)
            matchAndOverwriteFields()
        } else {
            // Finds the field named by the bundle's "manage" value; if none matches, the flow
            // stops with an error and nothing is saved.
            val details = findLuDetails(manageCategory, fields)
            if (details == null) {
                view?.showSpecificError(manageCategory)
                NetworkLog.captureQuickTagError(quickTagUrl)
                return
            }
            // A second lookup by the found field's name gives the first matching field, whose
            // regex is stored. This may be an earlier field than details when its key equals that
            // name.
            val newDetails = findLuDetails(details.name!!, fields)
            scmSession.associateFromRegex = newDetails?.regex
            scmSession.associateFromLuPosition = details.luPosition
            scmSession.associateFromLuName = details.name!!
            scmSession.associateFromLuKey = details.key!!
            scmSession.scmMode = ScmMode.QUICK_TAG
            repo.updateScmSession(scmSession, null)
            matchAndOverwriteFields()
        }
    }

    /**
     * Case-insensitive match on either name or key; the first match in list order wins, so list
     * order decides ties.
     */
    private fun findLuDetails(luName: String, fields: MutableList<ScmField>): ScmField? {
        for (field in fields) {
            if (field.name.equals(luName, true) || field.key.equals(luName, true)) {
                return field
            }
        }
        return null
    }

    fun updateSession(session: ScmSession): ScmSession {
        session.campaignId = campaignId
        session.campaignName = campaignInfo.name
        session.scmEnabled = campaignInfo.scmOptions.isEnabled
        // Range scan is only enabled when both the campaign option and the bundle's range_scan
        // flag are true.
        session.rangeScanEnabled = campaignInfo.scmOptions.isRangeScanEnabled && rangeScan
        session.campaignProducts = allProducts.toMutableList()
        session.steTasks = campaignInfo.steTasks.toString()
        repo.updateScmSession(session, null)
        return session
    }

    private fun addAssociateToDetails(fields: MutableList<ScmField>?) {
        // Searches luFields, not the fields argument, so the extended_id entry can also match
        // luName.
        val details = findLuDetails(luName, luFields)
        if (details?.name == null) {
            view?.showSpecificError(luName)
            NetworkLog.captureQuickTagError(quickTagUrl)
            return
        } else {
            details.name?.let { nameOfLu ->
                scmSession.associateToId = spinnerNames.indexOf(nameOfLu)
                scmSession.associateToLuName = nameOfLu
                scmSession.associateToName = nameOfLu
                scmSession.associateToLuKey = details.key!!
                scmSession.associateToRegex = details.regex
                resumeOperationWithFields(fields)
            }
        }
    }

    /**
     * The string argument becomes manageItemBtName, the label of the extended_id entry.
     * quick_tag_url must be present, and campaign must parse as an Int.
     */
    override fun processBundle(bundle: Bundle, string: String) {
        quickTagUrl = bundle.getString("quick_tag_url")!!
        val campaignId = bundle.getString("campaign")
        val manageCategory = bundle.getString("manage")
        val rangeScan = bundle.getString("range_scan")
        val lu_enabled = bundle.getString("lu")
        val luValue = bundle.getString("lu_value")
        val values = bundle.getSerializable("fields")

        if (campaignId == null
                || campaignId.toIntOrNull() == null
                || manageCategory == null
                || rangeScan == null
                || lu_enabled == null
                || luValue == null
                || values == null
        ) {
            // Any missing extra, or a campaign id that is not an integer, stops here; no network
            // call is made.
            view?.showMissingFieldsPopup()
            NetworkLog.captureQuickTagError(quickTagUrl)
        } else {
            initSessionData(
                    campaignId,
                    manageCategory,
                    rangeScan,
                    lu_enabled,
                    luValue,
                    values as HashMap<String, String>,
                    string)
            start()
        }
    }

    /**
     * Flags are parsed as integers: "0" gives false, "2" gives true, and a non-numeric value such
     * as "yes" gives false.
     */
    override fun initSessionData(campaignId: String, manageCategory: String, rangeScan: String, lu_enabled: String, luValue: String, values: HashMap<String, String>, manageItemBtName: String) {
        this.campaignId = campaignId
        this.manageCategory = manageCategory
        try {
            this.rangeScan = (rangeScan.toInt() != 0)
        } catch (e: NumberFormatException) {
            this.rangeScan = false
        }
        try {
            this.luEnabled = (lu_enabled.toInt() != 0)
        } catch (e: NumberFormatException) {
            this.luEnabled = false
        }
        this.luName = luValue
        customScmFields = values
        this.manageItemBtName = manageItemBtName
    }

    /**
     * Clears this session's pending uploads, sets quick-tag mode again and replays navigation with
     * the stored campaign fields, which must have been fetched first.
     */
    override fun wipeExistingScans() {
        repo.wipePendingUploads(scmSession._id.toString() + "", object : ScmRepo.WipePendingUploadsCallback {
            override fun onDone() {
                scmSession.scmMode = ScmMode.QUICK_TAG
                repo.updateScmSession(scmSession, null)
                navigateAccordingly(campaignScmFields)
            }
        })
    }

    /**
     * Builds the tag list in a fixed order: the status tag, then the product tag, then the
     * campaign tags sorted by position. It then turns it into ScmFields using the campaign tasks
     * before saving.
     */
    private fun matchAndOverwriteFields() {
        val masterList = fetchBasicData()
        val listType = QuickTagPresenterMatchAndOverwriteFieldsListTypeClosure().type
        val listOfTasks: Taskv1 = Gson().fromJson<Taskv1>(campaignInfo.steTasks.toString(), listType)
        val simpleListOfTags: MutableList<ScmTag> = sortAccordingly(campaignScmTags)
        masterList.addAll(simpleListOfTags)
        val convertList = TempConvertResponseToScmFieldUtil.convertToScmFieldList(listOfTasks, false, masterList)
        saveScmTagsToDB(convertList)
    }

    private fun saveScmTagsToDB(scmFieldsFromServer: List<ScmField>) {
        // An empty converted list skips the save and the navigation, with no error shown.
        if (!scmFieldsFromServer.isNullOrEmpty()) {
            val finalList = ArrayList<ScmFieldData>()
            var everythingOkay = true

            // Every requested key is checked, so each unmatched key shows its own error. Nothing
            // is written unless all keys match, and an empty map writes an empty list and still
            // switches screens.
            for (hashMap in customScmFields) {
                val key = hashMap.key
                val value = hashMap.value
                println("$key = $value")

                val thisItem = getRelatedField(key, value, scmFieldsFromServer)
                if (thisItem != null) {
                    finalList.add(thisItem)
                } else {
                    everythingOkay = false
                    view?.showSpecificError(key)
                    NetworkLog.captureQuickTagError(quickTagUrl)
                }
            }


            if (everythingOkay) {
                repo.overWriteScmFieldsInBg(finalList)
                view?.switchToManageSCMFragment("${scmSession._id}")
            }
        }
    }

    /**
     * Takes the first non-archived field whose key matches case-insensitively; archived matches
     * are skipped and the search goes on. The server field itself is given the value and marked
     * selected before it is wrapped for the database.
     */
    private fun getRelatedField(key: String, value: String, scmFieldsFromServer: List<ScmField>): ScmFieldData? {
        for (field in scmFieldsFromServer) {
            if (field.key.equals(key, true)) {
                if (!field.isArchived) {
                    field.value = value
                    field.selected = 1
                    return ScmFieldData().also { thisField ->
                        thisField.campaignId = campaignId
                        thisField.saveTime = System.currentTimeMillis()
                        thisField.scmId = field.id!!.toString() + ""
                        thisField.scmField = field
                        thisField.scmKey = field.key
                        thisField.scmName = field.name
                        thisField.status = 1
                        thisField.scmValue = value
                    }
                }
            }
        }
        return null
    }

    private fun sortAccordingly(simpleList: MutableList<ScmTag>): MutableList<ScmTag> {
        // Sorts in place in ascending position, so campaignScmTags itself is reordered.
        simpleList.sortWith(Comparator { p0, p1 -> p0.position - p1.position })
        return simpleList
    }

    private fun fetchBasicData(): MutableList<ScmTag> {
        val basicList = ArrayList<ScmTag>()
        // The labels come from the view, so they are null when the view has been detached.
        basicList.add(
                SCMTagManager.getStatusTAG(
                        view?.fetchStringByResId(R.string.text_activation),
                        view?.fetchStringByResId(R.string.text_activation_unchanged)))
        basicList.add(SCMTagManager.getProductTAG(
                scmSession.campaignProducts,
                view?.fetchStringByResId(R.string.text_production)))

        return basicList
    }
}
