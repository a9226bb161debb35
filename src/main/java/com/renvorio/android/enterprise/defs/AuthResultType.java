package com.renvorio.android.enterprise.defs;

import java.io.Serializable;

/**
 * @Title: AuthResultType
 * @Description: enum type of Auth result
 */

public enum AuthResultType implements Serializable{

    /**
     * Enums serialize by constant name, so renaming a constant breaks values that were serialized
     * earlier.
     */
    GENUINE,
    COUNTERFEIT,
    BLACKLISTED,
    REGULAR,
    UNREADABLE


}
