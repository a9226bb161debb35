/*
 * Code application types, each with an integer id and a name string, plus two static maps that
 * turn either form back into its constant.
 */
package com.renvorio.android.enterprise.model;

import java.util.HashMap;
import java.util.Map;

public enum CodeApplicationType {
    STATIC(1, "non-serialized"),
    SERIALIZED(2, "serialized"),
    NO_AUTH(3, "no_auth"),
    HYBRID(4, "hybrid");

    private int type;
    private String typeString;

    /**
     * These maps are filled once in the static block below, which runs after all four constants
     * exist, so values() is complete when the maps are built.
     */
    private static final Map<String, CodeApplicationType> lookup = new HashMap<String, CodeApplicationType>();
    private static final Map<Integer, CodeApplicationType> lookupId = new HashMap<>();

    static {
        for (CodeApplicationType s : CodeApplicationType.values()) {
            lookup.put(s.getTypeString(), s);
            lookupId.put(s.type,s);
        }
    }

    private CodeApplicationType(int type, String typeString){
        this.type = type;
        this.typeString = typeString;
    }

    /**
     * Returns null for any string that is not exactly one of the four names, since the match is
     * case-sensitive.
     */
    public static CodeApplicationType get(String codeTypeString) {
        return lookup.get(codeTypeString);
    }

    /**
     * Returns null for an id outside 1 to 4, for example 0, because the int is boxed and looked up
     * in lookupId.
     */
    public static CodeApplicationType get(int codeType) {
        return lookupId.get(codeType);
    }
    public int getTypeId(){
        return type;
    }
    public String getTypeString(){
        return typeString;
    }
}
