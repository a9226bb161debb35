package com.melletra.mobile.android_sdk.core;

import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.MatcherResultBase;

import java.io.Serializable;

/** The result of reading one code: its state, symbology, text, matcher result, origin and decoded parameters. */
public class BarcodeData implements Serializable {
    private CodeState state;
    private BarcodeFormatST barcodeFormat;
    private String message;
    private MatcherResultBase matcherResult;
    private CodeOrigin origin;
    private int[] params;
    private EncodedParams encodedParams;

    public CodeState getState() {
        return state;
    }

    public void setState(CodeState state) {
        this.state = state;
    }

    public BarcodeFormatST getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormatST barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MatcherResultBase getMatcherResult() {
        return matcherResult;
    }

    public void setMatcherResult(MatcherResultBase matcherResult) {
        this.matcherResult = matcherResult;
    }

    public CodeOrigin getOrigin() {
        return origin;
    }

    public void setOrigin(CodeOrigin origin) {
        this.origin = origin;
    }

    public int[] getParams() {
        return params;
    }

    public void setParams(int[] params) {
        this.params = params;
    }

    public EncodedParams getEncodedParams() {
        return encodedParams;
    }

    public void setEncodedParams(EncodedParams encodedParams) {
        this.encodedParams = encodedParams;
    }
}
