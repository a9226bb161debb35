/*
 * Drives a task-based code lookup screen. initTask stores the task, stamps a new Device with the
 * current date and date-time, starts an IP location lookup and a user fetch, and picks the scan
 * mode from the first scan screen's input. Scan results come in through displayNFCResult for NFC
 * reads or utiliseScanInfo for barcodes; the barcode path either goes straight to fetchCodeInfo or
 * first sends an unsupported request and then calls it. Both paths rewrite the task's
 * result-screen fields in place, resolving value templates and rule variables through the model
 * before handing the screens to the view. The task, device and user are shared state, so initTask
 * must run before any scan method.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.util.Log
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.tasksv2.models.Field
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.Device
import com.renvorio.android.enterprise.model.EScanResultType
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.LookupScreenModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.TrackingEventType
import com.renvorio.android.enterprise.util.country.CountryStringConverter
import com.amplitude.api.Amplitude
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.QA.IpLocation
import com.melletra.mobile.android_api.model.QA.User
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.network.AuthRequestHelper
import com.melletra.mobile.android_sdk.util.AppInfo
import com.melletra.mobile.android_sdk.util.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Manages the logic of the lookup screen and populates its view.
 */
class LookupScreenPresenter(private val lookupScreenModelObj: LookupScreenModel,
                            view: LookupScreenContract.View?) : LookupScreenContract.Presenter {

    /**
     * Only the Log.d call in fetchCodeInfo uses this tag; every other message goes through Logger.
     */
    val TAG: String = "LookupScreenPresenter"
    override val view: LookupScreenContract.View? = view

    /**
     * Starts as an empty User and is replaced only when getUser reports a valid user, so field
     * lookups made before that callback, or with no stored user, receive the empty instance.
     */
    var user: User = User()

    /**
     * Locale.ENGLISH keeps the digits and separators of these year-month-day and year-month-day
     * hour:minute:second stamps independent of the device locale.
     */
    private val backendDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val backendDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    // The device scanning this particular code
    lateinit var device: Device

    /**
     * Set from the caller in utiliseScanInfo; when it is null the quick-scan path builds its
     * request map with the overload that takes no location.
     */
    var location: Location? = null

    /**
     * lateinit, so calling a scan method before initTask has received a non-null task throws
     * UninitializedPropertyAccessException; its result-screen fields are overwritten in place by
     * the display methods.
     */
    lateinit var task: Task

    // unmodified task
    lateinit var originalTasks: Task

    /**
     * Throws NullPointerException through !! when given null; the reference is stored, so later
     * edits to that Task object are visible through originalTasks.
     */
    fun setOriginalTask(task: Task?) {
        originalTasks = task!!
        Logger.d("setOriginalTask")
        Logger.json(originalTasks)
    }

    override fun start() {}

    /**
     * A null task is only logged and changes nothing. The location and user lookups report through
     * callbacks that write into device and user, and the scan screen is set up right after
     * starting them, so it can appear before either has finished.
     */
    override fun initTask(task: Task?) {
        Logger.d("===== init lookupScreenPresenter")
        Logger.json(task)
        if (task != null) {
            this.task = task
            Logger.d("set tasks!!!")
            Logger.json(this.task)
            // A new Device on every call means restartTask drops location data gathered for the
            // previous run; it must exist before initLocation because that callback writes into
            // it.
            device = Device()
            device.date = backendDateFormat.format(Calendar.getInstance().time)
            device.date_time = backendDateTimeFormat.format(Calendar.getInstance().time)

            initLocation()
            fetchUser()
            initScanningScreenBasedOnTask()
        }
    }

    /**
     * Logs the scan-start analytics event, then returns quietly if there are no scan screens. Only
     * the first screen's input is used: "nfc" opens NFC scanning, "st-qr" opens quick scan, and
     * any other value is just logged.
     */
    private fun initScanningScreenBasedOnTask() {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_START.typeString)
        val screens = task.scanScreens
        val screen1 = task.scanScreens?.firstOrNull() ?: return

        when (screen1.input) {
            "nfc" -> view?.initNFCScan(task.name, screen1)
            "st-qr" -> view?.initQuickScan(task.name, screen1)
            "st-qr-auth" -> {
                // For "st-qr-auth" the view receives the whole task for authentication only on
                // compatible phones; other phones fall back to quick scan with the same first
                // screen.
                if (lookupScreenModelObj.isPhoneCompatible) {
                    this.view?.initAuthenticate(task)
                }else{
                    view?.initQuickScan(task.name, screen1)
                }
            }
            else -> Logger.e("there's no this input type::" + screen1.input)
        }
    }

    // store User
    private fun fetchUser() {
        // onValidUser dereferences usr with !!, so a null user passed to it throws instead of
        // being stored; onNoUser leaves the previous user in place.
        lookupScreenModelObj.getUser(object : CommonDataRepo.GetUserCallback {
            override fun onValidUser(usr: User?) {
                // store user
                user = usr!!
            }

            override fun onNoUser() {
                // DO nothing.
            }
        })
    }

    /**
     * Copies the IP lookup into device: loc is stored unsplit as latlng (the split is only
     * logged), and the country code is kept both raw and converted to its long name.
     */
    private fun initLocation() {
        lookupScreenModelObj.getLocationViaIp(object : ScmRepo.IpLocationCb {
            override fun onFetched(iploc: IpLocation) {
                val latString = iploc.loc
                Logger.json(latString.split(","))

                device.latlng = iploc.loc
                device.country_code = iploc.country
                device.country = CountryStringConverter.getLongName(iploc.country)
                device.city = iploc.city
                device.regionName = iploc.region

                Logger.d("current device")
                Logger.json(device)


            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                // The error is shown only while a view exists and is in front, so a screen that
                // has gone to the background gets no location popup.
                if (view != null && view!!.isFront() && errorMessage != null) {
                    view.showLocationNotFound(errorMessage)
                }
            }

        })
    }

    /**
     * Returns at once without a view. Each result-screen field's value is treated as a template
     * and replaced with fetchNFCResultValue's answer; a field whose value is null stays null. The
     * header comes from a new ScmRepo built with the given context, and a null rfid is shown as an
     * empty string.
     */
    override fun displayNFCResult(rfid: String?, lookupCodeInfo: CodeLookupResponse?, mContext: Context) {
        if (view == null) { // return if the view is no longer existing.
            return
        }
        if (task.resultScreens != null && !task.resultScreens!!.isEmpty()) {
            Logger.d("======= start to set result page's fields")
            Logger.json(lookupCodeInfo)
            Logger.json(task.resultScreens)
            for(screen in  task.resultScreens!!) {
                val fields = screen.fields
                if (fields != null) {
                    for (field in fields) {
                        var filter: Boolean
                        var result: String? = null
                        val origin = field.value

                        if (field.value != null) {
                            // Templates mentioning intended_market resolve to a country code,
                            // which is then turned into a long country name below.
                            filter = origin!!.contains("intended_market")
                            result = lookupScreenModelObj.fetchNFCResultValue(origin, device, user, lookupCodeInfo)
                        } else {
                            filter = false
                        }
                        field.value = result
                        if (filter) {
                            val intentMarket = field.value
                            Logger.d("current intended market::: $intentMarket")
                            field.value = CountryStringConverter.getLongName(intentMarket)
                        }
                        // Independently of the template check, any field whose widget contains
                        // st.country-lookup has its resolved value passed through the long-name
                        // converter as well.
                        if (field.widget != null && field.widget!!.contains("st.country-lookup")) {
                            val intentMarket = field.value
                            Logger.d("st.country-lookup::: $intentMarket")
                            field.value = CountryStringConverter.getLongName(intentMarket)
                        }
                        Logger.d("after fileter::${origin ?: ""}  [${field.value}]")
                        //  process variables.
                        if (field.rules != null && field.rules?.variables?.size!! > 1) {
                            // The entries are copied out first because the same list is cleared
                            // and then refilled in the original order, one resolved value per
                            // template.
                            var originVars: MutableList<String> = mutableListOf<String>()
                            originVars.addAll(field.rules?.variables!!)
                            field.rules?.variables!!.clear()

                            Logger.d("variables need to transfer::")
                            Logger.json(originVars)

                            for (itemU in originVars) {
                                Logger.d("=== transfer before ==:: $itemU")
                                // For example, a two-entry list whose second template contains
                                // st.country-lookup ends with the first resolved value as-is and
                                // the second converted to a long country name.
                                val isCountryLookUp = itemU.contains("st.country-lookup")
                                val value = lookupScreenModelObj.fetchNFCResultValue(itemU, device, user, lookupCodeInfo)
                                var filtered = value
                                if (isCountryLookUp) {
                                    filtered = CountryStringConverter.getLongName(filtered)
                                }
                                field.rules?.variables!!.add(filtered)
                                Logger.d("finish transfer variables, from $itemU to $filtered")
                            }
                            Logger.d("finish transfer variables all ")
                            Logger.json(field)
                        }
                    }
                    screen.fields = fields // set field back.
                }
            }


            Logger.d("below is the final screens")
            Logger.json(task.resultScreens!!)

        }
        // Header text and color type come from the code lookup info alone, not from the field
        // values resolved above.
        val header = ScanResult()
        val headerPart = ScmRepo(mContext).getHeaderViewBasedOnNFCCodeInfo(lookupCodeInfo)
        Logger.d("start to create top header !!!")
        Logger.json(headerPart)
        header.result = headerPart.headerStr
        header.resultColorType = headerPart.colorTitleType

        view.displayResults(EScanResultType.NFC, rfid ?: "", task.resultScreens!!, task, lookupCodeInfo, null, null, header)
    }

    // whether the scanned code's request is supported
    var isSupported: Boolean = false

    /**
     * Get the info that is correlated to : 1. AuthResult 2. MatcherResult
     */

    override fun utiliseScanInfo(authResult: AuthResult?, barcodeData: BarcodeData, mLocation: Location?, requestSupported: Boolean) {
        Logger.d("in auth utiliseScanInfo")
        // make a marker on whether this code is supported or not.
        isSupported = requestSupported
        location = mLocation

        // A code that fails matching gets the fail sound and the regular view with status 200, and
        // no request is sent.
        if (!barcodeData.matcherResult.matches) {
            // if the code cannot be matched, play sound alert as well.
            playFailSoundForRegularView()
            view?.displayRegularView(barcodeData, 200)
            view?.hideProgress()
            return
        }

        // Nothing happens when the task has no scan screens; inputs other than st-qr-auth and
        // st-qr with a non-null authResult also fall through without action.
        if (task.scanScreens != null && !task.scanScreens!!.isEmpty()) {

            // a st-qr-auth task's code read on a phone that can't authenticate comes without a verdict: looked up as st-qr
            when (if (authResult == null) "st-qr" else task.scanScreens!![0].input) {
                "st-qr-auth" -> {
                    // Reached only with a non-null authResult on an st-qr-auth task; the result is
                    // shown as an authentication result, not as a quick scan.
                    Logger.d("task.scanScreens!![0].input == AUTHENTICATE  fetchCodeInfo(result, barcodeData, false) ")
                    fetchCodeInfo(authResult, barcodeData, false)
                }
                "st-qr" -> {
                    Logger.d("result from QUICK_SCAN ")
                    Logger.json(barcodeData)
                    // A null code id becomes an empty string, which fetchCodeInfo later rejects
                    // with an error.
                    val extendedId = barcodeData.matcherResult.codeId ?: ""
                    val extras = HashMap<String, String>()
                    extras[HttpHelper.EXTENDED_ID] = extendedId

                    // This map carries the current location; when location is null it is replaced
                    // below by the overload without one.
                    val baseRequestMap = lookupScreenModelObj.enterpriseRequestHelper.makeMapForUnsupportedRequest(extendedId,
                            HttpHelper().getCodeSpace(barcodeData.matcherResult)!!, DeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext)!!, location)

                    var requestMap = baseRequestMap
                    if (location == null) {
                        requestMap = (lookupScreenModelObj.enterpriseRequestHelper as AuthRequestHelper).makeMapForUnsupportedRequest(
                                barcodeData.matcherResult.codeId ?: "",
                                HttpHelper().getCodeSpace(barcodeData.matcherResult)!!,
                                DeviceInfo(), AppInfo.getMobileAppInfo(MainApplication.appContext)!!)
                    }

                    // On success the code info is fetched as a quick scan, with isSupported reset
                    // to false so the header is built as unsupported.
                    lookupScreenModelObj.sendUnSupportedRequest(requestMap, object : CommonDataRepo.AuthResultCallback {
                        override fun onAuthResult(result: AuthResult) {
                            if (view == null) { // return if the view is no longer existing.
                                return
                            }
                            // if success, continue
                            isSupported = false
                            fetchCodeInfo(result, barcodeData, true)
                        }

                        override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                            if (view == null) { // return if the view is no longer existing.
                                return
                            }
                            view.hideProgress()
                            playFailSoundForRegularView()
                            // 404 shows the regular view, -2 the network popup, 401 the logout
                            // dialog, and any other status a common error with the server's title
                            // and message.
                            when (statusCode) {
                                404 -> // no code found.
                                    view.displayRegularView(barcodeData, 404)
                                -2 -> view.showNetworkIssuePopup()
                                // internet issue;
                                401 -> {
                                    // show a dialog of expired token for user to decide to logout or not;
                                    view.showLogoutDialog()
                                    // The stored token and database are wiped in the same step the
                                    // dialog is shown.
                                    lookupScreenModelObj.wipeTokenAndDb()
                                }
                                else -> view.showCommonError(0, errorMessageTitle, errorMessage)
                            }// common error
                        }
                    })
                }
            }

        }
    }


    /**
     * Plays the fail sound only when the first scan screen has a scan config whose sound is
     * enabled; otherwise it only logs.
     */
    fun playFailSoundForRegularView() {
        Logger.d("error and play fail sound")
        Logger.json(task.scanScreens)
        if (task.scanScreens != null && !task.scanScreens!!.isEmpty() && task.scanScreens!![0].scan != null && task.scanScreens!![0].scan?.sound != null && task.scanScreens!![0].scan?.sound!!.enabled!!) {
            view?.playFailSound()
        }
    }


    /**
     * Once authed, get the code info and change the scan frag to result screen;
     */
    fun fetchCodeInfo(authResult: AuthResult?, barcodeData: BarcodeData, isQuickScan: Boolean) {
        Logger.d("start to fetchCodeInfo!!! ")
        Logger.json(authResult)

        // could be empty for result from match.
        if (TextUtils.isEmpty(barcodeData.matcherResult.codeId)) {
            view?.showCommonError(0, "no extenedID", Gson().toJson(barcodeData))
            return
        }

        // do check full code here, fetch code lookup
        lookupScreenModelObj.getAuthCodeInfo(barcodeData.matcherResult.codeId, object : CommonDataRepo.AuthCodeInfoCallback {
            override fun onCodeLookupInfo(mCodeInfo: CodeLookupResponse?) {
                if (view == null) { // return if the view is no longer existing.
                    return
                }
                Logger.d("fetchCodeInfo create result page")
                Logger.json(mCodeInfo)

                // isQuickScan selects the header variant, and isSupported holds whatever the last
                // utiliseScanInfo or unsupported-request callback set.
                val header = lookupScreenModelObj.createScanResultTopHeaderPart(mCodeInfo, authResult, barcodeData, isSupported, isQuickScan, false)
                Logger.json(header)

                if (task.resultScreens != null && !task.resultScreens!!.isEmpty()) {
                    Log.d(TAG, "======= start to set result page's fields")
                    for(screen in  task.resultScreens!!){
                        val fields = screen.fields
                        if (fields != null) {
                            replaceFieldValues(fields, mCodeInfo, authResult, header)
                            screen.fields = fields // set field back.
                        }
                    }

                    val resultType = if (isQuickScan) EScanResultType.QUICK_SCAN else EScanResultType.AUTH
                    view.displayResults(resultType, barcodeData.message, task.resultScreens!!, task, null, mCodeInfo, authResult, header)


                    // Uses the same sound-enabled condition as playFailSoundForRegularView, but
                    // picks the success or fail sound from header.isResultOk.
                    if (task.scanScreens != null && !task.scanScreens!!.isEmpty() && task.scanScreens!![0].scan != null && task.scanScreens!![0].scan?.sound != null && task.scanScreens!![0].scan?.sound!!.enabled!!) {
                        if (header.isResultOk) {
                            view.playSuccessSound()
                        } else {
                            view.playFailSound()
                        }
                    }

                } else {
                    // Without result screens nothing is displayed and no sound plays; the task is
                    // only logged.
                    Logger.e("task has no result screens. ")
                    Logger.json(task)
                }
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                Logger.e("failed to fetch codeInfo")
                if (view == null) { // return if the view is no longer existing.
                    return
                }
                playFailSoundForRegularView()
                view.hideProgress()
                // Same status handling as the unsupported request, including the token and
                // database wipe on 401.
                when (statusCode) {
                    404 -> // no code found, regular view.
                        view.displayRegularView(barcodeData, 404)
                    -2 -> view.showNetworkIssuePopup()
                    // internet issue;
                    401 -> {
                        // show a dialog of expired token for user to decide to logout or not;
                        view.showLogoutDialog()
                        lookupScreenModelObj.wipeTokenAndDb()
                    }
                    else -> view.showCommonError(0, errorMessageTitle, errorMessage) // common error
                }
            }

        })
    }

    /**
     * Works like the NFC field pass but resolves through fetchValue with the code info and header,
     * and also copies the header's colors onto result-label fields.
     */
    private fun replaceFieldValues(fields: List<Field>, codeInfo: CodeLookupResponse?, res: AuthResult?, header: ScanResult) {
        Logger.d("start to replace values")
        Logger.json(fields)
        for (field in fields) {

            var filter: Boolean = false
            val origin = field.value
            var result: String? = null
            if (field.value != null) {
                filter = origin!!.contains("intended_market")
                result = lookupScreenModelObj.fetchValue(origin, codeInfo, header, device, user, null)
            }
            field.value = result

            Logger.d("find value is::" + field.value + "   " + Gson().toJson(field))
            // for result validity field set the color
            if(!field.label.isNullOrEmpty() && field.label!!.contains("@scan_result.result.label")){
                field.colorTitle = header.colorTitle
                field.resultColorType = header.resultColorType
            }
            Logger.d("is need convert intentMarket?:: $filter")
            if (filter) {
                val intentMarket = field.value
                Logger.d("current intended market::: $intentMarket")
                field.value = CountryStringConverter.getLongName(intentMarket)
            }

            if(field.widget!= null && field.widget!!.contains("st.country-lookup")) {
                val intentMarket = field.value
                Logger.d("st.country-lookup::: $intentMarket")
                field.value = CountryStringConverter.getLongName(intentMarket)
            }


            Logger.d("${origin ?: ""}  [${field.value}]")
            // Two or more variables are rebuilt in order from their templates, with
            // st.country-lookup entries turned into long country names.
            if (field.rules != null && field.rules?.variables?.size!! > 1) {
                var originVars: MutableList<String> = mutableListOf<String>()
                originVars.addAll(field.rules?.variables!!)
                field.rules?.variables!!.clear()

                for (itemU in originVars) {
                    Logger.d("=== transfer before ==:: $itemU")
                    val isStupidCountry = itemU.contains("st.country-lookup")
                    var value = lookupScreenModelObj.fetchValue(itemU, codeInfo, header, device, user, null)
                    if(isStupidCountry){
                        value = CountryStringConverter.getLongName(value)
                    }
                    field.rules?.variables!!.add(value)
                    Logger.d("finish transfer variables, from $itemU to $value")
                }
                Logger.d("finish transfer variables all ")
                Logger.json(field)
            }
        }

    }




    /**
     * Re-runs initTask on the same Task object, so a new Device is created and location, user and
     * scan screen are set up again, while result-screen fields keep the values earlier scans wrote
     * into them.
     */
    override fun restartTask() {
        initTask(task)
    }
}
