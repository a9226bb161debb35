/*
 * Shows one ScmField as an editable row and reads the edited value back in storage form. The
 * constructor picks a layout by field type (text, list, boolean or date), sets it up from the
 * field's current value, and puts the name in the label. Each setup method and getScmValue look up
 * the same id, lv_scm_field, and cast it to the widget for that type, so each layout must hold the
 * matching widget under that id. On text fields, tapping the trailing icon calls ScannerCb, and
 * the public setTextValue(ScmField, String) writes a value in from outside. Dates are shown in a
 * locale-based "MMM dd, yyyy" form and turned into yyyy-MM-dd when read.
 */
package com.renvorio.android.enterprise.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.model.Regex;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmFieldOption;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.regex.Operation;
import com.renvorio.android.enterprise.util.FontContent;
import com.renvorio.android.enterprise.util.KeyBoardUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.joda.time.DateTime;

public class ScmFieldView extends FrameLayout {
    @SuppressWarnings("unused")
    private static final String TAG = ScmFieldView.class.getSimpleName();
    /**
     * Static and rebuilt in every constructor from the repo language, so all instances share the
     * format of the most recently built view. It formats dates for display and parses them back in
     * getScmValue.
     */
    private static DateFormat dateFormat;
    Context mContext;
    /**
     * Output format for dates returned by getScmValue: a four-digit year, then month and day,
     * joined by hyphens.
     */
    private static SimpleDateFormat backendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private FontContent fontContent = FontContent.getInstance();
    private CommonDataRepo repo;
    private View rootView;
    private TextView fieldLabel;
    private ScmField scmField;
    /**
     * May be null; the touch handler checks before calling it.
     */
    ScannerCb scannerCb;

    /**
     * Called when the trailing icon of a text field is tapped. It receives this view so the
     * implementer can write a result back through setTextValue(ScmField, String).
     */
    public interface ScannerCb{
        void onScanNeeded(ScmFieldView field, ScmField scmField);
    }

    /**
     * isQuickTagMode is only read for list fields. It is unboxed later, so it must not be null for
     * those.
     */
    public ScmFieldView(Context context,ScmField sf, ScannerCb cb, Boolean isQuickTagMode) {
        super(context);

        this.scmField = sf;
        this.mContext = context;
        this.scannerCb = cb;
        repo = new CommonDataRepo(context);
        dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.forLanguageTag(repo.getLanguage()));

        LayoutInflater mInflater = LayoutInflater.from(context);

