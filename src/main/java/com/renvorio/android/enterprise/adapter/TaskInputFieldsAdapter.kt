/*
 * Renders a task's input fields as RecyclerView rows and picks a text, list, switch or date row
 * from each InputField's input string. Rows write straight into the InputField objects of
 * visibleFields: value holds a literal or an "@"-prefixed path such as "@product.sku", usableValue
 * holds the value actually chosen or typed, and selectedText holds the text shown after a scan.
 * Scan results come back through updateScanValue and updateScannedSku, which edit the field and
 * call notifyItemChanged so the row is bound again from the new state. Picks and typed product
 * codes are reported outward through OnItemClickListener.
 */
package com.renvorio.android.enterprise.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.databinding.FillTaskBooleanBinding
import com.renvorio.android.enterprise.databinding.FillTaskDateBinding
import com.renvorio.android.enterprise.databinding.FillTaskListBinding
import com.renvorio.android.enterprise.databinding.FillTaskTextBinding
import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.main.tasksv2.models.Option
import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.util.KeyBoardUtils
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.country.CountryStringConverter
import com.renvorio.android.enterprise.util.rci.PropertyMapper
import com.renvorio.android.enterprise.util.rci.RegexManager
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps no copy of the field list: every row edits the InputField instances in visibleFields, so
 * the caller sees the edits in the same objects it passed in.
 */
