/*
 * Prepares a task's form fields for display and later resolves values that depend on the chosen
 * product or the device location. initialiseTask records each scan count, stamps the device date
 * and time, asks for the IP location and starts an async lookup for each product, outlet-widget or
 * list field. A shared requestProcess counter gates processScmFieldsAndDisplay, which resolves
 * literal, "@user." and "@device." values, splits the fields into hidden and visible lists and
 * hands them to the view. filterProductsBySku and updateFieldsIfNeeded run afterwards, against the
 * mTask and the field lists that initialisation filled, and several callbacks stop early once
 * dropView has cleared the view.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.util.Log
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.common.models.SCMTagManager
import com.renvorio.android.enterprise.defs.LookupWidget
import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.main.tasksv2.models.Option
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.Device
import com.renvorio.android.enterprise.mvp.model.CampaignInfoLoadingModel
import com.renvorio.android.enterprise.mvp.model.CampaignInfoModel
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.FillTaskDataModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.country.CountryStringConverter
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.IpLocation
import com.melletra.mobile.android_api.model.QA.OutletResponse
import com.melletra.mobile.android_api.model.QA.User
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * mTask and device are lateinit and are set only in initialiseTask, so every other public method
 * here needs initialiseTask to have run first.
 */
class FillTaskDataPresenter(internal var repo: FillTaskDataModel, private var mView: FillTaskDataContract.View?)
    : FillTaskDataContract.Presenter {

    val TAG = "FillTaskDataPresenter"

    lateinit var mTask: Task
    lateinit var device: Device
    /**
     * Counts lookups still in flight: incremented just before each async request and decremented
     * in both its success and error callbacks; display proceeds only when it is back to zero.
     */
    var requestProcess = 0
    var user: User? = null
    var outlets: List<OutletResponse.Outlet>? = null
    var products: List<CampaignProduct> = ArrayList()

    /**
     * Both formats pin Locale.ENGLISH, so the stamped date strings keep the same pattern and
     * digits whatever the device locale is.
     */
    private val backendFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val backendDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Holds one entry per scan screen, in the same order as mTask.scanScreens, with "" where there
     * is no scan or no count; filterProductsBySku reads it back by index.
     */
    private lateinit var backupList: MutableList<String>

    /**
     * Appended to by processScmFieldsAndDisplay according to each field's hidden flag;
     * currentAllFields joins the two lists.
     */
    var visibleFields: MutableList<InputField> = mutableListOf()
    var hiddenFields: MutableList<InputField> = mutableListOf()

    override fun initialiseTask(task: Task, outletUrl: String) {
        mView?.showProgress()
        mTask = task
        backupList = mutableListOf()
        // Each scan is swapped for its deepCopy() result before its count is recorded, so later
        // count rewrites act on that result.
        task.scanScreens!!.forEach { scanScreen ->
            if(scanScreen.scan != null){
                scanScreen.scan = scanScreen.scan?.deepCopy()
                // The safe call yields null for a null count, and null != false is true, so a null
                // count and an empty count both record "".
                if(scanScreen.scan?.count?.isNullOrEmpty() != false){
                    backupList.add("")
                } else if(scanScreen.scan != null){
                    scanScreen.scan!!.count?.let {
                        backupList.add(it)
                    }
                }
            } else {
                backupList.add("")
            }
        }

        user = MainApplication.user

        device = Device()
        device.date = backendFormat.format(Calendar.getInstance().time)
        device.date_time = backendDateTimeFormat.format(Calendar.getInstance().time)
        // This request is not counted in requestProcess, so display never waits for it; when it
        // arrives, updateDeviceValue re-resolves the "@device." fields with the new data.
        repo.getLocationViaIp(object : ScmRepo.IpLocationCb {
            override fun onFetched(result: IpLocation) {
                device.latlng = result.loc
                device.country = CountryStringConverter.getLongName(result.country)
                device.country_code = result.country
                device.city = result.city
                device.region = result.region
                Logger.d("get location in initialiseTask :: ")
                Logger.json(device)
                updateDeviceValue()
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                mView?.hideProgress()
                Logger.e("request ip error!!!")
                errorMessage?.let {
                    mView?.showLocationNotFound(errorMessage)
                }
            }
        })

        Logger.d("all scmFields")
        Logger.json(mTask)

        // A field can take more than one path: key "product" starts a product fetch, a non-empty
        // widget is dispatched by LookupWidget and skips the list check, input "list" fetches
        // options, and other fields are only logged.
        for (field in task.scmFields!!) {
            Logger.d("start to handle widget::")
            Logger.json(field)

            // Unlike the PRODUCT widget path, this success handler also builds the product field's
            // options through processProducts before trying to display.
            if (field.key == "product") {
                Logger.d("start to handle product field!!!")
                requestProcess++
                fetchProduct(mTask, object : CampaignInfoLoadingModel.CampaignProductsCallback {
                    override fun onSuccess(list: List<CampaignProduct>) {
                        requestProcess--
                        products = list
                        Logger.json(products)
                        Logger.d("=== get products !!!  size:::" + products.size)
                        processProducts(products)
                        processScmFieldsAndDisplay()
                    }

                    override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                        mView?.hideProgress()
                        requestProcess--
                        if (mView == null) {
                            return
                        }

                        // Status 401 shows the logout dialog and wipes the token and database, -2
                        // shows the network popup, and any other code shows the generic error.
                        when (statusCode) {
                            401 -> {
                                mView!!.showLogoutDialog()
                                repo.wipeTokenAndDb()
                            }
                            -2 -> {
                                mView!!.showNetworkIssuePopup()
                            }
                            else -> {
                                mView!!.showCommonError(statusCode, errorMessageTitle, errorMessage)
                            }
                        }
                    }
                })
            }

            if (field.widget.isNullOrEmpty() == false) {
                try {
                    // widget names are configured with a leading "@"
                    val newWidget = field.widget!!.replace("@", "")
                    Logger.d("start to handle widgets!!! field.widget before::" + field.widget + " after::" + newWidget)
                    when (LookupWidget.get(newWidget)) {
                        LookupWidget.OUTLET_LOOKUP -> {
                            Logger.d("current logic::" + LookupWidget.OUTLET_LOOKUP.name)
                            requestProcess++
                            repo.fetchOutletWidget(outletUrl, object : FillTaskDataModel.OutletLookupCb {
                                override fun onFetched(result: List<OutletResponse.Outlet>?) {
                                    requestProcess--
                                    outlets = result
                                    Logger.d("current outlets from server::")
                                    Logger.json(outlets)

                                    Logger.json(field)
                                    // Only a field whose value begins with "@outlet" gets options
                                    // built from the fetched outlets; other outlet-widget fields
                                    // only trigger a display attempt.
                                    if (field.value?.startsWith("@outlet") == true) {
                                        field.options = SCMTagManager.getOutletOptions(outlets)
                                    }
                                    processScmFieldsAndDisplay()
                                }

                                override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                                    mView?.hideProgress()
                                    requestProcess--
                                    mView?.showCommonError(statusCode, errorMessageTitle, errorMessage)
                                }
                            })
                        }
                        // Shows a configuration error but does not return, so the loop goes on
                        // with the next field.
                        LookupWidget.WHOLESALER -> {
                            mView?.showCommonError(0, "Config Error", "Don't support WHOLESALER.  Incorrect Widget  " + field.widget)
                        }
                        // Stores the products but does not call processProducts, so no field
                        // options are built on this path.
                        LookupWidget.PRODUCT -> {
                            requestProcess++
                            fetchProduct(mTask, object : CampaignInfoLoadingModel.CampaignProductsCallback {
                                override fun onSuccess(list: List<CampaignProduct>) {
                                    requestProcess--
                                    products = list
                                    Log.d("CHECK Y", Gson().toJson(list))
                                    processScmFieldsAndDisplay()
                                }

                                override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                                    mView?.hideProgress()
                                    requestProcess--
                                    if (mView == null) {
                                        return
                                    }

                                    when (statusCode) {
                                        401 -> {
                                            mView!!.showLogoutDialog()
                                            repo.wipeTokenAndDb()
                                        }
                                        -2 -> {
                                            mView!!.showNetworkIssuePopup()
                                        }
                                        else -> {
                                            mView!!.showCommonError(statusCode, errorMessageTitle, errorMessage)
                                        }
                                    }
                                }

                            })
                        }
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException while handling a widget ends initialiseTask at
                    // once: later fields are not handled and the zero-count display check at the
                    // end is skipped, while requests already started still run.
                    mView?.showCommonError(0, "Config Error", "Incorrect Widget  " + field.widget)
                    return
                }

                // Skips the list-input check for a field that has a widget.
                continue
            }

            if (field.input.isNullOrEmpty() == false && field.input == "list") {
                Logger.d("start to handle list items")
                handleListItems(field)

                continue
            }

            Logger.e("get error when init task screen")
        }

        // When no lookup was started, display happens here; otherwise the last lookup to succeed
        // triggers it.
        if (requestProcess == 0) {
            processScmFieldsAndDisplay()
        }
    }

    private fun updateDeviceValue() {
        mTask.scmFields!!.forEach { field ->
            val test = field.value ?: return@forEach
            if (test.startsWith("@device.")) {
                Logger.d("here to set lat!!! updateDeviceValue")
                Logger.json(device)
                field.usableValue = repo.processSimplification("@device.", test.split("@device.")[1], device)
            }
        }
    }

    /**
     * Fetches options for a list field by its key and the task's campaign id; the key must be
     * non-null or the !! throws.
     */
    private fun handleListItems(field: InputField) {
        Logger.d("=== start to handle list  mTask.campaignId::" + mTask.campaignId)

        requestProcess++
        repo.getCampaignScmFieldByKey(field.key!!, mTask.campaignId, object : CampaignInfoModel.OptionsBasedOnScmfieldKey {
            override fun onScmFields(options: List<Option>) {
                // The counter is decremented before the view check, so a dropped view still
                // releases its slot even though no options are stored.
                requestProcess--
                if (mView == null) {
                    return
                }

                Logger.d("===getCampaignScmFieldByKey ")
                field.options = options

                Logger.json(field)
                processScmFieldsAndDisplay()
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                mView?.hideProgress()
                requestProcess--
                if (mView == null) {
                    return
                }

                when (statusCode) {
                    401 -> {
                        mView!!.showLogoutDialog()
                        repo.wipeTokenAndDb()
                    }
                    -2 -> {
                        mView!!.showNetworkIssuePopup()
                    }
                    else -> {
                        mView!!.showCommonError(statusCode, errorMessageTitle, errorMessage)
                    }
                }
            }
        })
    }

    override fun checkPendingUploads() {
    }

    override fun updateScmField(scmField: InputField, scmValue: String, manualRefresh: Boolean) {
    }

    fun filterProductsBySku(position: Int, item: InputField?, sku: String) {
        val filtered = products.firstOrNull { product -> product.sku == sku }
        if (filtered != null) {
            if (mTask.scanScreens != null) {
                for (screen in mTask.scanScreens!!) {
                    if (screen.scan?.count == null) continue
                    val test = screen.scan?.count!!
                    if (test.startsWith("@product.")) {
                        screen.scan?.let {
                            it.count = repo.findProductValue(test.split("@product.")[1], filtered.stcData)
                        } ?: continue
                    }
                }
            }
        } else {
            // With no matching sku, every scan screen that has a count gets back the value
            // recorded in backupList at the same index.
            for (screen in mTask.scanScreens!!) {
                if (screen.scan?.count == null) continue
                screen.scan?.let {
                    it.count = backupList[mTask.scanScreens!!.indexOf(screen)]
                } ?: continue
            }
        }
    }

    fun productQtyUpdated(): Boolean {
        Logger.d("productQtyUpdated")
        if (mTask.scanScreens != null) {
            for (screen in mTask.scanScreens!!) {
                if (screen.scan?.count == null) continue
                val test = screen.scan?.count!!
                if (test.startsWith("@product.")) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Runs only once requestProcess is zero, so each lookup's success callback can call it and
     * only the last one gets past this check.
     */
    private fun processScmFieldsAndDisplay() {
        Logger.d("start to processScmFieldsAndDisplay")
        if (requestProcess != 0) {
            Logger.d("not all request done, reqeust left::" + requestProcess)
            return
        }

        for (field in mTask.scmFields!!) {
            val test = field.value
            if (test.isNullOrEmpty()) {
                continue
            }

            // A value without a leading "@" is used as-is for usableValue.
            if (test?.startsWith("@") == false) {
                field.usableValue = test
            }

            // With no cached user, the user is fetched asynchronously and the loop moves on, so
            // the view may be shown before this field resolves. The resolved text overwrites
            // field.value, so on a later pass it counts as a literal.
            if (test?.startsWith("@user.") == true) {
                if (user == null) {
                    repo.getUser(object : CommonDataRepo.GetUserCallback {
                        override fun onValidUser(usr: User?) {
                            user = usr
                            field.value = if (user != null) repo.processSimplification("@user.", test.split("@user.")[1], user!!) else null
                            field.usableValue = field.value
                        }

                        // With no user, the field keeps its placeholder value and usableValue is
                        // left unchanged.
                        override fun onNoUser() {
                            user = null
                        }
                    })
                } else {
                    field.value = if (user != null) repo.processSimplification("@user.", test.split("@user.")[1], user!!) else null
                    field.usableValue = field.value
                }

                continue
            }

            // Uses whatever the device holds now; if the IP location has not arrived yet,
            // updateDeviceValue resolves the field again when it does.
            if (test?.startsWith("@device.") == true) {
                Logger.d("herer to set lat!!!")
                Logger.json(device)
                field.usableValue = repo.processSimplification("@device.", test.split("@device.")[1], device)
                continue
            }
        }

        if (mTask.scmFields != null) {
            // A hidden field with a literal value has it copied into usableValue; empty values and
            // "@" placeholders are left unchanged.
            mTask.scmFields?.forEach { field ->
                if (field.hidden) {
                    val test = field.value
                    if (field.hidden) {
                        if (test.isNullOrEmpty() || test?.startsWith("@") == true)
                        else {
                            field.usableValue = field.value
                            Log.d("CHECK F2", field.key + ":" + field.usableValue)
                        }
                    }
                    hiddenFields.add(field)
                } else {
                    visibleFields.add(field)
                }
            }

            // With no visible field the view shows its empty image instead of the form.
            if (visibleFields.size > 0) {
                mView?.showDefaultFields(visibleFields)
            } else {
                mView?.showEmptyImg()
            }
        }
    }

    /**
     * Builds options only for the first field whose key is "product", passing that field's value
     * to SCMTagManager.getProductOptions.
     */
    fun processProducts(products: List<CampaignProduct>) {
        for (field in mTask.scmFields!!) {
            if (field.key == "product") {
                field.options = SCMTagManager.getProductOptions(products, field.value)
                Logger.d("created options for product")
                break
            }
        }
    }

    /**
     * Both product paths fetch through this one call, keyed by the task's campaignId.
     */
    private fun fetchProduct(task: Task, callback: CampaignInfoLoadingModel.CampaignProductsCallback) {
        repo.getCampaignProductsLessThan100(task.campaignId, callback)
    }

    override fun getInputFields() = mTask.scmFields

    override fun updatedTaskObject() = mTask

    /**
     * Builds a new list on each read, visible fields first and then hidden, so changes to the
     * returned list do not affect the two source lists.
     */
    val currentAllFields: List<InputField> get() {
        val tempAllFieldsList = mutableListOf<InputField>()
        tempAllFieldsList.addAll(visibleFields)
        tempAllFieldsList.addAll(hiddenFields)
        return tempAllFieldsList
    }

    override fun updateFieldsIfNeeded() {
        val tempAllFieldsList = currentAllFields
        var checkLength = tempAllFieldsList.size
        Log.d("FillTaskDataPresenter", "updateFieldsIfNeeded each field")
        tempAllFieldsList.forEach { field ->
            val location = field.usableValue
            if (field.value == "@device.latlng") {
                // "null", an empty value and "0.0,0.0" all count as no location.
                if (location == "null" || location.isNullOrEmpty() || location == "0.0,0.0") {
                    Logger.d("need to set location !!!! " + field.label)

                    // A non-blank device.latlng already held is used directly, so no network
                    // request is made for this field.
                    device.latlng?.let {
                        if (it.isNotBlank()) {
                            Logger.d("set from device directly !!!")
                            field.usableValue = device.latlng
                            Logger.d("set from device directly !!!")
                            Logger.json(field)
                            checkLength--
                            finishChecking(checkLength, tempAllFieldsList)
                            return@forEach
                        }
                    }

                    Logger.d("location is " + field.usableValue + " , so start to fetch")
                    mView?.showProgress()
                    repo.getLocationViaIp(object : ScmRepo.IpLocationCb {
                        override fun onFetched(result: IpLocation) {
                            device.latlng = result.loc
                            field.usableValue = device.latlng
                            device.country = CountryStringConverter.getLongName(result.country)
                            device.city = result.city
                            device.region = result.region

                            checkLength--
                            finishChecking(checkLength, tempAllFieldsList)
                        }

                        override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                            mView?.hideProgress()
                            Logger.e("request ip error")
                            errorMessage?.let {
                                mView?.showLocationNotFound(errorMessage)
                            }
                        }
                    })

                    // Skips the synchronous decrement below, because this field is counted down in
                    // the IP callback.
                    return@forEach
                }
            }

            Logger.d("no need set latlng " + field.label)

            checkLength--
            finishChecking(checkLength, tempAllFieldsList)
        }
    }

    /**
     * Calls updateValues once the remaining count is zero or below; earlier calls only log the
     * count.
     */
    private fun finishChecking(checkLength: Int, list: List<InputField>) {
        Logger.d("current left:" + checkLength)

        if (checkLength <= 0) {
            mView?.updateValues(list)
        }
    }

    /**
     * takeView and dropView set and clear the view reference that the callbacks check before
     * showing results.
     */
    override fun takeView(view: FillTaskDataContract.View?) {
        mView = view
    }

    override fun dropView() {
        mView = null
    }
}