        switch (sf.getScmFieldType()) {
            case Text:
                    rootView = mInflater.inflate(R.layout.view_scm_field_text, null);
                    setTextValue(sf);
                break;
            case List:
                    rootView = mInflater.inflate(R.layout.view_scm_field_list, null);
                    setListValue(sf, isQuickTagMode);
                break;
            case Boolean:
                    rootView = mInflater.inflate(R.layout.view_scm_field_bool, null);

                    SwitchCompat sm = rootView.findViewById(R.id.lv_scm_field);

                    // A null value is replaced by "1" on the model itself, so a new boolean field
                    // starts switched on. Any value other than "0" or "1" leaves the switch off as
                    // set here.
                    sm.setChecked(false);
                    if (sf.getValue() == null) {
                        sf.setValue("1");
                    }
                    switch (sf.getValue()) {
                        case "0":
                            sm.setChecked(false);
                            break;
                        case "1":
                            sm.setChecked(true);
                            break;
                    }

                // Toggling hides any soft keyboard left open by another field.
                sm.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(buttonView.getWindowToken(), 0);
                });

                break;
            case Date:
                    rootView = mInflater.inflate(R.layout.view_scm_field_date, null);
                    setListDate(sf);

                break;
        }

        // Fields with id Integer.MAX_VALUE or one less get a white background instead of the
        // layout's own.
        if(sf.getId() == Integer.MAX_VALUE || sf.getId() == Integer.MAX_VALUE - 1) {
            rootView.setBackgroundResource(R.color.bg_white);
        }

        // Every field layout must contain lbl_scm_field, or the calls below fail.
        fieldLabel = rootView.findViewById(R.id.lbl_scm_field);
        fieldLabel.setTypeface(fontContent.getRobotoMedium());
        String label = sf.getName();
        if(sf.isRequired()) {
        }
        fieldLabel.setText(label);
        addView(rootView);

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Validates the initial value once, sets the error and moves focus there on a mismatch. An
     * invalid pattern throws PatternSyntaxException, which is caught, so no error is shown.
     */
    private void setTextValue(final ScmField sf) {

        final EditText editText = rootView.findViewById(R.id.lv_scm_field);

        editText.setTypeface(fontContent.getRobotoLight());

        editText.setText(sf.getValue());

        final Regex regex_validation = sf.getRegex();
        if(regex_validation != null && regex_validation.getRegex() != null && sf.getValue() != null) {
            final Operation op = regex_validation.getRegex();
            try {
                // Pattern.matches needs the whole trimmed string to match. For example, with
                // pattern \d{4}, " 1234 " passes after trimming and "12345" fails.
                if (!Pattern.matches(op.getPattern(), sf.getValue().trim())) {
                    editText.setError(op.getMessage());
                    editText.requestFocus();
                }

                // Runs after the match, so a blank value clears any error set just above and an
                // empty field is never flagged.
                if(sf.getValue().trim().isEmpty()) {
                    editText.setError(null);
                }
            } catch (PatternSyntaxException ignored) {
            }
        }

        // The rule's message doubles as the hint. The watcher below repeats the same check after
        // every edit, with no focus request.
        if(sf.getRegex() != null && sf.getRegex().getRegex() != null) {

            final Operation op = regex_validation.getRegex();
            editText.setHint(sf.getRegex().getRegex().getMessage());

            editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!Pattern.matches(op.getPattern(), s.toString().trim())) {
                        editText.setError(op.getMessage());
                    }
                } catch (PatternSyntaxException ignored) {
                }

                if(s.toString().trim().isEmpty()) {
                    editText.setError(null);
                }

            }
            });
        }

        // a tap on the right-hand drawable requests a scan
        editText.setOnTouchListener((v, event) -> {

            // Index 2 of getCompoundDrawables is the right-hand drawable, which the layout must
            // provide. An ACTION_UP whose raw X is at or past getRight minus that drawable's width
            // counts as an icon tap. It is consumed by returning true; every other event falls
            // through to normal editing.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                    if(scannerCb != null) {
                        scannerCb.onScanNeeded(ScmFieldView.this, sf);
                    }
                    return true;
                }
            }

            return false;
        });

        // Losing focus hides the keyboard that was opened for this field.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                KeyBoardUtils.hideKeyBoard(mContext,v);
            }
        });

    }

    /**
     * Builds two lists with the same indexes: strList holds the shown labels and valueList the
     * option values that get stored. Options come from scmField, which the constructor sets to the
     * same object as sf.
     */
    private void setListValue(final ScmField sf, Boolean isQuickTagMode) {
        Spinner spinner = rootView.findViewById(R.id.lv_scm_field);

        List<String> strList = new ArrayList<>();

        List<String> valueList = new ArrayList<>();

        CustomSpinnerAdapter dataAdapter;
        int selectedItemPosition = -1;
        if(sf.getKey().equals("product")) {
            for (ScmFieldOption option : scmField.getOptions()) {

                    // We need to add a prefix for each value in the list of products
                String concatenatedString = "[" + option.getSku()+ "] " + option.getDescription();
                // For example, sku A12 with description Bolt is shown as "[A12] Bolt".
                strList.add(concatenatedString);
                valueList.add(option.getValue());


            }

            // prevent that a product gets preselected even if there is none
            if(isProductAndIsNotPreselected(sf.getKey(), isQuickTagMode, sf.getValue())) {
                // With false, the adapter appends a "select product" hint to strList and leaves it
                // out of getCount. For three products the list then has four entries, but the
                // count is three.
                dataAdapter = new CustomSpinnerAdapter(getContext(), R.layout.scm_field_choice_item_layout, strList, false);
            } else {
                dataAdapter = new CustomSpinnerAdapter(getContext(), R.layout.scm_field_choice_item_layout, strList, true);
            }

        } else {
            // the description is shown, the option value is what gets stored
            for (ScmFieldOption option : scmField.getOptions()) {
                strList.add(option.getDescription());
                valueList.add(option.getValue());

            }
            dataAdapter = new CustomSpinnerAdapter(getContext(), R.layout.scm_field_choice_item_layout, strList, true);

        }

        spinner.setAdapter(dataAdapter);

        // In the usual case the first option whose value or sku equals the field value, ignoring
        // case, is chosen. If nothing matches, the position stays -1. In the
        // product-not-preselected case, the selection below uses the hint position instead of this
        // result.
        for (int i = 0; i < valueList.size(); i++) {

            Log.d("CHECK VALUES", valueList.get(i) + ":" + scmField.getOptions().get(i).getValue() + ":" + sf.getValue());

            if (isProductAndIsNotPreselected(sf.getKey(), isQuickTagMode, sf.getValue())) {

                if (valueList.get(i).equalsIgnoreCase(scmField.getOptions().get(i).getValue())) {
                    selectedItemPosition = i;
                    break;
                }
            } else {

                if (valueList.get(i).equalsIgnoreCase(sf.getValue()) || (scmField.getOptions() != null && scmField.getOptions().get(i) != null && scmField.getOptions().get(i).getSku() != null && scmField.getOptions().get(i).getSku().equalsIgnoreCase(sf.getValue()))) {
                    selectedItemPosition = i;
                    break;
                }
            }

        }

        if(isProductAndIsNotPreselected(sf.getKey(), isQuickTagMode, sf.getValue())) {
            // getCount excludes the hint, so this index is the hint's own position, e.g. 3 for
            // three products. The spinner shows the hint text, while the dropdown lists only real
            // products.
            spinner.setSelection(dataAdapter.getCount());
        } else {
            spinner.setSelection(selectedItemPosition);
        }

        // Returning false lets the spinner still open after the keyboard is hidden.
        spinner.setOnTouchListener((v, event) -> {
            v.performClick();

            KeyBoardUtils.hideKeyBoard(mContext, v);
            return false;
        });
    }

    /**
     * @param preSelectedValue the current value of the field, empty when nothing is preselected
     * */
    private Boolean isProductAndIsNotPreselected(String key, Boolean isQuickTagMode, String preSelectedValue){

        // True for the product key outside quick-tag mode, or in quick-tag mode when the value is
        // empty. So only quick-tag mode with a set value keeps a product preselected.
        return (key.equals("product") && !isQuickTagMode) || (key.equals("product") && isQuickTagMode && TextUtils.isEmpty(preSelectedValue));
    }

    /**
     * Writes a value into a text field from outside, for example after a scan, and checks it once
     * without requesting focus. It casts lv_scm_field to EditText, so it only suits Text fields.
     * When a regex is set, scmValue must be non-null because it is trimmed.
     */
    public void setTextValue(ScmField sf, String scmValue){

        EditText editText = rootView.findViewById(R.id.lv_scm_field);

        editText.setTypeface(fontContent.getRobotoLight());

        Regex regex_validation = sf.getRegex();

        editText.setText(scmValue);

        if(regex_validation == null || regex_validation.getRegex() == null) {
            return;
        }

        final Operation op = regex_validation.getRegex();
        try {
            if (!Pattern.matches(op.getPattern(), scmValue.trim())) {
                editText.setError(op.getMessage());

            }
        } catch (PatternSyntaxException ignored) {
        }

        // A blank value clears the error, the same as in the initial setup.
        if(scmValue.trim().isEmpty()) {
            editText.setError(null);
        }
    }

    /**
     * Reads the widget for the field type. List returns the option value at the spinner position,
     * or null when the position is out of range; the product hint at index 3 of three options
     * gives null. Boolean returns "1" or "0". Date re-parses the shown text with dateFormat and
     * returns it in backend form, or null if it is empty or cannot be parsed.
     */
    public String getScmValue() {
        String value = null;
        switch(scmField.getScmFieldType()) {
            case Text:
                EditText editText = rootView.findViewById(R.id.lv_scm_field);
                value = editText.getText().toString();

                break;
            case List:
                Spinner spinner = rootView.findViewById(R.id.lv_scm_field);

                int valuePosition = spinner.getSelectedItemPosition();
                if(scmField.getOptions() != null && scmField.getOptions().size() != 0) {
                    if(valuePosition >= 0 && valuePosition < scmField.getOptions().size()) {
                        value = scmField.getOptions().get(valuePosition).getValue();
                    } else
                        value = null;
                } else
                    value = null;

                break;
            case Boolean:
                SwitchCompat sm = rootView.findViewById(R.id.lv_scm_field);

                value =""+ (sm.isChecked() ? 1: 0);
                break;
            case Date:
                TextView textView = rootView.findViewById(R.id.lv_scm_field);

                if(!TextUtils.isEmpty(textView.getText())) {
                    try {
                        Date date = dateFormat.parse(textView.getText().toString());
                        value = backendFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        value = null;
                    }
                } else
                    value = null;

                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    public ScmField getScmField() {
        return scmField;
    }

    private void setListDate(final ScmField sf) {

        final TextView txview = rootView.findViewById(R.id.lv_scm_field);

        final Calendar myCalendar = Calendar.getInstance();

        Date date = null;

        try {
            if (sf.getValue() != null) {
                // Joda's DateTime(Object) parses ISO-style strings. Any failure is caught, which
                // leaves date null and the text empty.
                DateTime dateTime = new DateTime(sf.getValue());
                date =  dateTime.toDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(date != null) {
            myCalendar.setTime(date);

            txview.setText(dateFormat.format(date));
        }

        txview.setTypeface(fontContent.getRobotoLight());

        // The picker opens on today's date from a new Calendar, not on the stored date.
        txview.setOnClickListener((view) -> {
            KeyBoardUtils.hideKeyBoard(mContext, view);

            final Calendar c = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(),
                    R.style.StDialogStyle,
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        // Starts from now and replaces only year, month and day. The time of day
                        // stays but is dropped by the display format.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        txview.setText(dateFormat.format(newDate.getTime()));
                    },
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        });
    }

    /**
     * Shows items in Roboto Light at 18. With preselection disabled, it appends a hint item to the
     * caller's list, so that list gains one entry that the matching value list does not have.
     */
    private class CustomSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * The font is loaded from assets once per adapter instance.
         */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Light.ttf");
        Boolean preselectionEnabled = true;

        private CustomSpinnerAdapter(Context context, int resource, List<String> items, Boolean preSelectionEnabled) {
            super(context, resource, items);
            this.preselectionEnabled = preSelectionEnabled;
            if(!preSelectionEnabled)
            {
                items.add(context.getString(R.string.txt_select_product));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView view = (TextView) super.getView(position, convertView, parent);

            view.setTypeface(font);
            view.setTextSize(18.0f);
            return view;
        }

        // the trailing hint item is hidden from the count when preselection is disabled
        @Override public int getCount(){
            int count = super.getCount();
            // Hides the trailing hint when preselection is disabled: four stored items report
            // three. A count of zero is returned unchanged, so it never goes negative.
            return this.preselectionEnabled || count <= 0 ? count : count -1;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view =(TextView) super.getDropDownView(position, convertView, parent);
            view.setTypeface(font);
            view.setTextSize(18.0f);
            return view;
        }
    }

}
