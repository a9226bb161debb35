/*
 * Shows the result screens passed in the fragment arguments, records them once in local lookup
 * history, and offers scan-again, share and copy actions. onAttach must bind the host activity as
 * LookupListener before onCreateView, because onCreateView uses mCallback. onCreateView picks the
 * title from the scan type and translates every label and value in place. It then picks the top
 * result field, adjusts it for NFC, saves the record, and binds the list. The menu handlers later
 * reuse the translated resultScreens and the same arguments.
 */
package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.ResultScreenAdapter
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.databinding.LookupResultBinding
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.tasksv2.LookupListener
import com.renvorio.android.enterprise.main.tasksv2.models.Field
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.ResultScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.EScanResultType
import com.renvorio.android.enterprise.mvp.model.HistoryLookupTasksModel
import com.renvorio.android.enterprise.util.DateConverterUtil
import com.renvorio.android.enterprise.util.Logger
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.User

class LookupResult : androidx.fragment.app.Fragment() {

    private var originalTask: Task? = null    //the task used when scanning again

    lateinit var binding: LookupResultBinding
    lateinit var resultScreens : ArrayList<ResultScreen>
    /**
     * Read from the "task" argument and only logged; the history record and scan-again both use
     * originalTask instead.
     */
    private var task: Task? = null
    private var translationStrings: LanguagesHashMap? = null
    private var defaultTranslationStrings: LanguagesHashMap? = null
    /**
     * Assigned only in onAttach, and only when the context is an Activity; onCreateView registers
     * the back-press handler through it.
     */
    lateinit var mCallback: LookupListener
    lateinit var adapter: ResultScreenAdapter
    /**
     * Stays an empty Field when no field has a nonzero colorTitle, so the saved colour, colour
     * type and text then come from that empty Field.
     */
    private var mScanResultField = Field()      //top result field
    /**
     * Stops a second history insert when onCreateView runs again on the same fragment instance,
     * such as after the view is torn down and rebuilt.
     */
    private var resultSaved = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.d("start to create result page.....")
        binding = DataBindingUtil.inflate(inflater, R.layout.lookup_result, container, false)
        // Kept as the authenticate title for any enum value not listed below; the title is set
        // only when a type argument exists.
        var scanResultTitleStr = R.string.tit_authenticate_result
        //get current scan result type
        val type = requireArguments().getString("SCAN_RESULT_TYPE")
        if (type != null){
            Logger.d("show current scan result type::$type")
            // valueOf throws IllegalArgumentException if the string is not exactly an
            // EScanResultType constant name.
            when(EScanResultType.valueOf(type)){
                EScanResultType.AUTH->{
                    scanResultTitleStr = R.string.tit_authenticate_result
                }
                EScanResultType.NFC->{
                    scanResultTitleStr = R.string.scan_result_type_nfc
                }
                EScanResultType.QUICK_SCAN->{
                    scanResultTitleStr = R.string.title_quickscan_result
                }
                else->{}
            }
            //set result title
            activity?.title = context?.resources?.getString(scanResultTitleStr)
        }

       //get scan result
        resultScreens = requireArguments().getParcelableArrayList("result_screen")!!
        translationStrings = requireArguments().getParcelable("translationStrings")
        defaultTranslationStrings = requireArguments().getParcelable("translationStrings_default")
        task = requireArguments().getParcelable("task")
        if (task != null){
            Logger.d("current task name:: "+task!!.name)
        }
        Logger.d("current result screens::")
        Logger.json(resultScreens)
        //translate all the scan result strings

