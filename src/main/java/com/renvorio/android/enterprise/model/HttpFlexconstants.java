/*
 * Fixed web addresses the app opens to request an account, to show the privacy policy in English
 * or Chinese, and to show the license terms.
 */
package com.renvorio.android.enterprise.model;

public class HttpFlexconstants {

    public static final String REQUEST_ACCOUNT_URL = "https://forms.vendor.example/to/request-account";

    public static final String PRIVACY_POLICY_URL_EN = "https://www.vendor.example/privacy-policy/";
    public static final String PRIVACY_POLICY_URL_CN = "https://sites.vendor.example/vendor/privacy/privacy_zh.html";
    public static final String TERMS_EULA_URL = "https://sites.vendor.example/vendor/mobile-eula/android-ste.html";

}
