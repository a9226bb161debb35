/*
 * Holds app tags, an app identifier and two store download links. The QA link and the general link
 * carry identical strings.
 */
package com.renvorio.android.enterprise.defs;

public class HttpHelperConstants {

    public static final String APP_TAG = "st-qa";
    public static final String ST_INSPECT = "st-inspect";

    public static final String QA_CHINESE_APP_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.melletra.android.enterprise";
    public static final String QA_APP_APPID = "com.melletra.mobile.qa";

    public static final String CHINESE_APP_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.melletra.android.enterprise";

}
