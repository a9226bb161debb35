/*
 * Decodes a raw luminance frame with ZXing and classifies the result into a CodeState. The
 * constructor turns the requested formats into reader hints and decides once whether frames are
 * rotated before decoding. getData then runs DecodeLum, passes the decoded text through the
 * ContentMatcher, and for REGULAR-origin matches decodes the parameter string with ConfigReader.
 * The reader, the matcher and the rotation flag are set at construction and shared by every later
 * getData call.
 */
package com.melletra.mobile.android_sdk.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader;
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.MatcherResultBase;
import com.melletra.mobile.android_sdk.util.BaseMatcher;
import com.melletra.mobile.android_sdk.util.ContentMatcher;
import com.melletra.mobile.android_sdk.util.STMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MultiFormatCodeProcessor {

    private final ArrayList<BarcodeFormatST> formats;
    private final boolean tryHarder;
    private final MultiFormatReader reader;
    private final ContentMatcher contentMatcher;
    /**
     * Set in the constructor and never changed afterwards; it picks which LuminanceSource
     * DecodeLum builds.
     */
    private boolean useRotatedLuminance = false;


    public MultiFormatCodeProcessor(ArrayList<BarcodeFormatST> formats, List<BaseMatcher> matchers, boolean tryHarder) {

        this.formats = formats;
        this.tryHarder = tryHarder;
        this.contentMatcher = new ContentMatcher(matchers);


        // Only the four 2D formats listed here leave frames unrotated.
        ArrayList<BarcodeFormatST> rotatableFormats = new ArrayList<>(

            Arrays.asList(
                BarcodeFormatST.AZTEC,
                BarcodeFormatST.DATA_MATRIX,
                BarcodeFormatST.MAXICODE,
                BarcodeFormatST.QR_CODE

            )
        );

        ArrayList<BarcodeFormat> convertedFormats = new ArrayList<>();

        // Any format outside the list turns rotation on, and the flag then stays true. For
        // example, [QR_CODE, CODE_128] gives true and [QR_CODE, AZTEC] gives false.
        for (BarcodeFormatST format : formats) {
            // Enum valueOf throws IllegalArgumentException for any BarcodeFormatST name that has
            // no ZXing BarcodeFormat of the same name.
            convertedFormats.add(BarcodeFormat.valueOf(format.name()));

            if(!useRotatedLuminance) {
                if (!rotatableFormats.contains(format)) {
                    useRotatedLuminance = true;
                }

            }
        }

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, convertedFormats);
        hints.put(DecodeHintType.TRY_HARDER, tryHarder);

        reader = new MultiFormatReader();
        // The hints are set once here, so decodeWithState can reuse them on every frame without
        // resetting the reader.
        reader.setHints(hints);
    }

    /**
     * Uses a single STMatcher as the only content matcher.
     */
    public MultiFormatCodeProcessor(ArrayList<BarcodeFormatST> formats, boolean tryHarder) {
        this(formats, Collections.singletonList((BaseMatcher)new STMatcher()), tryHarder);

    }

    /**
     * The checks run in a fixed order: an unreadable frame gives UNREADABLE, unmatched text gives
     * NOT_PROPRIETARY, and a REGULAR match with no parameter string gives NOT_PARAMETRIZED. A
     * parameter string that fails to decode gives NOT_PROPRIETARY, version 6 parameters give
     * NO_AUTH, and every other case gives OK.
     */
    public BarcodeData getData(byte[] input, int width, int height) {
        BarcodeData data = new BarcodeData();
        Result r = DecodeLum(width, height, input);

        if (r == null) {
            data.setState(CodeState.UNREADABLE);
            return data;
        }

        // The ST enum must have a constant with the same name as the ZXing format, or valueOf
        // throws here.
        data.setBarcodeFormat(BarcodeFormatST.valueOf(r.getBarcodeFormat().name()));
        data.setMessage(r.getText());
        String input2 = r.getText();

        MatcherResultBase matcherResult = contentMatcher.matchContent(input2);
        data.setMatcherResult(matcherResult);
        data.setOrigin(matcherResult.getOrigin());


        if (!matcherResult.getMatches()) {
            data.setState(CodeState.NOT_PROPRIETARY);
            return data;
        }

        if (matcherResult.getOrigin() == CodeOrigin.REGULAR) {
            // only regular codes may have parameters
            if (matcherResult.getEncodedParamsString() == null || matcherResult.getEncodedParamsString().isEmpty()) {
                // On this path encoded params and params are left unset on the returned data.
                data.setState(CodeState.NOT_PARAMETRIZED);
            } else {
                int params[] = ConfigReader.decodeParamString(matcherResult.getEncodedParamsString());
                if (params == null) {
                    data.setState(CodeState.NOT_PROPRIETARY);
                    return data;
                }
                EncodedParams encodedParams = ConfigReader.getEncodedParams(params);
                data.setEncodedParams(encodedParams);
                data.setParams(params);

                // if a v6 code, return code state NO AUTH
                if ((encodedParams != null) && (encodedParams.getVersion() == 6)) {
                    data.setState(CodeState.NO_AUTH); // tell the user: looks good but cannot be authenticated
                } else {
                    data.setState(CodeState.OK);
                }
            }
        } else {
            data.setState(CodeState.OK);
        }

        return data;
    }

    /**
     * Any exception from decoding, including not finding a code, is printed to stderr and turned
     * into null, which getData reports as UNREADABLE.
     */
    private Result DecodeLum(int width, int height, byte data[]) {
        final Result result;
        LuminanceSource luminanceSource = useRotatedLuminance ? new RotatedLuminanceSource(width, height, data) : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        try {
            result = reader.decodeWithState(bitmap);
            return result;
        } catch (Exception e) {
            System.err.println("" + e.toString());
            return null;
        }
    }

    public ArrayList<BarcodeFormatST> getFormats() {
        return formats;
    }

    public boolean isTryHarder() {
        return tryHarder;
    }

}
