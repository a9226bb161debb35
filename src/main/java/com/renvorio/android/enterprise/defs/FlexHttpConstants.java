/*
 * Holds the server base address and the outlet data addresses. getBaseURL simply returns the fixed
 * default server, and both outlet constants hold the same address.
 */
package com.renvorio.android.enterprise.defs;

public class FlexHttpConstants {

    public static String getBaseURL() {
        return FlexHttpConstants.DEFAULT_SERVER;
    }
    public static final String DEFAULT_SERVER = "https://api.vendor.example";
    public static final String PRODUCTION_OUTLET_URL = "https://s3-eu-west-1.amazonaws.com/dl.vendor.example/rci/widgets/data/outlets/tWwxTZWrAazTALaH.json";
    public static final String DEFAULT_OUTLET_URL = "https://s3-eu-west-1.amazonaws.com/dl.vendor.example/rci/widgets/data/outlets/tWwxTZWrAazTALaH.json";
}
