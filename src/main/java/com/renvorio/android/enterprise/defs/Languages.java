/*
 * Supported interface languages, each tied to a list position, a radio button id and a language
 * code. Three maps are built at class load, so any of the three can be turned back into a
 * language.
 */
package com.renvorio.android.enterprise.defs;

import com.renvorio.android.enterprise.R;

import java.util.HashMap;
import java.util.Map;

public enum Languages {

    ENGLISH(0, R.id.rb_en, "en"),
    CHINESE(1, R.id.rb_zh, "zh"),
    DUTCH(2, R.id.rb_nl, "nl"),
    FRENCH(3, R.id.rb_fr, "fr"),
    GERMAN(4, R.id.rb_de, "de"),
    SPANISH(5, R.id.rb_es, "es"),
    BURMESE(6,R.id.rb_my,"my"),
    INDONESIAN(7,R.id.rb_id,"in"),
    CAMBODIAN(8,R.id.rb_kh,"kh"),
    LAO(9,R.id.rb_lo,"lo"),
    VIETNAMESE(10, R.id.rb_vi,"vi"),
    UKRAINE(11, R.id.rb_uk,"uk");



    private static final Map<Integer, Languages> lookupPos = new HashMap<Integer, Languages>();
    private static final Map<Integer, Languages> lookupResId = new HashMap<Integer, Languages>();
    private static final Map<String, Languages> lookupValue = new HashMap<String, Languages>();

    static {
        // Each constant is put into every map. A repeated key would let the later constant replace
        // the earlier one, so positions, ids and codes need to stay distinct.
        for (Languages s : Languages.values()) {
            lookupPos.put(s.getPosition(), s);
            lookupResId.put(s.getResId(), s);
            lookupValue.put(s.getValue(), s);
        }
    }

    private int position;
    private int resId;
    private String value;

    public int getPosition() {
        return this.position;
    }

    public int getResId() {
        return this.resId;
    }

    public String getValue() {
        return value;
    }


    private Languages(int position, int resId, String value) {
        this.position = position;
        this.resId = resId;
        this.value = value;
    }

    public static Languages getFromResId(int resId) {
        return lookupResId.get(resId);
    }

    public static Languages getFromPos(int pos) {
        return lookupPos.get(pos);
    }
    public static Languages getFromVal(String val) {
        // Matches the stored code exactly, so getFromVal("in") gives INDONESIAN while "id" returns
        // null. An unknown position or id in the other lookups also returns null.
        return lookupValue.get(val);
    }
}
