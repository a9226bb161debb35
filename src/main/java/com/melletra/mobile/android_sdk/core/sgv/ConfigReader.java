/*
 * Turns an encoded parameter string into a typed parameter object. decodeParamString first reads
 * the type from the first two characters with a one-entry config. It then fetches that type's full
 * config with getConfig and decodes the whole string with it. getEncodedParams builds the class
 * chosen by the first decoded value, and decodeExtendedId trims a wider string before the same
 * decode. Unknown types and failed decodes give null rather than an exception.
 */
package com.melletra.mobile.android_sdk.core.sgv;

import com.melletra.mobile.android_sdk.core.decoding.ContentEncoder;
import com.melletra.mobile.android_sdk.core.decoding.EncodingFormat;
import com.melletra.mobile.android_sdk.core.decoding.ParameterException;

public class ConfigReader {

    /**
     * Returns null for any type other than 1, 4, 6, 7, 8 and 9. Each table's length equals the
     * number of entries the matching params class reads in its array constructor, for example 9
     * for type 9.
     */
    public static int [] getConfig (int type) {

        int[] args = null;

        switch (type) {
            case 1:
                args = new int[]{10, 3, 3, 3, 3, 7, 10, 6};
                break;
            case 4:
                args = new int[]{10, 8, 6, 8, 5, 8, 8};
                break;
            case 6:
                args = new int[]{10, 8};
                break;
            case 7:
                args = new int[]{10, 8, 6, 8, 5, 8, 8};
                break;
            case 8:
                args = new int[]{10, 8, 6, 8, 5, 8, 8, 3};
                break;
            case 9:
                args = new int[]{10, 8, 6, 8, 6, 8, 8, 1, 4};
                break;
        }

        return args;
    }

    public static EncodedParams getEncodedParams(int[] args) {
        EncodedParams encParams = null;

        // Dispatches on the first decoded value, so the array must be non-empty and long enough
        // for the chosen constructor, else ArrayIndexOutOfBoundsException; unknown types return
        // null.
        switch (args[0]) {
            case 1:
                encParams = new Sgv1EncodedParams(args);
                break;
            case 4:
                encParams = new Sgv4EncodedParams(args);
                break;
            case 6:
                encParams = new Sgv6EncodedParams(args);
                break;
            case 7:
                encParams = new Sgv7EncodedParams(args);
                break;
            case 8:
                encParams = new Sgv8EncodedParams(args);
                break;
            case 9:
                encParams = new Sgv9EncodedParams(args);
                break;
            default:
                break;
        }

        return encParams;
    }

    /*
     * Decodes the encoded parameter string given the relevant config
     * required for the given sgv type
     * @param params a string
     * @returns an array of integers, which are the decoded parameter values,
     * or null if the string cannot be decoded
     */
    public static int[] decodeParamString(String params) {
        if (params == null) return null;
        int[] config;

        ContentEncoder codec = new ContentEncoder(EncodingFormat.QR_LIMITED_ALPHANUMERIC);

        try {

            // Every full config starts with 10, the same single entry used here to read the
            // leading type value; a string shorter than two characters throws at the substring and
            // ends in null.
            config = new int[]{10};
            int[] sgvType = codec.decode(params.substring(0, 2), config);

            config = getConfig(sgvType[0]);

            if (config != null) {
               return codec.decode(params, config);
            }
        } catch (ParameterException ex) {

            ex.printStackTrace();
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return null;
    }

    public static int[] decodeExtendedId(String data) {
        if (data == null)
            return null;

        try {
            // strip the 10 leading and 10 trailing characters around the parameter string
            String middle = data.substring( 10,data.length()-10);
            return decodeParamString(middle);

        } catch ( IndexOutOfBoundsException ex ) {
            // Reached when data has fewer than 20 characters; a string of exactly 20 passes an
            // empty middle, which decodeParamString turns into null.
            return null;
        }
    }
}