class TaskInputFieldsAdapter(
    context: Context,
    translationString: HashMap<String, String>,
    defaultTranslationStrings: HashMap<String, String>,
    visibleFields: List<InputField>,
    listener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var scmEnabled: Boolean = false
    var translationString: HashMap<String, String> = translationString
    var defaultTranslationStrings: HashMap<String, String> = defaultTranslationStrings
    var visibleFields: List<InputField> = visibleFields
    val TAG: String = "TaskInputFieldsAdapter"
    /**
     * Every date leaves a date row in this fixed English "yyyy-MM-dd" form in usableValue,
     * whatever the display locale.
     */
    private val backendFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var listener: OnItemClickListener? = listener
    /**
     * Must be an Activity whenever a date field is shown, because the date row casts it to
     * Activity on tap and would throw ClassCastException otherwise. It also serves the dialogs,
     * the input method service and the keyboard helper.
     */
    var mContext: Context = context
    /**
     * Kotlin runs property initialisers in declaration order, so this line must stay below
     * mContext, which it reads.
     */
    var repo = CommonDataRepo(mContext)
    /**
     * Display format for date rows, localised to the repository's language tag; it is built once
     * per adapter, so later language changes do not reach it.
     */
    var dateFormat: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.forLanguageTag(repo.language))

    /**
     * Inflates one of four bindings by the code from getItemViewType; any code other than the four
     * constants also gets a text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.d(" ====onCreateViewHolder")
        return when (viewType) {
            LIST -> {
                val binding = FillTaskListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ListViewHolder(binding)
            }

            BOOLEAN -> {
                val binding = FillTaskBooleanBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChoicesViewHolder(binding)
            }

            DATE -> {
                val binding = FillTaskDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DatesViewHolder(binding)
            }

            TEXT_INPUT -> {
                val binding = FillTaskTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding)
            }

            else -> {
                val binding = FillTaskTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding)
            }
        }
    }

    /**
     * The casts hold because RecyclerView created this holder for the same getItemViewType result.
     * Only the list row also gets the position, which its dialog later passes to
     * notifyItemChanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TEXT_INPUT -> (holder as TextViewHolder).onBindViewHolder(
                visibleFields[position]
            )

            LIST -> (holder as ListViewHolder).onBindViewHolder(visibleFields[position], position)
            BOOLEAN -> (holder as ChoicesViewHolder).onBindViewHolder(visibleFields[position])
            DATE -> (holder as DatesViewHolder).onBindViewHolder(visibleFields[position])
            else -> (holder as TextViewHolder).onBindViewHolder(visibleFields[position])
        }
    }

    override fun getItemCount(): Int {
        return visibleFields.size
    }

    /**
     * Exact, case-sensitive match on the input string: "barcode" gives 0, "bool" gives 2 and
     * "date" gives 3, while "Text", null or any unknown input falls to 0, which is TEXT_INPUT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (visibleFields[position].input) {
            "text" -> {
                TEXT_INPUT
            }

            "st_qr", "barcode" -> {
                TEXT_INPUT
            }

            "list" -> {
                LIST
            }

            "boolean", "bool" -> {
                BOOLEAN
            }

            "date" -> {
                DATE
            }

            else -> {
                0
            }
        }
    }

    /**
     * Applies a scan result to the field at position. A msg that is itself a product-sku path
     * becomes both value and display text. Otherwise the extended id becomes value and, when the
     * field has a regex, is checked against it: a match copies the id into usableValue, and no
     * match puts msg back into value and clears usableValue; in both cases the display text
     * becomes msg. Without a regex only value changes.
     */
    fun updateScanValue(position: Int, msg: String, extendedId: String) {
        Logger.d("scan position::" + position + "  text::" + msg + " exteneded_ID::" + extendedId)
        if (isSkuType(msg)) {
            visibleFields[position].value = msg
            // 校正正确需要 展示的value结果 保持一致
            visibleFields[position].selectedText = msg
        } else {
            visibleFields[position].value = extendedId
            val manager = RegexManager()
            val op = visibleFields.get(position).regex
            if (op != null && visibleFields[position].value != null) {
                val inputText: String = visibleFields[position].value!!.trim()
                val result: RegexManager.RegexResult =
                    manager.tryMatching(
                        op.pattern,
                        inputText,
                        LocalStringUtils.getStrFromMap(
                            translationString,
                            defaultTranslationStrings,
                            op.message
                        )
                    )
                // A non-empty usableValue from tryMatching counts as a match; the stored id is the
                // untrimmed one, not the trimmed text that was tested.
                if (result.usableValue.isNotEmpty()) {
                    visibleFields[position].usableValue = visibleFields[position].value
                } else {
                    visibleFields[position].value = msg
                    visibleFields[position].usableValue = null
                }
                // 校正正确需要 展示的value结果
                visibleFields[position].selectedText = msg
                Logger.d(
                    "CHECK REGEX",
                    visibleFields[position].value + ":" + result.usableValue + ":" + visibleFields[position].usableValue
                )
            }
        }



        // Rebinds the row so TextViewHolder validates and redraws from the changed field.
        notifyItemChanged(position)
    }


    /**
     * Records a product code for the field at position. onProductTyped fires only if value was
     * already a product-sku path, and then for a non-empty result, or for an empty one when the
     * field has no regex pattern. The listener is told before the final writes below.
     */
    fun updateScannedSku(position: Int, scanResult: String) {
        Logger.d("updateScannedSku position::" + position + "  text::" + scanResult)
        if (scanResult.isNotEmpty()) {
            visibleFields[position].usableValue = scanResult
            if (isSkuType(visibleFields[position].value)) {
                listener?.onProductTyped(position, visibleFields[position], scanResult)
            }
        } else {
            // no scan sku result
            val op = visibleFields.get(position).regex
            val regexSku = op?.pattern
            if (regexSku == null || regexSku.isEmpty()) {
                visibleFields[position].usableValue = scanResult
                if (isSkuType(visibleFields[position].value)) {
                    listener?.onProductTyped(position, visibleFields[position], scanResult)
                }
            } else {
                visibleFields[position].usableValue = null
            }
        }
        // 校正正确需要 展示的value结果 保持一致
        visibleFields[position].value = "@product.sku"
        visibleFields[position].usableValue = scanResult
        visibleFields[position].selectedText = scanResult

        notifyItemChanged(position)


        Logger.d("in updateScannedSku and data changed position::" + position)
        Logger.json(visibleFields[position])
        Logger.json(visibleFields)
    }

    /**
     * Serves as a filter predicate that keeps every option while editing it in place: a
     * two-character name is treated as a country code and replaced by CountryStringConverter's
     * long name. Because the Option objects themselves change, the expanded name stays on them
     * after the bind.
     */
    private fun transferFullCountryNames(option: Option): Boolean {
        if (option.name?.length == 2) {
            option.name = CountryStringConverter.getLongName(option.name)
        }
        return true
    }

    /**
     * True only for a non-empty literal; null, "" and any "@"-prefixed path give false.
     */
    fun isNonDynamicType(value: String?): Boolean {
        return (value != null && value.isNotEmpty() && !value.startsWith("@"))
    }

    fun isSkuType(value: String?): Boolean {
        return (value != null && value.isNotEmpty() && value.startsWith("@product.sku"))
    }

    /**
     * Methods return nothing, so results of a scan request come back later through updateScanValue
     * or updateScannedSku rather than from the call.
     */
    interface OnItemClickListener {
        fun onItemCheck(position: Int, spinnerName: String, spinnerKey: String)
        fun onItemClick(view: View?, position: Int, item: InputField, isChecked: Boolean?)
        fun onListScan(position: Int, item: InputField)
        fun onScanNeeded(position: Int, item: InputField)
        fun onProductSelected(item: InputField, op: Option)
        fun onProductTyped(
            position: Int,
            item: InputField,
            sku: String
        )

        fun onOutletSelected(item: InputField, op: Option)
    }

    interface OnCheckListener {
        fun onItemClick(view: View?, position: Int, item: ScmField?, isChecked: Boolean?)

    }


    /**
     * Row for text, barcode, QR and unknown inputs. Each bind shows the literal value or, for sku
     * fields, the resolved code, validates it against the field's regex and attaches a fresh
     * watcher and fresh scan and focus handlers.
     */
    inner class TextViewHolder(var binding: FillTaskTextBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Kept so the next bind can detach it; otherwise a recycled EditText would keep watchers
         * writing into earlier items.
         */
        private var textWatcher: TextWatcher? = null
        fun onBindViewHolder(item: InputField) {
            // Detached before any setText in this bind, so text set here never reaches the old
            // item's watcher.
            textWatcher?.let { binding.valueEt.removeTextChangedListener(it) }
            textWatcher = null
            // Captured at bind time; the watcher and the scan tap use this snapshot, not later
            // changes to item.value.
            val inputContent: String? = item.value
            Logger.d("TextViewHolder")
            Logger.json(item)

            val manager = RegexManager()

            // A failing lookup falls back to the default label string.
            try {
                binding.labelTv.hint = LocalStringUtils.getStrFromMap(
                    translationString,
                    defaultTranslationStrings,
                    item.label
                )
            } catch (e: Exception) {
                e.printStackTrace()
                binding.labelTv.text =
                    itemView.context.getString(R.string.def_label_text)
            }

            binding.labelTv.text = LocalStringUtils.getStrFromMap(
                translationString,
                defaultTranslationStrings,
                item.label
            )

            // A literal is shown as stored; a sku path shows the resolved code from usableValue;
            // any other "@" path sets no text here.
            if (isNonDynamicType(inputContent)) {
                binding.valueEt.setText(item.value)
            } else if (isSkuType(inputContent)) {
                binding.valueEt.setText(item.usableValue)
            }

            val op = item.regex
            Log.d("CHECK\u00a0REGEX", "1");
            // Literal fields are checked on their trimmed value; sku fields go to the branch
            // below, which checks the resolved code because value is only the path.
            if (op != null && item.value != null && !isSkuType(item.value)) {
                val inputText: String = item.value!!.trim()
                val result: RegexManager.RegexResult = manager.tryMatching(
                    op.pattern,
                    inputText,
                    LocalStringUtils.getStrFromMap(
                        translationString,
                        defaultTranslationStrings,
                        op.message
                    )
                )
                // The message from the regex result becomes the error shown under the field.
                binding.textInputLayout.setError(result.message)
                // usableValue keeps the match only when it differs from the stored trimmed value;
                // an equal match, no match or a null stored value leaves it null. For example, a
                // stored " A1" with match "A1" trims to "A1", which is equal, so usableValue
                // becomes null.
                if (result.usableValue.isNotEmpty() && item.usableValue!=null) {
                    if (result.usableValue != item.usableValue!!.trim()) {
                        item.usableValue = result.usableValue
                        Log.d("CHECK\u00a0REGEX", "3")
                        binding.valueEt.setText(item.value)
                    }
                    else{
                        item.usableValue = null
                    }
                } else {
                    item.usableValue = null
                }
            } else if (op != null && isSkuType(item.value) && item.usableValue != null) {
                val inputText: String = item.usableValue!!.trim()
                val result: RegexManager.RegexResult = manager.tryMatching(
                    op.pattern,
                    inputText,
                    LocalStringUtils.getStrFromMap(
                        translationString,
                        defaultTranslationStrings,
                        op.message
                    )
                )
                binding.textInputLayout.setError(result.message)
                if (result.usableValue.isNotEmpty()
                ) {
                    if (result.usableValue != item.usableValue!!.trim()) {
                        item.usableValue = result.usableValue
                        Log.d("CHECK\u00a0SKU", "3")
                        binding.valueEt.setText(result.usableValue)
                    }
                }

                if (item.usableValue == null) {
                    Log.d("CHECK\u00a0SKU", "4")
                    binding.textInputLayout.setError(null)
                }
            }

            // The regex message doubles as the hint; the watcher receives the matcher, the rule,
            // the adapter, this holder, the item and the bind-time content.
            if (op != null) {
                binding.valueEt.hint = LocalStringUtils.getStrFromMap(
                    translationString,
                    defaultTranslationStrings,
                    op.message
                )

                binding.valueEt.addTextChangedListener(
                    TaskInputFieldsAdapterRegexTextWatcher(
                        manager, op, this@TaskInputFieldsAdapter, this, item, inputContent
                    ).also { textWatcher = it }
                )
            } else {
                Logger.d("op==null")
                // Cleared so a recycled row does not keep the previous field's regex hint.
                binding.valueEt.hint = null
                binding.valueEt.addTextChangedListener(
                    TaskInputFieldsAdapterPlainTextWatcher(
                        item, this@TaskInputFieldsAdapter, this
                    ).also { textWatcher = it }
                )
            }

            // a tap on the right compound drawable starts a scan
            binding.valueEt.setOnTouchListener(OnTouchListener { v, event ->
                val DRAWABLE_RIGHT = 2
                // Index 2 of compoundDrawables is the right-hand drawable. On finger lift, a touch
                // at or right of the EditText's right edge minus that drawable's width counts as a
                // scan tap: with right 1000 and an 80-wide icon, rawX must be 920 or more. The tap
                // is then consumed; other touches return false and reach the EditText.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= binding.valueEt.right - binding.valueEt.compoundDrawables.get(
                            DRAWABLE_RIGHT
                        )
                            .bounds.width()
                    ) {
                        if (listener != null) {
                            // Sku fields ask for a list scan and the rest for a plain scan;
                            // adapterPosition is read at tap time, so it follows any moves since
                            // the bind.
                            if (isSkuType(inputContent)) {
                                listener?.onListScan(adapterPosition, item)
                            } else {
                                listener!!.onScanNeeded(adapterPosition, item)
                            }
                        }
                        return@OnTouchListener true
                    }
                }
                false
            })


            // Hides the keyboard whenever the field loses focus.
            binding.valueEt.onFocusChangeListener =
                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                    if (!hasFocus) {
                        KeyBoardUtils.hideKeyBoard(mContext, view)
                    }
                }


            // Runs after the new watcher is attached, so this setText is delivered to it; it
            // restores a literal when no resolved value exists.
            if (item.usableValue.isNullOrEmpty()) {
                if (!item.value.isNullOrBlank()) {
                    if (!item.value!!.startsWith("@")) {
                        binding.valueEt.setText(item.value)
                    }
                }
            }

        }
    }


    /**
     * Switch row that converts between usableValue ("true"/"false") and value ("1"/"0"), treats a
     * missing value as checked and writes usableValue back on each toggle.
     */
    inner class ChoicesViewHolder(var binding: FillTaskBooleanBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun onBindViewHolder(item: InputField) {
            try {
                binding.labelTv.text = LocalStringUtils.getStrFromMap(
                    translationString,
                    defaultTranslationStrings,
                    item.label
                )
            } catch (e: Exception) {
                e.printStackTrace()
                binding.labelTv.text =
                    itemView.context.getString(R.string.def_label_boolean)
            }

            // A non-empty usableValue outranks value: "true" in any letter case gives "1",
            // anything else "0". For example, "TRUE" gives "1" and "yes" gives "0".
            var v = 1
            if (!item.usableValue.isNullOrEmpty()) {
                v = 0
            }
            if (v == 0) {
                if (item.usableValue.equals("true", ignoreCase = true)) {
                    item.value = "1"
                } else {
                    item.value = "0"
                }
            }

            // The listener is detached first so that setting isChecked on a recycled row does not
            // write into the previous item.
            binding.inputField.setOnCheckedChangeListener(null)
            binding.inputField.isChecked = false
            // A null value defaults to "1", i.e. checked; any value other than "1" or "0" leaves
            // the switch off.
            if (item.value == null) {
                item.value = "1"
            } //boolean必须带个defaultvalue
            if (item.value == "1") {
                binding.inputField.isChecked = true
            } else if (item.value == "0") {
                binding.inputField.isChecked = false
            }
            // Normalises usableValue to the switch state, so after a bind it is always "true" or
            // "false".
            item.usableValue =
                if (binding.inputField.isChecked) "true" else "false"

            // Each toggle updates usableValue directly, without notifying the adapter, and hides
            // the soft keyboard.
            binding.inputField.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                item.usableValue = if (isChecked) "true" else "false"
                val imm =
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(buttonView.windowToken, 0)
            })
        }
    }


    /**
     * Date row that parses the stored value, shows it in the localised display format and keeps
     * usableValue in backend form; a tap opens a date picker that rewrites both.
     */
    inner class DatesViewHolder(var binding: FillTaskDateBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun onBindViewHolder(item: InputField) {
            try {
                binding.labelTv.text = LocalStringUtils.getStrFromMap(
                    translationString,
                    defaultTranslationStrings,
                    item.label
                )
            } catch (e: Exception) {
                e.printStackTrace()
                binding.labelTv.text =
                    itemView.context.getString(R.string.def_label_date)
            }

            val calendar = Calendar.getInstance()
            // A non-empty usableValue replaces value, so the last pick survives rebinding.
            if (item.usableValue != null && !item.usableValue!!.isEmpty()) {
                item.value = item.usableValue
            }
            var d: Date? = null
            try {
                // Joda parses the string; an unparsable value is logged and leaves d null, so
                // neither the text nor usableValue changes.
                d = item.value?.let { DateTime(it).toDate() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (d != null) {
                calendar.time = d
                binding.inputField.setText(dateFormat.format(d))
                // Rewrites usableValue as "yyyy-MM-dd" whatever format Joda read from value.
                item.usableValue = backendFormat.format(d)
            }
            binding.inputField.setOnClickListener { v: View ->
                val activity = mContext as Activity
                val focusedView = activity.currentFocus
                if (focusedView != null) {
                    focusedView.clearFocus()
                }
                KeyBoardUtils.hideKeyBoard(mContext, v)
                // A fresh Calendar, so the picker opens on the current date.
                val calendar = Calendar.getInstance()
                val datePickerDialog = DatePickerDialog(
                    mContext, R.style.StDialogStyle,
                    { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val myCalendar = Calendar.getInstance()
                        // DatePicker and Calendar both count months from 0, so monthOfYear goes in
                        // unchanged.
                        myCalendar[Calendar.YEAR] = year
                        myCalendar[Calendar.MONTH] = monthOfYear
                        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        (v as TextView).setText(dateFormat.format(myCalendar.time as Date))
                        // The tapped view shows the display format and usableValue gets the
                        // backend form; the adapter is not notified.
                        item.usableValue = backendFormat.format(myCalendar.time as Date)
                    },
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                datePickerDialog.show()
            }
        }
    }

    inner class ListViewHolder(var binding: FillTaskListBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun onBindViewHolder(
            currentOperateInputField: InputField,
            mfieldPosition: Int
        ) {
            Logger.d(" ListViewHolder ====onBindViewHolder position:: " + mfieldPosition)
            Logger.json(currentOperateInputField)
            try {
                binding.labelTv.text = LocalStringUtils.getStrFromMap(
                    translationString,
                    defaultTranslationStrings,
                    currentOperateInputField.label
                )
            } catch (e: Exception) {
                e.printStackTrace()
                binding.labelTv.text =
                    itemView.context.getString(R.string.def_label_list)
            }
            // With no options, or none left after filtering, the bind ends with only the label
            // set.
            if (currentOperateInputField.options == null) return
            // non-archived options, country codes expanded to full names, sorted
            val options = currentOperateInputField.options!!.filter {
                // An isArchived of null counts as not archived.
                it.isArchived != true
            }.filter(this@TaskInputFieldsAdapter::transferFullCountryNames).sortedWith(
                TaskInputFieldsAdapterListViewHolderOnBindViewHolderInlinedSortedByClosure()
            )

            Logger.d("current scm's not archived options")
            Logger.json(options)

            if (options.isEmpty()) return

            // Dialog labels are the names of the kept options; null names are skipped.
            val list: MutableList<String?> = ArrayList()
            for (i in options) {
                if (i.name != null) {
                    list.add(i.name)
                }
            }

            var selectedIndex = 0

            // indexOf gives -1 when the stored value matches no name, and -1 makes the dialog
            // preselect nothing. With names ["A","B"], "B" gives 1 and "C" gives -1; an empty
            // value keeps 0, the first entry.
            if (!TextUtils.isEmpty(currentOperateInputField.usableValue)) {
                binding.inputField.text = currentOperateInputField.usableValue
                try {
                    selectedIndex = list.indexOf(currentOperateInputField.usableValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            Logger.json(currentOperateInputField)
            Logger.json(list)

            binding.inputField.setOnClickListener {
                Logger.json(options)
                val dialog = AlertDialog.Builder(mContext, R.style.StDialogStyle)
                dialog.setSingleChoiceItems(list.toTypedArray<CharSequence?>(), selectedIndex,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        Logger.d("you click index::" + which)
                        // The chosen name is stored first; updateOutsideField may replace it, and
                        // notifyItemChanged then redraws the row from usableValue.
                        currentOperateInputField.usableValue = list[which]
                        updateOutsideField(
                            currentOperateInputField,
                            options[which]
                        )
                        notifyItemChanged(mfieldPosition)
                        Logger.json(visibleFields)
                        dialog?.dismiss()
                    })

                dialog.create().show()
            }


        }

        private fun updateOutsideField(
            currentOperateInputField: InputField, option: Option
        ) {
            if (currentOperateInputField.value != null && currentOperateInputField.value!!.startsWith(
                    "@"
                )
            ) {
                Logger.d(
                    "current currentOperateInputField value:: " + currentOperateInputField.value
                )
                if (currentOperateInputField.value!!.startsWith("@product")) {
                    val fieldName: String

                    fieldName = currentOperateInputField.value?.split("@product.")?.get(1) ?: ""
                    when (fieldName) {
                        "id" -> currentOperateInputField.usableValue = option.sku
                        "sku" -> currentOperateInputField.usableValue = option.sku
                        "value" -> currentOperateInputField.usableValue = option.value
                        "name" -> currentOperateInputField.usableValue = option.name
                    }
                    Logger.d("after data selected !!!")
                    // Called for every "@product" path, including suffixes that matched no branch
                    // above.
                    listener?.onProductSelected(currentOperateInputField, option)
                } else if (currentOperateInputField.value!!.startsWith("@outlet")) {
                    val fieldName = currentOperateInputField.value?.split("@outlet.")?.get(1) ?: ""
                    when (fieldName) {
                        "id" -> currentOperateInputField.usableValue = option.sku
                        "sku" -> currentOperateInputField.usableValue = option.sku
                        "value" -> currentOperateInputField.usableValue = option.value
                        "name" -> currentOperateInputField.usableValue = option.name
                    }
                    Logger.json(visibleFields)
                    listener?.onOutletSelected(currentOperateInputField, option)
                }
            }
        }

        private fun findAppropriateValue(lookupPath: String?, option: Option?): String? {
            var res: String? = lookupPath

            if (lookupPath.isNullOrEmpty()) {
                res = ""
            } else if (!lookupPath.startsWith("@")) {
                res = lookupPath
            } else if (lookupPath.startsWith("@product")) {
                val fieldName = lookupPath.split("@product.")[1]
                res = PropertyMapper().processSimplification(fieldName, option)
            }

            return res
        }

    }

    /**
     * View-type codes; 0 is also the fallback for unknown inputs, which keeps them on the text
     * row.
     */
    companion object {
        private const val TEXT_INPUT = 0
        private const val LIST = 1
        private const val BOOLEAN = 2
        private const val DATE = 3
    }
}
