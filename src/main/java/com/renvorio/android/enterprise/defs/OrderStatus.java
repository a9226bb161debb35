/*
 * Order states, each with a numeric code and a camel-case name, plus a name-to-state map filled
 * once when the enum loads.
 */
package com.renvorio.android.enterprise.defs;

import java.util.HashMap;
import java.util.Map;

public enum OrderStatus {

    NEW(1, "new"),
    ReadyToPrint(2, "readyToPrint"),
    Completed(3, "completed"),
    Canceled(4, "canceled"),
    Archived(5, "archived"),
    Printed(6, "printed")
    ;

    private static final Map<String, OrderStatus> lookup = new HashMap<String, OrderStatus>();

    private int state;
    private String name;

    private OrderStatus(int state, String name) {
        this.state = state;
        this.name = name;
    }

    static {
        for (OrderStatus s : OrderStatus.values()) {
            lookup.put(s.getName(), s);
        }
    }

    /**
     * Matches the name exactly, so "readyToPrint" gives ReadyToPrint while "ReadyToPrint" or null
     * returns null.
     */
    public static OrderStatus get(String statusName){
        return lookup.get(statusName);
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