        resultScreens.forEach {
            // Each ResultScreen and Field is overwritten in place, so the adapter, the saved JSON
            // and the shared text all get the translated strings. Lookup goes through
            // translationStrings, then the default map, and either map may be null.
            it.sectionLabel = LocalStringUtils.getStrFromMap(translationStrings?.map, defaultTranslationStrings?.map, it.sectionLabel)
            if (it.fields != null) {
                for (field in it.fields!!) {
                    field.label = LocalStringUtils.getStrFromMap(translationStrings?.map, defaultTranslationStrings?.map, field.label)
                    Logger.d("start to translate:" + field.value)
                    field.value = LocalStringUtils.getStrFromMap(translationStrings?.map, defaultTranslationStrings?.map, field.value)
                    //find out if there is a top result field
                    if (field.colorTitle != null && field.colorTitle != 0) {
                        // Later matches overwrite earlier ones. For example, with colorTitle
                        // values 0, 5 and 7 in order, the field with 7 becomes the top result.
                        // Because it is the same object held in resultScreens, later changes to it
                        // also show in the list.
                        mScanResultField = field
                        Logger.d("get the top result field::")
                        Logger.json(mScanResultField)
                    }
                }
            }
        }

        Logger.d("translated result screens")
        Logger.json(resultScreens)


        //get original task , scan again may require this field
        originalTask = requireArguments().getParcelable("TASK_OBJECT_ORIGINAL")
        // Only logged here; goBackToPreScanningPage sends this object back as the "task" extra.
        if (originalTask != null){
            Logger.d("original originalTask")
            Logger.json(originalTask)
        }

        //scan result details beans
        val mCodeInfo = requireArguments().getString("SCAN_DETAILS_SENTRY_CODEINFOBEAN")
        val mNFCLookupInfo = requireArguments().getString("SCAN_DETAILS_SENTRY_NFC_LOOKUPBEAN")
        val mAuthResponse = requireArguments().getString("SCAN_DETAILS_SENTRY_AUTHBEAN")
        val mTopHeaderBean = requireArguments().getString("SCAN_DETAILS_AUTH_HEADER")
        if (type != null){
            when(EScanResultType.valueOf(type)) {
                EScanResultType.NFC->{
                    // For NFC, the parsed header's resultColorType replaces the one on the top
                    // result field before it is saved and displayed.
                    if(mTopHeaderBean != null) {
                        val scanResultBean = Gson().fromJson(mTopHeaderBean, ScanResult::class.java)
                        //NFC
                        if (scanResultBean != null) {
                            Logger.d("scan result !!!")
                            Logger.json(scanResultBean)
                            mScanResultField.resultColorType = scanResultBean.resultColorType //validate
                        }
                    }
                }
                else->{

                }
            }
        }


        //save to db
        if (!resultSaved && savedInstanceState == null) {
            // Runs only on a first creation: savedInstanceState is non-null when the system
            // restores the fragment, and resultSaved covers a rebuilt view on the same instance.
            saveToDb(type, mScanResultField, originalTask, resultScreens, mCodeInfo, mNFCLookupInfo, mAuthResponse, mTopHeaderBean)
        }
        // Set even when the save was skipped, so no later onCreateView on this instance saves.
        resultSaved = true

        //set up list & set adapter
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.setHasFixedSize(true)

        adapter  = ResultScreenAdapter(resultScreens)
        // A back press closes the whole host activity rather than popping back to a previous
        // screen.
        mCallback.setBackPressListener {
            requireActivity().finish()
        }
        //show result
        binding.list.adapter  = adapter
        // resultScreens is already fully translated at this point, so the adapter draws it once
        // without later updates.
        adapter.notifyDataSetChanged()


