/*
 * Feeds a list widget one row per printer name and skips null or empty names. The constructor and
 * setPrinterNameList both copy only non-empty names into a new internal list. getView inflates a
 * row that shows the name's first letter in upper case as a label, next to the full name, each in
 * its own font.
 */
package com.renvorio.android.enterprise.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.FontContent;

import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter extends BaseAdapter {
    LayoutInflater mInflater = null;
    private FontContent fontContent = FontContent.getInstance();


    private List<String> printerNameList = new ArrayList<>();

    /**
     * Replaces the internal list with a filtered copy. It does not call notifyDataSetChanged, so
     * the caller must do that for the widget to redraw.
     */
    public void setPrinterNameList(List<String> printerNameList) {
        this.printerNameList = new ArrayList<>();
        for (String printerName :printerNameList){
            if(!TextUtils.isEmpty(printerName)){
                this.printerNameList.add(printerName);
            }
        }
    }

    public PrinterAdapter(List<String> printerNameList) {
        for (String printerName :printerNameList){
            if(!TextUtils.isEmpty(printerName)){
                this.printerNameList.add(printerName);
            }
        }
        mInflater = LayoutInflater.from(MainApplication.getAppContext());
    }

    @Override
    public int getCount() {
        return printerNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return printerNameList.get(i); // 해당 인덱스의 객체를 반환합니다.
    }

    @Override
    public long getItemId(int i) {
        return i; // 해당 인덱스를 반환합니다.
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String printerName = printerNameList.get(i);
        // Empty names were filtered out, so at least one character exists here. For "office" the
        // label becomes "O" after toUpperCase below.
        String label  = printerName.substring(0,1);

        // A fresh row is inflated on every call, and the recycled view argument is not used.
        View printItemView = mInflater.inflate(R.layout.layout_printer_item, null);
        TextView txtLabel = printItemView.findViewById(R.id.printer_label);

        txtLabel.setTypeface(fontContent.getRobotoMedium());
        txtLabel.setText(label.toUpperCase());

        TextView textView = printItemView.findViewById(R.id.printer_name);
        textView.setTypeface(fontContent.getRobotoRegular());
        textView.setText(printerName); // 화면에 출력될 타이틀을 넣습니다.
        return printItemView;
    }
}
