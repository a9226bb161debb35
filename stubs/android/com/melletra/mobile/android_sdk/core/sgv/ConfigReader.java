// Stand-in: the vendor SDK's ConfigReader (decodes a code's encoded authentication parameters with the SDK's native
// content codec); here no parameter string decodes, so a camera is set up without parameters.
package com.melletra.mobile.android_sdk.core.sgv;

public class ConfigReader {

    /** The decoded parameter values: none, without the SDK's codec. */
    public static int[] decodeParamString(String params) {
        return null;
    }

    /** The parameters the decoded values describe: none without values. */
    public static EncodedParams getEncodedParams(int[] args) {
        return null;
    }
}
