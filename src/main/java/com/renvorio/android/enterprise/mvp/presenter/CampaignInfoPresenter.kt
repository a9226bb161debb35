/*
 * Drives the campaign info screen. It keeps the campaign and products handed over by
 * initSessionData, builds or reloads a per-campaign SCM session through the repository, and tells
 * the view which management controls to show. initCampaign must run after initSessionData, because
 * later steps dereference campaign and allProducts with !!. Repository replies come back through
 * callbacks: each one refreshes the shared scmSession, saves it with updateScmSession, then moves
 * the view on, usually to the SCM management fragment in mode NONE, PENDING_SCANS or
 * PENDING_ASSOCIATIONS.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.util.Log
import android.view.View

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.model.ScmMode
import com.renvorio.android.enterprise.model.ScmSession
import com.renvorio.android.enterprise.model.Taskv1
import com.renvorio.android.enterprise.mvp.model.CampaignInfoModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.room.Campaign
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melletra.mobile.android_api.model.QA.Bundle
import com.melletra.mobile.android_api.model.QA.CampaignProduct

class CampaignInfoPresenter : CampaignInfoContract.Presenter {

    var repo: CampaignInfoModel
    var view: CampaignInfoContract.View?
    var campaign: Campaign? = null
    var isFromShipGoods: Boolean? = null
    var allProducts: List<CampaignProduct>? = null
    /**
     * Set only inside repository callbacks, so it stays null until createOrRetrieveSession gets a
     * reply; resumeScreen and the pending-scan methods throw on !! if they run before that.
     */
    private var scmSession: ScmSession? = null

    constructor(repo: CampaignInfoModel, view: CampaignInfoContract.View?) {
        this.repo = repo
        this.view = view
    }


    /**
     * Only stores the inputs; nothing reaches the view until initCampaign runs.
     */
    override fun initSessionData(
        isFromShipGoods: Boolean,
        campaign: Campaign,
        allNonShippedBundles: List<Bundle>,
        allProducts: List<CampaignProduct>
    ) {
        this.campaign = campaign
        this.allProducts = allProducts
        this.isFromShipGoods = isFromShipGoods
    }


    //region existing SCM session

    private fun createOrRetrieveSession() {
        // The campaign id is turned into a string key. Both callback branches treat an existing
        // session and a new one the same way: current campaign data is copied onto it before the
        // screen resumes.
        repo.checkExistingSessions(campaign!!._id.toString() + "", object : ScmRepo.ScmSessionsCallback {
            override fun onExistingSession(session: ScmSession) {
                scmSession = updateSession(session)
                resumeScreen()
            }

            override fun onNewSession(session: ScmSession) {
                scmSession = updateSession(session)
                resumeScreen()
            }
        })
    }

    /**
     * Copies the campaign's id, name, SCM flags and task data, plus a copy of the product list,
     * onto the session. It saves the session with no callback and returns the same object. It
     * throws if campaign, scmOptions or allProducts is null.
     */
    fun updateSession(session: ScmSession): ScmSession {
        session.campaignId = campaign!!._id.toString() + ""
        session.campaignName = campaign!!.name
        session.scmEnabled = campaign!!.scmOptions!!.isEnabled
        session.rangeScanEnabled = campaign!!.scmOptions!!.isRangeScanEnabled
        session.steTasks = campaign!!.steTasks

        // toMutableList builds a new list, so later changes to session.campaignProducts leave
        // allProducts untouched.
        val products = allProducts?.toMutableList()
        session.campaignProducts = products!!

        repo.updateScmSession(session, null)
        return session
    }


    /**
     * The campaign and product list go to the view first, so the UI is filled in even when
     * management is then disabled.
     */
    override fun initCampaign() {
        view!!.initUi(campaign)
        view!!.setProductList(allProducts)

        // With no products no session is created, so scmSession stays null and nothing may call
        // resumeScreen afterwards.
        if (allProducts!!.isEmpty()) {
            view!!.disableManagement(R.string.no_products)
            return
        } else {
            createOrRetrieveSession()
        }
    }

    /**
     * With SCM on, the manage buttons come from server SCM fields. Otherwise item management and
     * the LU buttons are shown straight away. A null scmEnabled throws here.
     */
    override fun resumeScreen() {
        Log.d(TAG, ":$scmSession:${scmSession!!._id}")
        if (scmSession!!.scmEnabled!!) {
            getSCMTagsFromServer()
        } else {
            view!!.enableManageItem()
            view!!.setLuButtonsVisibility(View.VISIBLE)
        }
    }

    override fun getSCMTagsFromServer() {
        view!!.showProgress()

        // steTasks is parsed as JSON into a Taskv1. The TypeToken gives Gson the target type.
        val type = object : TypeToken<Taskv1>() {}.type
        val taskv1 = Gson().fromJson(scmSession!!.steTasks, type) as Taskv1
        repo.getCampaignScmFields(
            taskv1,
            scmSession!!.campaignId.toString() + "",
            object : CampaignInfoModel.CampaignScmFieldsCallback {
                override fun onScmFields(response: MutableList<ScmField>) {
                    // The reply can arrive after dropView, so a cleared view ends the callback
                    // without touching the UI.
                    if (view == null) return
                    view!!.hideProgress()
                    view!!.initManageButtons(response)
                }

                override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                    if (view == null) return
                    view!!.hideProgress()
                    // Example: 401 shows the logout dialog and wipes the stored token and
                    // database; -2 shows the network popup; any other code, such as 500, shows the
                    // title and message the server returned.
                    when (statusCode) {

                        401 -> {
                            view!!.showLogoutDialog()
                            repo.wipeTokenAndDb()
                        }
                        // network failure
                        -2 -> {
                            view!!.showNetworkIssuePopup()
                        }
                        else -> {
                            view!!.scmTagsFailurePopup(errorMessageTitle, errorMessage)
                        }
                    }
                }
            })
    }

    //endregion

    //region pending scans

    override fun wipeExistingScans() {
        // Once the repository has discarded this session's pending uploads, the mode is reset to
        // NONE and saved before the view switches, so the management fragment reads a session with
        // no pending work.
        repo.wipePendingUploads(scmSession!!._id.toString() + "", object : ScmRepo.WipePendingUploadsCallback {
            override fun onDone() {
                // done, continue as normal
                scmSession!!.scmMode = ScmMode.NONE
                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragment(scmSession!!._id.toString() + "")
            }
        })
    }

    /**
     * Reloads the session by id, so the pending-scan check uses the stored copy rather than the
     * one in memory. anyPendingScan picks which check runs next.
     */
    override fun refreshSessionAndProceed(
        fromLuName: String, fromLuKey: String,
        luPosition: Int, activeLu: MutableList<ScmField>?, anyPendingScan: Boolean
    ) {
        repo.checkExistingSessionBySessionId(scmSession!!._id.toString() + "", object : ScmRepo.ScmSessionsCallback {
            override fun onExistingSession(session: ScmSession) {

                scmSession = session

                if (anyPendingScan) {
                    checkAnyPendingScans(fromLuName, fromLuKey, luPosition, activeLu)
                } else {
                    checkPendingScans(fromLuName, fromLuKey, luPosition)
                }
            }

            override fun onNewSession(scmSession: ScmSession) {
            }
        })
    }

    /**
     * The repository reports one of three outcomes. Pending associations or pending scans save the
     * matching mode and open the management fragment with a message built from the LU name, key
     * and position. When nothing is pending, the LU details are stored on the session instead.
     */
    override fun checkPendingScans(fromLuName: String, fromLuKey: String, luPosition: Int) {
        repo.fetchPendingUploads(scmSession!!._id.toString() + "", object : CampaignInfoModel.AnyPendingScansCallback {
            override fun onFetchedAssociations(sessionId: String) {
                scmSession!!.scmMode = ScmMode.PENDING_ASSOCIATIONS
                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragmentWithMessage(
                    sessionId,
                    fromLuName,
                    fromLuKey,
                    luPosition
                )
            }

            override fun onFetchedScans(sessionId: String) {
                scmSession!!.scmMode = ScmMode.PENDING_SCANS
                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragmentWithMessage(
                    sessionId,
                    fromLuName,
                    fromLuKey,
                    luPosition
                )
            }

            override fun onNothingFound() {
                // pass the information regarding the current LU to auto associate as planned
                scmSession!!.associateFromLuPosition = luPosition
                scmSession!!.associateFromLuName = fromLuName
                scmSession!!.associateFromLuKey = fromLuKey
                // NONE and the LU details are saved together in one update, so the fragment finds
                // both when it opens.
                scmSession!!.scmMode = ScmMode.NONE

                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragment(scmSession!!._id.toString() + "")
            }
        })
    }

    /**
     * Handles the same three outcomes with the same session updates and view calls as
     * checkPendingScans.
     */
    override fun checkAnyPendingScans(
        fromLuName: String,
        fromLuKey: String,
        luPosition: Int,
        activeLu: MutableList<ScmField>?
    ) {
        repo.fetchPendingUploads(scmSession!!._id.toString() + "", object : CampaignInfoModel.AnyPendingScansCallback {
            override fun onFetchedAssociations(sessionId: String) {
                scmSession!!.scmMode = ScmMode.PENDING_ASSOCIATIONS
                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragmentWithMessage(
                    sessionId,
                    fromLuName,
                    fromLuKey,
                    luPosition
                )
            }

            override fun onFetchedScans(sessionId: String) {
                scmSession!!.scmMode = ScmMode.PENDING_SCANS
                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragmentWithMessage(
                    sessionId,
                    fromLuName,
                    fromLuKey,
                    luPosition
                )
            }

            override fun onNothingFound() {
                // pass the information regarding the current LU to auto associate as planned
                scmSession!!.associateFromLuPosition = luPosition
                scmSession!!.associateFromLuName = fromLuName
                scmSession!!.associateFromLuKey = fromLuKey
                scmSession!!.scmMode = ScmMode.NONE

                repo.updateScmSession(scmSession!!, null)
                view!!.switchToManageSCMFragment(scmSession!!._id.toString() + "")
            }
        })
    }
    //endregion

    override fun takeView(view: CampaignInfoContract.View) {
        // Only replaces the reference; no stored state is pushed to the new view here.
        this.view = view
    }

    /**
     * After this, the SCM field callbacks ignore replies that arrive late.
     */
    override fun dropView() {
        view = null
    }

    companion object {

        private const val TAG = "CampaignInfoPresenter"
    }


}