        binding.btnScanAgain.setOnClickListener {
            Logger.d(goBackToPreScanningPage())
        }
        return binding.root
    }

    /**
     *  save to db
     */
    private fun saveToDb(mType: String?, mScanResultField: Field, task: Task?, resultScreens: java.util.ArrayList<ResultScreen>, mCodeInfo: String?, mNFCLookupInfo: String?, mAuthResponse: String?, mTopHeaderBean: String?) {
        // Builds one history row from the user's email, the current UTC time, the scan type and
        // the top field's colour, colour type and text. The translated screens are stored as Gson
        // JSON and the detail strings unchanged.
        val bean = DBLookupResultBean()
        bean.appUser = MainApplication.user?.email
        bean.finishDate = DateConverterUtil.getCurrentTimeInUTC()
        bean.scanResultType = mType

        bean.colorInt = mScanResultField.colorTitle
        bean.resultColorType = mScanResultField.resultColorType
        bean.scanResultText = mScanResultField.value
        bean.task = task
        val gson = Gson()
        val json = gson.toJson(resultScreens)
        bean.scanResultDetails = json
        bean.codeInfo = mCodeInfo
        bean.NFCLookupInfo = mNFCLookupInfo
        bean.authResponse = mAuthResponse
        // Gson's fromJson returns null for a null string, so topHeader is null when no header
        // argument was given.
        val mScanResultBean = gson.fromJson(mTopHeaderBean, ScanResult::class.java)
        bean.topHeader = mScanResultBean
        HistoryLookupTasksModel(context).insertLookupResult(bean)

    }



    /**
     * Closes this screen and reopens the lookup scan screen with the original task and translations.
     */
    private fun goBackToPreScanningPage() {
        // finish only schedules this activity's end, so startActivity below can still launch the
        // scan screen from it.
        if (activity != null) {
            requireActivity().finish()
            val intent = Intent(activity, LookupScreen::class.java)
            val extras = Bundle()
            Logger.d("goback to scan with::")
            Logger.json(originalTask)
            // The scan screen receives the original task plus both translation maps under the same
            // keys this fragment reads them from.
            extras.putParcelable("task", originalTask)
            extras.putParcelable("translationStrings", translationStrings)
            extras.putParcelable("translationStrings_default", defaultTranslationStrings)
            intent.putExtras(extras)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the system never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_lookup, menu)
        // Items are addressed by position, so menu_lookup must list at least two items, with copy
        // first and share second.
        menu.getItem(0).setIcon(R.drawable.ic_clipboard)
        menu.getItem(1).setIcon(R.drawable.ic_white_share)
        val drawableToCopy = menu.getItem(0).icon!!
        val drawableToShare = menu.getItem(1).icon!!
        // mutate gives each icon its own state, so the black tint does not spread to other uses of
        // the same drawable.
        drawableToCopy.mutate()
        drawableToCopy.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        drawableToShare.mutate()
        drawableToShare.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        super.onCreateOptionsMenu(menu, inflater)   // stick this on bottom
    }


    /**
     * Use this function to handle menu selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> shareViaEmail()
            // This item copies the "extended_id" argument to the clipboard; a missing or blank id
            // only shows a toast.
            R.id.action_settings -> {
                val lookupExtendedId = requireArguments().getString("extended_id", "")
                if (lookupExtendedId.isBlank()) {
                    Toast.makeText(context, "No extended id", Toast.LENGTH_SHORT).show()
                } else {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                            ClipData.newPlainText("", lookupExtendedId)
                    )
                    Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)

    }


    /**
     * Builds plain text with a "#### " heading per section and one "label : value" line per field.
     * For example, section "Product" holding Name=X gives "\n\n#### Product\nName : X".
     */
    private fun getConsolidatedContent(): String {
        Logger.d("")
        var outputContent = ""
        resultScreens.forEach {
            outputContent += "\n\n#### ${it.sectionLabel}"
            if (it.fields != null) {
                for (field in it.fields!!) {
                    outputContent += "\n${field.label} : ${field.value}"
                }
            }
        }
        return outputContent
    }

    private fun shareViaEmail() {
        // Sends the consolidated text as text/plain through the system chooser, so any app that
        // takes shared text can receive it.
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, getConsolidatedContent())
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, "Share Scan Result"))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is an Activity but does not implement LookupListener fails right away with a
        // message naming the host.
        if (context is Activity) {
            mCallback = try {
                context as LookupListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement LookupListener")
            }
        }
    }
}
