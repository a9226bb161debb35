/*
 * Names the lookup widgets by their string identifiers and maps an identifier back to its
 * constant.
 */
package com.renvorio.android.enterprise.defs;

import java.util.HashMap;
import java.util.Map;

public enum LookupWidget {

    PRODUCT(1, "st.product-lookup-by-sku"),
    WHOLESALER(2, "rci.t1-wholesaler-lookup"),
    OUTLET_LOOKUP(3, "rci.t1-outlet-lookup");

    private static final Map<String, LookupWidget> lookup = new HashMap<String, LookupWidget>();

    private int position;
    private String name;

    private LookupWidget(int position, String name) {
        this.position = position;
        this.name = name;
    }

    static {
        for (LookupWidget s : LookupWidget.values()) {
            lookup.put(s.getName(), s);
        }
    }

    /**
     * Needs an exact, case-sensitive match on the name: "rci.t1-outlet-lookup" gives
     * OUTLET_LOOKUP, while null or any other string returns null.
     */
    public static LookupWidget get(String statusName){
        return lookup.get(statusName);
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
