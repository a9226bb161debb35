/*
 * Serves as the data layer for SCM sessions, associations, scan-only update items and stored SCM
 * field rows, and for the network calls that fetch campaign fields and products and upload scan
 * data. Most database methods hand their DAO work to stTaskExecutor.executeOnDiskIO and report
 * back through one of the callback interfaces declared here via executeOnMainThread, while a few
 * query synchronously on the caller's thread. Network methods pass the response to a closure class
 * or an inline STECallback, which forwards success or onErrorResponse to the caller's callback.
 * Two pieces of state are shared across calls: fetchedProducts gathers product pages across
 * getCampaignProducts and the recursive updateProducts, and mLock keeps uploadScmAssociationAsync
 * to one blocking upload at a time per instance. The rest is pure helpers that check a scan
 * against symbology lists and regexes and walk dot-separated paths through objects serialized to
 * maps by Gson.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.common.NetworkLog
import com.renvorio.android.enterprise.common.http.ActiveStatus
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.defs.BlacklistReason
import com.renvorio.android.enterprise.main.auth.AuthHeader
import com.renvorio.android.enterprise.main.tasksv2.models.Option
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.NextUrl
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.model.Regex
import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.model.ScmSession
import com.renvorio.android.enterprise.model.Taskv1
import com.renvorio.android.enterprise.regex.Operation
import com.renvorio.android.enterprise.room.Campaign
import com.renvorio.android.enterprise.room.ScmAssociation
import com.renvorio.android.enterprise.room.ScmFieldData
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.renvorio.android.enterprise.util.AlphanumericComparator
import com.renvorio.android.enterprise.util.ErrorConverterUtil
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.NetworkUtils
import com.renvorio.android.enterprise.util.TempConvertResponseToScmFieldUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.CodeInfo
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.QA.IpLocation
import com.melletra.mobile.android_api.model.QA.PaginatedList
import com.melletra.mobile.android_api.model.QA.RangeUploadData
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse
import com.melletra.mobile.android_api.model.QA.ScmTag
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse
import com.melletra.mobile.android_api.model.QA.ScmUploadData
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse
import com.melletra.mobile.android_api.model.QA.StcData
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.def.BarcodeFormatST
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.Collator
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import retrofit2.Call
import retrofit2.Response

open class ScmRepo(context: Context?) : CommonDataRepo(context) {
    /**
     * Accumulator for paged product fetches. getCampaignProducts and
     * getCampaignProductsLessThan100 replace it with a new list, and the page handlers append to
     * it. updateProducts dereferences it with !!, so one of those two methods must run first. A
     * second fetch started before the first finishes resets the list the first one is still
     * filling.
     */
    var fetchedProducts: MutableList<CampaignProduct>? = null
    /**
     * Key read from each upload item map in updateParentSerialNumberStatus to find the matching
     * stored scan-only update item.
     */
    private val SCM_DATA_KEY_LOCAL_VALUE = "SCM_DATA_KEY_LOCAL_VALUE"
    private val TAG = "ScmRepo"
    /**
     * Monitor held by uploadScmAssociationAsync around its blocking execute(), so uploads started
     * on this instance from executor threads run one after another.
     */
    private val mLock = Any()

    interface CommonScmRepoCallback<T> {
        fun onDone(task: T)
    }

    interface SessionUpdateCallback {
        fun onUpdated(id: Long?)

    }

    /**
     * Callback interfaces of this shape receive onError with the status code, title and message
     * that STECallback.onErrorResponse supplies, unchanged.
     */
    interface ScmDataUploadedCb {
        fun onUploaded(result: ScmUploadResponse)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    interface StcDataCb {
        fun onValidData(result: StcData)
        fun onNotFound()
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    interface IpLocationCb {
        fun onFetched(result: IpLocation)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    interface RangeScanUploadedCb {
        fun onUploaded(result: RangeUploadResponse)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    interface ScmCodeCallback {
        fun onSuccess(scmCodeInfo: CodeInfo)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    /**
     * onExistingSession gets a row that was found. onNewSession gets either a freshly inserted row
     * or, in checkExistingSessionBySessionId, an unsaved ScmSession().
     */
    interface ScmSessionsCallback {
        fun onExistingSession(scmSession: ScmSession)
        fun onNewSession(scmSession: ScmSession)
    }

    interface WipePendingUploadsCallback {
        fun onDone()
    }

    interface NewSessionsCallback {
        fun onNewSession(scmSession: ScmSession)
    }

    interface BundlesCallback {
        fun onBundles(response: List<com.melletra.mobile.android_api.model.QA.Bundle>)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    interface DeletedCallback {
        fun onDeleted()
    }

    interface CampaignsListCallback {
        fun onCampaignsFetched(campaignList: List<@JvmSuppressWildcards Campaign>?)
    }

    interface AssociationsListCallback {
        fun onAssociationsFetched(campaignList: List<@JvmSuppressWildcards ScmAssociation>?)
    }

    interface ScmOnlyUpdateItemCallback {
        fun onFetched(scmFieldList: List<@JvmSuppressWildcards ScmOnlyUpdateItem>?)
    }

    interface ScmFieldsUpdated {
        fun onDone()
    }

    interface WipeAndUncheckScmAssociationsCallback {
        fun onDone()
    }

    interface WipeAndUncheckScmUpdateCallback {
        fun onDone()
    }

    /**
     * Looks up the session stored for the campaign id. If none exists, it inserts a blank
     * ScmSession and re-reads it by the returned row id converted to a string, so the callback
     * gets the stored row with its generated id. The campaign id is not written onto that new
     * session here.
     */
    fun checkExistingSessions(campaignId: String?, scmSessionsCallback: ScmSessionsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val scmSession = appDatabase.scmSessionDao().getSessionByCampaignId(campaignId)

            stTaskExecutor.executeOnMainThread {
                if (scmSession != null) {
                    scmSessionsCallback.onExistingSession(scmSession)
                } else {
                    // The insert needs its own disk-IO hop because the null check runs after the
                    // result has been posted to the main thread.
                    stTaskExecutor.executeOnDiskIO {
                        val newSessionId = appDatabase.scmSessionDao().insert(ScmSession())

                        val newScmSession = appDatabase.scmSessionDao().getSessionBySessionId(newSessionId.toString())
                        stTaskExecutor.executeOnMainThread {
                            scmSessionsCallback.onNewSession(newScmSession)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike checkExistingSessions, nothing is inserted here. A missing session yields an
     * in-memory ScmSession() with no stored row, and the result is delivered through
     * postToMainThread rather than executeOnMainThread.
     */
    fun checkExistingSessionBySessionId(sessionId: String?, scmSessionsCallback: ScmSessionsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val scmSession = appDatabase.scmSessionDao().getSessionBySessionId(sessionId)

            stTaskExecutor.postToMainThread {
                if (scmSession != null) {
                    scmSessionsCallback.onExistingSession(scmSession)
                } else {
                    scmSessionsCallback.onNewSession(ScmSession())
                }
            }
        }
    }

    /**
     * The old session's associations and scan-only items are deleted before the new session row is
     * inserted. The callback is optional, but the disk work runs even when it is null.
     */
    fun wipePendingUploadsAndStartNewSession(sessionId: String?, callback: NewSessionsCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteAssociationsBySessionId(sessionId)
            appDatabase.scmOnlyUpdateDao().deleteItemsBySessionId(sessionId)
            val newSessionId = appDatabase.scmSessionDao().insert(ScmSession())
            val newScmSession = appDatabase.scmSessionDao().getSessionBySessionId(newSessionId.toString())
            stTaskExecutor.executeOnMainThread {
                callback?.onNewSession(newScmSession)
            }
        }
    }

    /**
     * Runs the same two deletes as wipePendingUploadsAndStartNewSession but keeps the session
     * itself.
     */
    fun wipePendingUploads(sessionId: String?, callback: WipePendingUploadsCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteAssociationsBySessionId(sessionId)
            appDatabase.scmOnlyUpdateDao().deleteItemsBySessionId(sessionId)
            stTaskExecutor.executeOnMainThread {
                callback?.onDone()
            }
        }
    }

    fun updateScmSession(scmSession: ScmSession, callback: SessionUpdateCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmSessionDao().updateScmSession(scmSession)
            stTaskExecutor.executeOnMainThread {
                // Reports the _id that the passed session already carries; the update does not
                // assign one.
                callback?.onUpdated(scmSession._id)
            }
        }
    }

    /**
     * Same find-or-create flow as checkExistingSessions, but keyed by session id. A missing id
     * leads to a newly inserted blank session.
     */
    fun fetchSessionBySessionId(sessionId: String?, callback: ScmSessionsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val alreadyExistingScmSession = appDatabase.scmSessionDao().getSessionBySessionId(sessionId)
            stTaskExecutor.executeOnMainThread {
                if (alreadyExistingScmSession != null) {
                    callback.onExistingSession(alreadyExistingScmSession)
                } else {
                    stTaskExecutor.executeOnDiskIO {
                        val newScmSessionId = appDatabase.scmSessionDao().insert(ScmSession())
                        val newScmSession = appDatabase.scmSessionDao().getSessionBySessionId(newScmSessionId.toString())
                        stTaskExecutor.executeOnMainThread {
                            callback.onNewSession(newScmSession)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously. steTasks JSON is parsed into a Taskv1, and its fields map is scanned for
     * the entry whose key equals associateToLuKey; the first match becomes associateToRegex.
     * Example: associateToLuKey "b" with fields {"a": r1, "b": r2} sets r2. With no match,
     * associateToRegex keeps its previous value. The same instance is returned, mutated.
     */
    fun updateRegexForLu(scmSession: ScmSession): ScmSession {
        val regexResponse = Gson().fromJson<Taskv1>(scmSession.steTasks, ScmRepoUpdateRegexForLuListTypeClosure().type)

        for ((luKeyForRegex, regexVal) in regexResponse.fields) {
            if (luKeyForRegex == scmSession.associateToLuKey) {
                scmSession.associateToRegex = regexVal
                break
            }
        }

        return scmSession
    }

    /**
     * Only the first ScmUploadData is used, so the list must hold at least one element. Each item
     * at index i sets the status of its stored row to errorRequestResultsMap["i"] when that entry
     * is non-empty, and to msg otherwise. Example: map {"1": "dup"} with two items gives item 0
     * msg and item 1 "dup". Items with no stored row are skipped.
     */
    fun updateParentSerialNumberStatus(sessionId: String?, scmUploadDatas: List<ScmUploadData>, errorRequestResultsMap: Map<String, String>, msg: String?) {
        stTaskExecutor.executeOnDiskIO {
            val dataForUpload = scmUploadDatas.get(0)
            for (i in 0 until dataForUpload.items.size) {
                // Each item is treated as a string map whose SCM_DATA_KEY_LOCAL_VALUE entry names
                // the stored row for this session.
                val itemKey = (dataForUpload.items.get(i) as Map<String, String>).get(SCM_DATA_KEY_LOCAL_VALUE)
                val item = appDatabase.scmOnlyUpdateDao().getItem(sessionId, itemKey)
                item?.let {
                    if (errorRequestResultsMap.size > 0 && !TextUtils.isEmpty(errorRequestResultsMap.get("" + i))) {
                        item.status = errorRequestResultsMap.get("" + i)
                    } else {
                        item.status = msg
                    }
                    appDatabase.scmOnlyUpdateDao().updateField(item)
                }
            }
        }
    }

    /**
     * Associations take priority. When both lists have rows, only onFetchedAssociations runs, with
     * the first association's sessionId. The "" + concatenation turns a null sessionId into the
     * text "null".
     */
    fun fetchPendingUploads(sessionId: String?, callback: CampaignInfoModel.AnyPendingScansCallback) {
        stTaskExecutor.executeOnDiskIO {
            val scmAssociationList = appDatabase.scmAssociationDao().queryAllAssociationsBySessionId(sessionId)
            val scmOnlyUpdateItemList = appDatabase.scmOnlyUpdateDao().getAllBySessionId(sessionId)


            stTaskExecutor.executeOnMainThread {
                if (scmAssociationList.isEmpty() && scmOnlyUpdateItemList.isEmpty()) {
                    callback.onNothingFound()
                } else if (scmAssociationList.isNotEmpty()) {
                    val scmAssociation = scmAssociationList.get(0)
                    callback.onFetchedAssociations("" + scmAssociation.sessionId)

                } else if (scmOnlyUpdateItemList.isNotEmpty()) {
                    val scmOnlySessionId = scmOnlyUpdateItemList.get(0)
                    callback.onFetchedScans("" + scmOnlySessionId.sessionId)
                }
            }
        }
    }

    open fun getExistingAssociationsByFromLuKey(campaignId: String?, fromLuKey: String?, associationsListCallback: AssociationsListCallback?) {
        stTaskExecutor.executeOnDiskIO {
            val campaignList = appDatabase.scmAssociationDao().queryAllLiveAssociationsByFromLuKey(campaignId, fromLuKey)

            stTaskExecutor.executeOnMainThread {
                associationsListCallback?.onAssociationsFetched(campaignList)
            }
        }
    }

    open fun getExistingAssociationsByFromLuKeyExtendedIdAssociatedToKey(campaignId: String?, fromLuKey: String?, extendedId: String?, associateToKeyfinal: String?, associationsListCallback: AssociationsListCallback?) {
        stTaskExecutor.executeOnDiskIO {
            val campaignList = appDatabase.scmAssociationDao().queryExistingAssociations(campaignId, fromLuKey, extendedId, associateToKeyfinal)
            stTaskExecutor.executeOnMainThread {
                associationsListCallback?.onAssociationsFetched(campaignList)
            }
        }
    }

    /**
     * The query runs even when the callback is null, but nothing is posted in that case. The
     * campaign id is passed to a DAO method whose name speaks of a session id.
     */
    open fun getScmFieldsByCidAndFromLuKey(campaignId: String?, associationFromLuKey: String?, callback: ScmOnlyUpdateItemCallback?) {
        stTaskExecutor.executeOnDiskIO {
            val scmFieldList = appDatabase.scmOnlyUpdateDao().getAllBySessionIdAndFromLuKey(campaignId, associationFromLuKey)

            if (callback != null) {
                stTaskExecutor.executeOnMainThread {
                    callback.onFetched(scmFieldList)
                }
            }
        }
    }

    open fun updateScmOnlyUpdateItem(scmOnlyUpdateItem: ScmOnlyUpdateItem?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmOnlyUpdateDao().updateField(scmOnlyUpdateItem)
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike the executor-based methods around it.
     */
    fun getScmFieldsByCampaignId(campaignId: String?): List<ScmFieldData> {
        return appDatabase.scmDao().getScmFieldsByCampaignId(campaignId)
    }

    fun getAllAssociationsByToLuKeyAndToNumber(campaignId: String?, associateToNumber: String?, associateToLuKey: String?, associateFromLuKey: String?, callback: AssociationsListCallback?) {
        stTaskExecutor.executeOnDiskIO {
            val scmAssociationList = appDatabase.scmAssociationDao().queryAllAssociationsByToLuKeyAndToNumber(campaignId, associateToNumber, associateToLuKey, associateFromLuKey)

            if (callback != null) {
                stTaskExecutor.executeOnMainThread {
                    callback.onAssociationsFetched(scmAssociationList)
                }
            }
        }
    }

    /**
     * Also synchronous on the caller's thread; the DAO list is returned as is.
     */
    fun queryAllAssociationsFromLuKey(sessionId: String?, associateFromLuKey: String?): List<ScmAssociation> {
        val scmAssociationList = appDatabase.scmAssociationDao().queryAllAssociationsFromLuKey(sessionId, associateFromLuKey)

        return scmAssociationList

    }

    open fun deleteScmOnlyUpdateItem(campaignId: String?, dataKey: String?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmOnlyUpdateDao().deleteItem(campaignId, dataKey)
        }
    }

    /**
     * Each association of the from/to LU key pair gets its associateFromItems filled in place
     * before the list is posted. A null or empty list is posted unchanged.
     */
    fun prepareAssociateAndUpdateList(campaignId: String?, associateFromLuKey: String?, associateToLuKey: String?, callback: AssociationsListCallback?) {
        stTaskExecutor.executeOnDiskIO {
            val scmAssociationList = appDatabase.scmAssociationDao().queryAllAssociationsByFromLuKeyToLuKey(campaignId, associateFromLuKey, associateToLuKey)

            //we need to iterate over the list, and on each item,
            // we need to retrieve the appropriate items with the given criteria
            if (scmAssociationList != null && scmAssociationList.size > 0) {
                for (associate: ScmAssociation in scmAssociationList) {
                    // A null associateToLuNumber selects the lookup by associateToLuCode;
                    // otherwise the lookup uses the number.
                    if (associate.associateToLuNumber == null) {
                        val fromItems = appDatabase.scmAssociationDao().queryAllFromItemByToLuKeyAndFromLuCodeConstant(campaignId, associate.associateToLuCode, associateFromLuKey, associate.associateToLuNumber)
                        associate.associateFromItems = fromItems
                    } else {
                        val fromItems = appDatabase.scmAssociationDao().queryAllFromItemByToLuKeyAndFromLukeyConstant(campaignId, associate.associateToLuNumber, associateFromLuKey, associate.associateToLuNumber)
                        associate.associateFromItems = fromItems
                    }
                }
            }

            stTaskExecutor.executeOnMainThread {
                callback?.onAssociationsFetched(scmAssociationList)
            }
        }
    }

    fun deleteAssociationsFromLuKeyToLuNumber(campaignId: String?, associateFromLuKey: String?, associateToLuNumber: String?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteFromLuKeyToLuNumber(campaignId, associateFromLuKey, associateToLuNumber)
        }
    }

    fun deleteAssociateItemsByCidAndToLuNumber(campaignId: String?, toLuNumber: String?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteAssociateItems(campaignId, toLuNumber)
        }
    }

    open fun deleteCustomAssociations(campaignId: String?, associateToNumber: String?, associateToLuKey: String?, associateFromLuKey: String?, extendedId: String?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteCustomRecords(campaignId, associateToNumber, associateToLuKey, associateFromLuKey, extendedId)
        }
    }

    fun updateScmAssociation(scmAssociation: ScmAssociation?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().updateScmFieldAssociation(scmAssociation)
        }
    }

    open fun insertScmOnlyUpdateItem(scmOnlyUpdateItem: ScmOnlyUpdateItem?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmOnlyUpdateDao().insertField(scmOnlyUpdateItem)
        }
    }

    /**
     * This overload passes the campaign id as the first argument of deleteFromLuKeyToLuKey. It
     * then calls customSCMFieldUpdate for the campaign, in that order, before signalling done.
     */
    fun wipeAndUncheckScmAssociations(campaignId: String, fromLuKey: String?, toLuKey: String?, callback: WipeAndUncheckScmAssociationsCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteFromLuKeyToLuKey(campaignId, fromLuKey, toLuKey)
            appDatabase.scmAssociationDao().customSCMFieldUpdate("" + campaignId)
            stTaskExecutor.executeOnMainThread {
                callback?.onDone()
            }
        }
    }

    /**
     * Same as the overload above, except the delete is keyed by session id. customSCMFieldUpdate
     * still receives the campaign id.
     */
    fun wipeAndUncheckScmAssociations(sessionId: String?, campaignId: String, fromLuKey: String?, toLuKey: String?, callback: WipeAndUncheckScmAssociationsCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().deleteFromLuKeyToLuKey(sessionId, fromLuKey, toLuKey)

            appDatabase.scmAssociationDao().customSCMFieldUpdate("" + campaignId)

            stTaskExecutor.executeOnMainThread {
                callback?.onDone()
            }
        }
    }

    /**
     * Calls deleteItemsBySessionId with the campaign id, then selectAll(campaignId, 0) on the SCM
     * field table, before the optional callback.
     */
    open fun wipeAndUncheckScmOnlyUpdate(campaignId: String, callback: WipeAndUncheckScmUpdateCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmOnlyUpdateDao().deleteItemsBySessionId(campaignId)

            appDatabase.scmDao().selectAll("" + campaignId, 0)

            stTaskExecutor.executeOnMainThread {
                callback?.onDone()
            }
        }
    }

    /**
     * Same sequence keyed by session id for the delete, with selectAll still applied to the
     * campaign.
     */
    fun wipeAndUncheckScmOnlyUpdate(sessionId: String?, campaignId: String, callback: WipeAndUncheckScmUpdateCallback?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmOnlyUpdateDao().deleteItemsBySessionId(sessionId)

            appDatabase.scmDao().selectAll("" + campaignId, 0)

            stTaskExecutor.executeOnMainThread {
                callback?.onDone()
            }
        }
    }

    /**
     * The record is found by campaign id and the scm id converted to a string. If no record
     * exists, nothing is written.
     */
    fun customUpdateScmField(campaignId: String?, scmId: Int, scmField: ScmField?, status: Int) {
        stTaskExecutor.executeOnDiskIO {
            val scmFieldRecord = appDatabase.scmDao().getScmFieldByCampaignAndScmIds(campaignId, "" + scmId)

            scmFieldRecord?.let {
                it.scmField = scmField
                it.status = status
                appDatabase.scmDao().updateScmField(it)
            }
        }
    }

    fun insertScmAssociation(scmAssociation: ScmAssociation?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().insertScmAssociation(scmAssociation)
        }
    }

    fun emptyScmAssociationsTable() {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmAssociationDao().emptyTable()
        }
    }

    /**
     * The stored row is found by the field's id, and both scmValue and the field object are
     * replaced on it before updateScmField.
     */
    fun updateScmField(scmField: ScmField, scmValue: String?) {
        stTaskExecutor.executeOnDiskIO {
            val obj = scmField.id?.let { appDatabase.scmDao().getScmFieldByScmId(it) }

            obj?.scmValue = scmValue
            obj?.scmField = scmField

            appDatabase.scmDao().updateScmField(obj)
        }
    }


    /**
     * Linear scan for an exact key match that returns the entry's value, which may itself be null.
     * A null map or an absent key returns "", so callers cannot tell a missing key from a stored
     * empty string.
     */
    private fun findContainerMap(path: String, parentMap: Map<String, Any?>?): Any? {
        if (parentMap == null) {
            return ""
        }
        for ((key, `val`) in parentMap.entries) {
            if (path == key) {
                return `val`
            }
        }
        return ""
    }

    /**
     * Only top-level keys are searched. The value goes through toString, so a nested object comes
     * back as its map text, and an absent key gives "".
     */
    fun findProductValue(key: String, info: Any): String {
        Logger.json(info)
        val productFinalMap = serializeToMap(info)

        val productResult = findContainerMap(key, productFinalMap)
        return productResult.toString()
    }

    /**
     * Runs synchronously: the table is emptied and then refilled, in that order.
     */
    fun overWriteScmFields(scmFields: List<ScmFieldData>?) {
        appDatabase.scmDao().emptyTable()
        appDatabase.scmDao().insertAll(scmFields)
    }

    fun overWriteScmFieldsInBg(scmFields: List<ScmFieldData>?) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.scmDao().emptyTable()
            appDatabase.scmDao().insertAll(scmFields)
        }
    }

    /**
     * Mutates the passed Campaign by copying creationDate, scmOptions and steTasks (as a string)
     * from the API campaign. It then stores that Campaign in the bundle under "CampaignActivity".
     */
    fun createCampaignInfoLoadingBundle(campaign: Campaign, campaignInfo: com.melletra.mobile.android_api.model.QA.Campaign): Bundle {
        val campaignBundle = Bundle()

        campaign.creationDate = campaignInfo.creationDate
        campaign.scmOptions = campaignInfo.scmOptions
        campaign.steTasks = campaignInfo.steTasks.toString()

        campaignBundle.putSerializable("CampaignActivity", campaign)
        return campaignBundle
    }

    /**
     * campaignId must be non-null; the !! throws before any request is sent.
     */
    fun getCampaignScmFields(taskv1: Taskv1?, campaignId: String?, callback: CampaignInfoModel.CampaignScmFieldsCallback) {
        val api = getApi()
        api.getCampaignScmFields(campaignId!!, ScmRepoGetCampaignScmFieldsClosure(callback, this, taskv1))
    }

    /**
     * Token refresh comes first, and the upload is sent only from its onSuccess. data is
     * dereferenced there, so a null data throws inside the refresh callback. A refresh failure
     * goes straight to callback.onError and no upload is attempted.
     */
    fun uploadScmData(
        data: ScmUploadData?,
        callback: ScmDataUploadedCb
    ) {
        val helper: HttpHelper = getApi()
        val token = SharedPreferencesHelper.getToken()

        helper.refreshToken(token, object : STECallback<TokenResult>() {
            override fun onSuccess(
                call: Call<TokenResult>,
                response: Response<TokenResult>
            ) {
                val api = getApi()
                api.uploadScmDataForRxJava(data!!)
                    .enqueue(ScmRepoUploadScmDataOnSuccessClosure(callback))
            }

            override fun onErrorResponse(
                statusCode: Int,
                errorMessageTitle: String,
                errorMessage: String
            ) {
                callback.onError(statusCode, errorMessageTitle, errorMessage)
            }
        })
    }

    /**
     * rangeUploadData must be non-null, or the !! throws after logging.
     */
    fun uploadRangeScan(rangeUploadData: RangeUploadData?, callback: RangeScanUploadedCb) {
        Logger.d("start to upload range scan::")
        Logger.json(rangeUploadData);
        val api = getApi()
        api.uploadRangeScan(rangeUploadData!!, ScmRepoUploadRangeScanClosure(callback))
    }

    fun checkStcData(productId: Int, callback: StcDataCb) {
        getApi().getStcData(productId, ScmRepoCheckStcDataClosure(callback))
    }

    /**
     * Converts tags with the flag true, keeps only fields marked lu and not archived, and sorts
     * them ascending by luPosition. Example: positions 3, 1, 2 come out 1, 2, 3, and equal
     * positions keep their order because sortWith is stable. Null tags give an empty list.
     */
    fun processScmTags(taskv1: Taskv1?, tags: List<ScmTag>?): List<ScmField> {
        val tempScmFields: MutableList<ScmField> = java.util.ArrayList()

        if (tags != null) {
            val scmFields: List<ScmField> =
                TempConvertResponseToScmFieldUtil.convertToScmFieldList(taskv1, true, tags)

            for (scmField in scmFields) {
                if (scmField.lu && !scmField.isArchived) {
                    tempScmFields.add(scmField)
                }
            }

            tempScmFields.sortWith(Comparator { lhs, rhs ->
                lhs.luPosition.compareTo(rhs.luPosition)
            })
        }

        return tempScmFields
    }

    /**
     * Nothing runs until the Observable is subscribed. The map step sorts the passed list in place
     * with AlphanumericComparator over the default-locale Collator, so the caller's list must be
     * mutable and ends up reordered. The sorted list is delivered on the Android main thread.
     */
    fun processProducts(productList: List<CampaignProduct>): Observable<List<CampaignProduct>> {
        val levelvalUpdop =
            Observable.just(productList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .map { campaignProducts ->
                    Collections.sort(campaignProducts, AlphanumericComparator(Collator.getInstance()))
                    campaignProducts
                }
                .observeOn(AndroidSchedulers.mainThread())

        return levelvalUpdop
    }

    fun getLocationViaIp(callback: IpLocationCb) {
        val api = getApi()
        api.getLocationViaIp(ScmRepoGetLocationViaIpClosure(callback))
    }

    private inline fun <I, reified O> convert(value: I): O {
        val gson = Gson()
        val json = gson.toJson(value)
        return gson.fromJson(json, ScmRepoConvertClosure().type)
    }

    /**
     * Round-trips the value through JSON. Under Gson's default object handling, nested objects
     * come back as LinkedTreeMap and numbers as Double, so 5 reads back as "5.0" once turned into
     * text; dealWithEmptyValues and trimTrailingZero undo that. A null value serializes to "null"
     * and reads back as null.
     */
    private fun <T> serializeToMap(value: T): Map<String, Any?> {
        val gson = Gson()
        val json: String = gson.toJson(value)
        return gson.fromJson(json, ScmRepoSerializeToMapInlinedConvertClosure().type)
    }

    /**
     * Fetches the full SCM field list; the closure then narrows the result by key.
     */
    fun getCampaignScmFieldByKey(key: String, campaignId: String?, callback: CampaignInfoModel.OptionsBasedOnScmfieldKey) {
        val api = getApi()
        api.getCampaignScmFields(campaignId!!, ScmRepoGetCampaignScmFieldByKeyClosure(callback, this, key))
    }

    /**
     * Only the first tag whose key matches is used. Its options are copied with the id turned into
     * a string, and name, value and sku all take the option's value. No match or null tags gives
     * an empty list.
     */
    fun findOptionsByScmfieldKey(key: String?, scmFieldBeans: List<ScmTag>?): List<Option> {
        val optionsFound = ArrayList<Option>()
        if (scmFieldBeans != null) {
            for (scmFieldBean in scmFieldBeans) {
                if (scmFieldBean.key == key) {
                    for (optionsItem in scmFieldBean.options) {
                        val optionItem = Option()
                        optionItem.id = "" + optionsItem.id
                        optionItem.name = optionsItem.value
                        optionItem.position = optionsItem.position
                        optionItem.value = optionsItem.value
                        optionItem.sku = optionsItem.value
                        optionItem.isArchived = optionsItem.isArchived
                        optionsFound.add(optionItem)
                    }
                    break
                }
            }
        }
        return optionsFound
    }

    /**
     * Snapshot of the upload used by the result closure. constraints and scmData are copied entry
     * by entry into new ConcurrentHashMaps, so later changes to the async data's maps do not reach
     * it. The start time is the moment of the call, and any error is cleared.
     */
    fun saveRciModelAndUpload(taskName: String?, campaignName: String, scmUploadAsyncData: ScmUploadAsyncData, cb: TaskScannerModel.RciUploadCallback) {
        val obj = RciUploadModel()
        obj.campaign = scmUploadAsyncData.campaign
        obj.reference = scmUploadAsyncData.reference
        obj.constraints = ConcurrentHashMap()
        obj.constraints.putAll(scmUploadAsyncData.constraints)
        obj.scmData = ConcurrentHashMap()
        obj.scmData.putAll(scmUploadAsyncData.scmData)
        obj.taskName = taskName
        obj.campaignName = campaignName
        obj.startDate = Date(System.currentTimeMillis())
        obj.error = null

        Logger.d("start to saveRciModelAndUpload CHECK UPLOAD")
        Logger.json(obj)

        uploadScmAssociationAsync(scmUploadAsyncData, ScmRepoSaveRciModelAndUploadClosure(obj, this, cb))
    }

    /**
     * Same snapshot as saveRciModelAndUpload, except taskName and campaignName both come from the
     * session's campaignName.
     */
    open fun uploadScmUsingRci(scmSession: ScmSession, scmUploadAsyncData: ScmUploadAsyncData, cb: ScanSummaryModel.ScmUploadAsyncCallback) {
        val obj = RciUploadModel()
        obj.campaign = scmUploadAsyncData.campaign
        obj.reference = scmUploadAsyncData.reference
        obj.constraints = ConcurrentHashMap()
        obj.constraints.putAll(scmUploadAsyncData.constraints)
        obj.scmData = ConcurrentHashMap()
        obj.scmData.putAll(scmUploadAsyncData.scmData)
        obj.taskName = scmSession.campaignName
        obj.campaignName = scmSession.campaignName
        obj.startDate = Date(System.currentTimeMillis())
        obj.error = null
        uploadScmAssociationAsync(scmUploadAsyncData, ScmRepoUploadScmUsingRciClosure(obj, this, cb, scmUploadAsyncData))
    }

    fun getUploadTaskById(who: String, taskId: Int, callback: CommonScmRepoCallback<List<RciUploadModel>>?) {
        stTaskExecutor.executeOnDiskIO {
            val uploadModel = appDatabase.uploadDao().getTaskById(who, taskId)
            stTaskExecutor.executeOnMainThread {
                callback?.onDone(uploadModel)
            }
        }
    }

    /**
     * Stamps the signed-in user's email (null when there is no user) before the insert. The
     * returned row id, or 0 when none is returned, is then narrowed to Int and written back onto
     * obj, and the same object goes to the callback.
     */
    fun insertRciUploadModel(obj: RciUploadModel, cb: TaskScannerModel.InsertRciUploadCallback) {
        Logger.d("start to save rciUploadModel")
        stTaskExecutor.executeOnDiskIO {
            val user = MainApplication.user
            obj.appUser = user?.email
            val id = appDatabase.uploadDao().insert(obj)
            obj.id = if (id == null) 0 else id.toInt()
            Logger.json(obj)
            stTaskExecutor.executeOnMainThread { cb.onDone(obj) }
        }
    }

    /**
     * Runs the request with a blocking execute() on the disk-IO executor while holding mLock. A
     * 2xx response delivers its body to onSuccess. Any other status has its error body parsed,
     * logged through NetworkLog, and passed to onError. An IOException from the network becomes a
     * GenericError with error_code -2. Every callback runs on the main thread.
     */
    open fun uploadScmAssociationAsync(bean: ScmUploadAsyncData?, cb: ScanSummaryModel.ScmUploadAsyncCallback) {
        Logger.d("$TAG: start to upload uploadScmAssociationAsync")
        Logger.json(bean)
        stTaskExecutor.executeOnDiskIO {
            synchronized(mLock) {
                try {
                    val api = getApi()
                    val mainHTTPResponse = api.uploadScmDataAsync(bean!!).execute()
                    Logger.d("get response for scm task ::" + mainHTTPResponse)
                    if (mainHTTPResponse.isSuccessful) {
                        Logger.json(mainHTTPResponse.body())
                        stTaskExecutor.executeOnMainThread { cb.onSuccess(bean, mainHTTPResponse.body() as ScmUploadAsyncResponse) }
                    } else {
                        stTaskExecutor.executeOnMainThread {
                            // The error body is read here, on the main thread, after the lock has
                            // been released.
                            val pojo = prepareErrorResponse(mainHTTPResponse)
                            NetworkLog.captureScmErrorType2(
                                bean,
                                mainHTTPResponse,
                                ErrorConverterUtil.getErrorMessage(pojo)
                            )
                            cb.onError(pojo)
                        }
                    }
                } catch (e: IOException) {
                    val pojo = GenericError()
                    pojo.error_code = -2
                    stTaskExecutor.executeOnMainThread { cb.onError(pojo) }
                }
            }
        }
    }

    /**
     * A null screen or null scan config means no error. The check applies only when scanning is
     * enabled, a symbology list exists, and that list does not contain "ANY". Example: symbologies
     * ["QR_CODE"] and a scan reported as format X yields "X is not supported." A null barcode
     * format passes.
     */
    fun verifyScanFormat(scanScreen: ScanScreen?, barcodeData: BarcodeData): String? {
        if (scanScreen == null) {
            return null
        }

        var errorMessage: String? = null
        if (scanScreen.scan != null) {
            if (scanScreen.scan!!.isEnabled && scanScreen.scan!!.symbologies != null && scanScreen.scan!!.isEnabled && !scanScreen.scan!!.symbologies!!.contains("ANY") && scanScreen.scan!!.isEnabled) {
                if (barcodeData.barcodeFormat != null) {
                    if (!scanScreen.scan!!.symbologies!!.contains(barcodeData.barcodeFormat.name) && scanScreen.scan!!.isEnabled) {
                        errorMessage = barcodeData.barcodeFormat.name + " is not supported."
                    }
                }
            }
        }

        return errorMessage
    }

    /**
     * Pattern.matches requires the whole id to match, not just a part. Example: pattern "[0-9]{4}"
     * rejects "12345" and returns the operation's message. An invalid pattern also returns that
     * message, through the PatternSyntaxException branch.
     */
    fun verifyLuDetails(regex: Regex?, extenedId: String?): String? {
        var errorMessage: String? = null
        try {
            if (regex != null) {
                val operation: Operation? = regex.regex
                if (operation != null && !Pattern.matches(operation.pattern, extenedId)) {
                    errorMessage = operation.message
                }
            }
        } catch (e: PatternSyntaxException) {
            if (regex != null) {
                val operation: Operation? = regex.regex
                if (operation != null) {
                    errorMessage = operation.message
                }
            }
        }

        return errorMessage;
    }

    /**
     * Same rule as verifyScanFormat, with two differences: an empty symbology list also skips the
     * check, and the barcode format is used without a null check.
     */
    fun verifyLuScanFormat(regex: Regex?, mReadingResult: BarcodeData): String? {
        var errorMessage: String? = null
        if (regex != null) {
            if (regex.scan.isEnabled && regex.scan.symbologies != null && regex.scan.symbologies!!.isNotEmpty() && regex.scan.isEnabled && !regex.scan.symbologies!!.contains("ANY") && regex.scan.isEnabled) {
                if (!regex.scan.symbologies!!.contains(mReadingResult.barcodeFormat.name) && regex.scan.isEnabled) {
                    errorMessage = mReadingResult.barcodeFormat.name + " is not supported."
                }
            }
        }

        return errorMessage
    }

    /**
     * For a QR code whose matcher result matched, the extracted codeId is returned, or "" when it
     * is null. Every other scan returns the raw input.
     */
    fun getValueFromScanResult(mReadingResult: BarcodeData): String {
        return if (mReadingResult.barcodeFormat == BarcodeFormatST.QR_CODE) {
            if (mReadingResult.matcherResult.matches) {
                mReadingResult.matcherResult.codeId ?: ""
            } else {
                mReadingResult.matcherResult.input
            }
        } else {
            mReadingResult.matcherResult.input
        }
    }

    /**
     * Unlike verifyLuDetails, containsMatchIn accepts a match anywhere in the input. Example:
     * pattern "AB" passes both "ABC1" and "XAB". A null pattern becomes "", which matches any
     * input, so no error is returned.
     */
    fun verifyRegex(
        scanScreen: ScanScreen?,
        barcodeData: BarcodeData
    ): String? {

        var errorMessage: String? = null
        if (scanScreen == null) {
            return null
        }

        if (scanScreen.regex != null) {
            val regex = scanScreen.regex
            val inputStr = getValueFromScanResult(barcodeData)
            if (regex != null) {
                if (!(regex.pattern ?: "").toRegex().containsMatchIn(inputStr)) {
                    Logger.d(
                        "wanted " + regex.pattern + ", but inputStr is:" + inputStr + "\n" +
                                " match? " + (regex.pattern ?: "").toRegex().containsMatchIn(inputStr)
                    )

                    errorMessage = regex.message
                }
            }

        }

        return errorMessage
    }

    fun processSimplificationForNFCInResultPart(
        startWith: String,
        findWhoP: String,
        findFromWhere: CodeLookupResponse
    ): String {
        // Segment names not listed below, and the listed ones with empty branches, all return "".
        // Example: "code.blacklisted_reason" returns the description of the BlacklistReason at the
        // code's blacklist_reason index.
        var actualValue = ""
        // only the last segment of the path selects the value taken from the lookup
        when (findWhoP.split(".").last()) {
            "is_consumed" -> {
            }
            "blacklisted_reason" -> actualValue =
                BlacklistReason.getByIndex(findFromWhere.code.blacklist_reason).description
            "result" -> actualValue = getHeaderViewBasedOnNFCQuery(
                ActiveStatus.getTxKeyByIndex(findFromWhere.code.activation_status).name
            ).headerStr
            "consumer_url" -> {
            }
            "extended_id" -> {
            }
            "is_blacklisted" -> {
            }
            "training_status" -> {
            }
            "activation_status" -> actualValue =
                ActiveStatus.getTxKeyByIndex(findFromWhere.code.activation_status).name
        }
        return actualValue
    }

    // walks the dot separated path through the serialized info object
    fun processSimplification(
        startWith: String,
        plainPath: String,
        info: Any
    ): String {

        // Example: "product.name" first finds map["product"]. Since that is an object, it becomes
        // the map, and "name" is then read from it. Because "last" is decided by comparing values,
        // a path such as "x.x" takes the last-segment branch at its first segment.
        val splitBy = plainPath.split(".")

        var map = serializeToMap(info)

        if (startWith.startsWith("@code")) {
            Logger.d("start to handle @code field")
        }

        var scmValue = ""
        var fieldValue = ""
        for (childMap in splitBy) {
            if (splitBy.last() == childMap) {
                Logger.d(
                    "here is the last !!! startWith::" + startWith + "  :pathChildren:" + Gson().toJson(
                        splitBy
                    ) + "  ::path::" + Gson().toJson(childMap)
                )
                // With a prefix of exactly "@code." and a single-segment path, the key is looked
                // up inside map["code"] first and then at the top level. A key missing from both
                // becomes the text "null", which dealWithEmptyValues removes.
                if (startWith.equals("@code.") && splitBy.size == 1) {
                    Logger.d("startWith.equals(\"@code.\") && pathChildren.size == 1")
                    fieldValue =
                        findContainerMap(childMap, serializeToMap(map.get("code"))).toString()

                    if (TextUtils.isEmpty(fieldValue)) {
                        fieldValue = map.get(childMap).toString()
                    }
                } else {
                    Logger.d("start to handle not start with@code")
                    Logger.d("start to find ::" + childMap)
                    Logger.json(map)
                    Logger.d("find from mappppp:")
                    Logger.d(map.get("id"))
                    fieldValue = findContainerMap(
                        childMap, map
                    ).toString()
                    Logger.d("find the actualValue from map:::")
                    Logger.d(fieldValue)
                }
            } else {
                Logger.d("start to handle scm_data")
                try {
                    // scm_data is stored as a list rather than a map, so it is handled differently
                    if (childMap == "scm_data") {
                        Logger.d("what is pareMap:::")
                        try {
                            scmValue = findScmValue(
                                splitBy.last(),
                                map.get("scm_data") as List<LinkedTreeMap<String, String>>
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return scmValue
                    }

                    // An object value becomes the next map to search. A string value, including
                    // the "" for an absent key, ends the walk with "", because fieldValue is still
                    // empty before the last segment.
                    val mapp = findContainerMap(
                        childMap, map
                    )
                    if (mapp !is String && mapp != null) {
                        map = serializeToMap(mapp)
                        continue
                    }
                    if (fieldValue.isEmpty()) {
                        return ""
                    }
                } catch (je: JsonSyntaxException) {
                    return fieldValue
                }
            }
            if (fieldValue.isNullOrEmpty()) {
                return ""
            }
        }

        Logger.d("the final value from processSimplification is::" + fieldValue)
        return fieldValue;
    }

    /**
     * First entry whose "key" matches wins. No match gives "", and a match with a null value gives
     * "null".
     */
    private fun findScmValue(key: String, scmData: List<LinkedTreeMap<String, String>>): String {
        for (data in scmData) {
            if (data["key"] == key) {
                return data["value"].toString()
            }
        }
        return ""
    }

    /**
     * Every "null" or "NULL" substring is removed, even inside longer text. Exactly "0.0" becomes
     * "0". Trailing decimal zeros are then trimmed. Example: "12.50" becomes "12.5", and "null"
     * becomes "".
     */
    fun dealWithEmptyValues(value: String): String {
        val emptyFieldString = value
            .replace("null", "")
            .replace("NULL", "")
            .replace("^0\\.0$".toRegex(), "0")

        return trimTrailingZero(emptyFieldString)
    }

    /**
     * Only text containing a dot is trimmed, so "100" stays intact. Example: "100.00" becomes
     * "100." after removing the zeros, then "100" after removing the dot.
     */
    private fun trimTrailingZero(value: String): String {
        var trimmed = value
        if (!trimmed.isNullOrEmpty() && trimmed.indexOf(".") >= 0) {
            // Remove trailing 0s, then a dangling dot.
            trimmed = trimmed.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
        }
        return trimmed
    }

    /**
     * Three outcomes: the integer "version", null when the content or the key is missing, and -1
     * when the element cannot be read as an Int.
     */
    fun getSchemaVersion(content: JsonObject?): Int? {
        if (content != null) {
            try {
                val element: JsonElement? = content.get("version")
                if (element != null) {
                    return element.asInt
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
        }
        return null
    }

    /**
     * Each page's limit and offset come from parsing nextUrl, and each page's results are appended
     * to fetchedProducts. The method calls itself from the response callback while next is
     * non-empty, so pages are fetched one after another, not by stack recursion. Only the final
     * page triggers onSuccess, with the whole accumulated list. An error on any page stops the
     * chain.
     */
    fun updateProducts(
        nextUrl: String?, campaignId: String?,
        callback: CampaignInfoLoadingModel.CampaignProductsCallback
    ) {
        val urlParsed: NextUrl = NetworkUtils.parseUrl(nextUrl)
        val api = getApi()
        api.getCampaignProducts(
            urlParsed.limit, urlParsed.offset, campaignId!!,
            object : STECallback<PaginatedList<CampaignProduct>>() {
                override fun onSuccess(
                    call: Call<PaginatedList<CampaignProduct>>,
                    response: Response<PaginatedList<CampaignProduct>>
                ) {
                    // fetchedProducts must already have been created by getCampaignProducts; the
                    // !! throws otherwise.
                    fetchedProducts!!.addAll(response.body()!!.results)
                    if (response.body()!!.next != null && response.body()!!.next != "") {
                        updateProducts(response.body()!!.next, campaignId, callback)
                    } else {
                        callback.onSuccess(fetchedProducts)
                    }
                }

                override fun onErrorResponse(
                    statusCode: Int,
                    errorMessageTitle: String,
                    errorMessage: String
                ) {
                    callback.onError(statusCode, errorMessageTitle, errorMessage)
                }
            })
    }

    fun getCampaignProducts(
        campaignId: String?,
        callback: CampaignInfoLoadingModel.CampaignProductsCallback
    ) {
        // The accumulator is reset before the first page, so results from an earlier fetch are not
        // carried over.
        fetchedProducts = ArrayList()

        val api = getApi()
        api.getCampaignProducts(
            HttpHelper.DEFAULT_LIMIT, HttpHelper.DEFAULT_OFFSET, campaignId!!,
            object : STECallback<PaginatedList<CampaignProduct>>() {
                override fun onSuccess(
                    call: Call<PaginatedList<CampaignProduct>>,
                    response: Response<PaginatedList<CampaignProduct>>
                ) {
                    // Both branches append the first page. Example: three pages lead to this call
                    // plus two updateProducts calls, then a single onSuccess carrying all the
                    // results.
                    if (response.body()!!.next != null && response.body()!!.next != "") {
                        (fetchedProducts as ArrayList<CampaignProduct>).addAll(response.body()!!.results)
                        updateProducts(response.body()!!.next, campaignId, callback)
                    } else {
                        (fetchedProducts as ArrayList<CampaignProduct>).addAll(response.body()!!.results)
                        callback.onSuccess(fetchedProducts)
                    }
                }

                override fun onErrorResponse(
                    statusCode: Int,
                    errorMessageTitle: String,
                    errorMessage: String
                ) {
                    callback.onError(statusCode, errorMessageTitle, errorMessage)
                }
            })
    }

    fun getCampaignProductsLessThan100(
        campaignId: String?,
        callback: CampaignInfoLoadingModel.CampaignProductsCallback
    ) {
        // The accumulator is reset here too, although the first page goes to the closure class
        // rather than the inline handler.
        fetchedProducts = ArrayList()

        val api = getApi()
        api.getCampaignProducts(
            HttpHelper.DEFAULT_LIMIT, HttpHelper.DEFAULT_OFFSET, campaignId!!,
            ScmRepoGetCampaignProductsLessThan100Closure(callback)
        )
    }

    fun getCampaignDetails(
        campaignId: String?,
        callback: CampaignInfoLoadingModel.CampaignDetailsCallback
    ) {
        val api = getApi()
        api.getCampaign(campaignId!!, ScmRepoGetCampaignDetailsClosure(callback))
    }

    fun getCampaignScmFieldsAndTags(
        taskv1: Taskv1,
        campaignId: String?,
        callback: CampaignInfoModel.CampaignScmFieldsAndTagsCallback
    ) {
        val api = getApi()
        api.getCampaignScmFields(
            campaignId!!,
            ScmRepoGetCampaignScmFieldsAndTagsClosure(callback, this, taskv1)
        )
    }

    /** The API's error body of a failed response as a GenericError (its HTTP code when the body names none). */
    fun prepareErrorResponse(response: Response<*>): GenericError {
        // A failure while reading the error body is treated as an absent body.
        val body = try { response.errorBody()?.string() } catch (e: IOException) { null }
        val error = try { Gson().fromJson(body, GenericError::class.java) } catch (e: JsonSyntaxException) { null } ?: GenericError()
        // A zero error_code counts as unset and is replaced by the HTTP status. Example: a 500
        // whose body has only a message yields error_code 500.
        if (error.error_code == 0) error.error_code = response.code()
        return error
    }

    /** The result header for an NFC lookup's activation status (its translation key). */
    fun getHeaderViewBasedOnNFCQuery(txKey: String): AuthHeader {
        val header = AuthHeader()
        header.headerStrTxKey = txKey
        // The translation key also serves as the display text; no lookup is done here.
        header.headerStr = txKey
        return header
    }

    /** The result header of an NFC code's lookup: its activation status (an empty header without a lookup). */
    fun getHeaderViewBasedOnNFCCodeInfo(info: CodeLookupResponse?): AuthHeader {
        if (info == null) return AuthHeader()
        return getHeaderViewBasedOnNFCQuery(ActiveStatus.getTxKeyByIndex(info.code.activation_status).name)
    }
}
