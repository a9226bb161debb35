/*
 * Drives the loading step for a campaign. initCampaign fetches the campaign details, then
 * getProducts fetches its products, processProducts runs them through the model and hands them to
 * the view, and processNavigation picks the next screen. The three is...Successful flags carry
 * progress across these callbacks, and navigation starts only when all three are true.
 * initSessionData must run before initCampaign, because both fetches read campaign through a
 * non-null assertion. The error callbacks share one mapping of status codes to view actions.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.main.tasksv2.models.Access
import com.renvorio.android.enterprise.model.Taskv2
import com.renvorio.android.enterprise.mvp.model.CampaignInfoLoadingModel
import com.renvorio.android.enterprise.room.Campaign
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melletra.mobile.android_api.model.QA.Bundle
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.PaginatedList
import com.melletra.mobile.android_api.model.QA.Team
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Call
import retrofit2.Response

class CampaignInfoLoadingPresenter : CampaignInfoLoadingContract.Presenter {
    var TAG: String = "CampaignInfoLoadingPresenter"


    var  repo : CampaignInfoLoadingModel
    /**
     * Nullable so the presenter can outlive its screen; takeView and dropView attach and detach
     * it, and the error callbacks return early while it is null.
     */
    var  view : CampaignInfoLoadingContract.View?
    private var allNonShippedBundles: List<Bundle>? = null

    var allProducts: List<CampaignProduct>? = null

    var campaign: Campaign? = null
    var campaignInfo: com.melletra.mobile.android_api.model.QA.Campaign? = null
    /**
     * Progress flags for the chain of calls; processNavigation requires all three to be true.
     */
    var isGetCampaignInfoSuccessful: Boolean = false
    var isGetBundleSuccessful: Boolean = false
    var isGetProductsSuccessful: Boolean = false

    constructor(repo: CampaignInfoLoadingModel, view: CampaignInfoLoadingContract.View?) {
        this.repo = repo
        this.view = view

    }

    override fun initSessionData(campaign: Campaign,
                                 allNonShippedBundles: List<Bundle>,
                                 allProducts: List<CampaignProduct>) {
        this.campaign = campaign
        this.allNonShippedBundles = allNonShippedBundles
        this.allProducts = allProducts
    }


    /**
     * Starts the chain; campaign must already be set by initSessionData.
     */
    override fun initCampaign() {
        repo.getCampaignDetails(campaign!!.campaignId.toString(), object : CampaignInfoLoadingModel.CampaignDetailsCallback {
            override fun onCampaignDetails(response: com.melletra.mobile.android_api.model.QA.Campaign) {
                Logger.d("get campaign details::" + campaign?.name + "  id::" + campaign!!.campaignId + "")
                campaignInfo = response
                isGetCampaignInfoSuccessful = true
                // The bundle flag is set here together with the info flag, so one successful
                // details call satisfies two of the three checks in processNavigation.
                isGetBundleSuccessful=true
                getProducts()

            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (view == null)
                    return

                // -2 shows the network popup, 401 shows the logout dialog and then clears the
                // token and database, and 404 reports a missing campaign; any other code is
                // toasted.
                when (statusCode) {
                    -2 ->
                        view!!.showNetworkIssuePopup()
                    401 -> {
                        view!!.showLogoutDialog()
                        repo.wipeTokenAndDb()
                    }
                    404 ->
                        view!!.campaignNotFound(R.string.campaign_does_not_exist)
                    else -> view!!.toastMessage(errorMessage)
                }}
                })
            }

    /**
     * Chooses the next screen from the schema version that the model reads out of the campaign's
     * steTasks JSON.
     */
    private fun setupSteTasks(mCampaign: com.melletra.mobile.android_api.model.QA.Campaign) {
        Logger.d("setupSteTasks details!!!  ")
        Logger.d(repo.getSchemaVersion(mCampaign.steTasks))

         val schemaVersion = repo.getSchemaVersion(mCampaign.steTasks)

        // Versions -1 and 1 go straight to the menu bundle, without parsing tasks.
        if (schemaVersion == -1
                || schemaVersion == 1) {
            val gotoMenuBundle = repo.createCampaignInfoLoadingBundle(campaign!!, campaignInfo!!)
            view?.switchFragment(gotoMenuBundle)
        }

        else if (schemaVersion == 2
                 || schemaVersion == 3
                 || schemaVersion == 4
                 || schemaVersion == 5
                 || schemaVersion == 6 ) {  // V2 flow

            // A TypeToken lets Gson deserialize the JSON as Taskv2.
            val taskV2Type = object : TypeToken<Taskv2>() {}.type
            val taskv2 = Gson().fromJson<Taskv2>(mCampaign.steTasks, taskV2Type)

            // Only enabled task sets need the team lookup; disabled ones fall back to the menu
            // bundle below.
            if(taskv2.isEnabled){


            repo.getTeams(HttpHelper.DEFAULT_LIMIT, HttpHelper.DEFAULT_OFFSET, object : STECallback<PaginatedList<Team>>() {
                override fun onSuccess(call: Call<PaginatedList<Team>>, response: Response<PaginatedList<Team>>) {
                    // When the body or its results are null, nothing is sent to the view, so no
                    // navigation happens.
                    if (response.body()?.results != null) {
                        val myTeams = response.body()?.results!!.toMutableList()
                        // schema 2 and 3 refer to teams by name, later ones by id
                        val myAccessList: List<Access>? = if (schemaVersion == 2 || schemaVersion == 3) {
                            taskv2.access?.filter { myTeams.any { it1 -> it1.name == it.teamName } }
                        } else{
                            taskv2.access?.filter { myTeams.any { it1 -> it1.id == it.teamId } }
                        }
                        // Keeps a task only if some remaining access entry lists its key. For
                        // example, with schema 4, teams with ids [7], and access entries for team
                        // 7 (taskNames ["audit"]) and team 9 (["count"]), only the "audit" task
                        // survives.
                        val tasks = taskv2.tasks?.filter { task -> myAccessList?.any { it.taskNames!!.contains(task.key) } == true }
                        taskv2.tasks = tasks
                        // Copies the campaign id and name onto the parsed object before it goes to
                        // the V2 screen.
                        taskv2.campaignId = mCampaign.id
                        taskv2.campaignName = mCampaign.name
                        Logger.d("\" you have new list now!!! \"")
                        view?.switchToV2Flow(taskv2)
                    }
                }

                override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                    if (view == null)
                        return

                    // Unlike the details error handler, there is no 404 case, so that code goes to
                    // showCommonError.
                    when (statusCode) {
                        -2 -> view!!.showNetworkIssuePopup()
                        401 -> {
                            view!!.showLogoutDialog()
                            repo.wipeTokenAndDb()
                        }
                        else -> {
                            view!!.showCommonError(statusCode, errorMessageTitle, errorMessage)
                        }
                    }
                }
            })}  // tasks disabled: go to the normal flow
            else {
                val gotoMenuBundle = repo.createCampaignInfoLoadingBundle(campaign!!, campaignInfo!!)
                view?.switchFragment(gotoMenuBundle)
            }


        }






        else {
            // Any version outside -1 to 6, for example 0 or 7, also uses the menu bundle.
            var gotoMenuBundle = repo.createCampaignInfoLoadingBundle(campaign!!, campaignInfo!!)
            view?.switchFragment(gotoMenuBundle)
        }
    }

    /**
     * The list goes through the model's observable; each emitted list is sent to the view and then
     * triggers processNavigation.
     */
    override fun processProducts(productList: List<CampaignProduct>) {
         repo.processProducts(productList)
                .subscribe(object : Observer<List<CampaignProduct>> {
                    override fun onNext(campaignProducts: List<CampaignProduct>) {
                        if(view != null) {
                            view!!.updateProducts(campaignProducts)
                        }

                        processNavigation()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                    }

                })



    }

    override fun processNavigation() {
        // Goes on to setupSteTasks only after the details and product fetches have both succeeded.
        if(isGetBundleSuccessful && isGetCampaignInfoSuccessful && isGetProductsSuccessful) {
            setupSteTasks(campaignInfo!!)
        }

        else{

            view!!.toastMessage("Error in Process")
            }
    }


    /**
     * The products flag is set before processing, so processNavigation sees it once the model
     * emits.
     */
    override fun getProducts() {
        repo.getCampaignProducts(campaign!!.campaignId.toString(), object : CampaignInfoLoadingModel.CampaignProductsCallback {
            override fun onSuccess(products: List<CampaignProduct>) {
                isGetProductsSuccessful = true
                processProducts(products)

            }

            // The same status mapping as the teams request, with -2, 401 and everything else
            // handled separately.
            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (view == null)
                    return

                when (statusCode) {
                    -2 ->
                        view!!.showNetworkIssuePopup()
                    401 -> {
                        view!!.showLogoutDialog()
                        repo.wipeTokenAndDb()
                    }
                    else -> {
                        view!!.showCommonError(statusCode, errorMessageTitle, errorMessage)
                    }
                }
            }
        })
    }

    /**
     * Reattaches a screen; later callbacks reach this view.
     */
    override fun takeView(view: CampaignInfoLoadingContract.View) {
        this.view = view
    }

    /**
     * Detaches the screen, so error callbacks stop at their null check.
     */
    override fun dropView() {
        this.view = null

    }


}
