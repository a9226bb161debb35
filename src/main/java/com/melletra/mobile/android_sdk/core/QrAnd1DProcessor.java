/*
 * Decodes a camera luminance frame into a barcode and, when the text matches the proprietary URL
 * pattern, into integer parameters. getData drives the flow: DecodeLum runs the shared ZXing
 * reader over the frame, UrlMatcher checks the text, and decodeMessage turns the matched extended
 * id into parameters. Each outcome is reported through the returned BarcodeData's state:
 * UNREADABLE, NOT_PROPRIETARY or OK.
 */
package com.melletra.mobile.android_sdk.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melletra.mobile.android_sdk.core.decoding.EncodingFormat;
import com.melletra.mobile.android_sdk.core.decoding.ParameterException;
import com.melletra.mobile.android_sdk.core.decoding.ContentEncoder;
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.util.UrlMatcher;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrAnd1DProcessor {
    /**
     * One reader serves every call; its hints are set once in the static block below, so each
     * decodeWithState call reuses them.
     */
    private static MultiFormatReader reader = new MultiFormatReader();
    static {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.QR_CODE); //add other formats as needed here
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(
                DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes the reader spend more time searching each frame, favouring accuracy
        // over speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public static BarcodeData getData(byte[] lum, int width, int height) {
        BarcodeData data = new BarcodeData();
        Result rawResult = DecodeLum(width, height, lum);
        if(rawResult == null) {
            data.setState(CodeState.UNREADABLE);
            return data;
        }
        // The raw text is stored even when the code later proves not to be proprietary.
        data.setMessage(rawResult.getText());
        String rawMessage = (rawResult.getText());
        UrlMatcher.MatcherResult result = UrlMatcher.getInstance().belongsToMelleTra(rawMessage);
        if(!result.matches()) {
            data.setState(CodeState.NOT_PROPRIETARY);
            return data;
        }
        int[] decodedParams = decodeMessage(result.getExtendedId());
        // A null here covers both an id that is too short and any decoding failure; both are
        // reported like a foreign code.
        if(decodedParams == null) {
            data.setState(CodeState.NOT_PROPRIETARY);
        } else {
            data.setParams(decodedParams);
            data.setState(CodeState.OK);
        }
        return data;
    }

    private static int[] decodeMessage(String message) {
        if(message != null) {
            String encodedParams;
            try {
                // Drops ten characters from each end: a 25-character id keeps its middle 5, and an
                // id under 20 characters throws here and yields null.
                encodedParams = message.substring(10, message.length() - 10);
            } catch(IndexOutOfBoundsException ex) {
                return null;
            }
            ContentEncoder cmdEncoder = new ContentEncoder(EncodingFormat.QR_LIMITED_ALPHANUMERIC);
            try {
                // The first two characters decode with the one-entry layout {10} into a command
                // index that picks the full layout from ConfigReader; the whole string, those two
                // characters included, is then decoded with it. A 20-character id leaves an empty
                // string, so this substring throws and the generic catch returns null.
                int[] config = cmdEncoder.decode(encodedParams.substring(0, 2), new int[]{10});
                int cmdIndex = config[0];
                return cmdEncoder.decode(encodedParams, ConfigReader.getConfig(cmdIndex));
            } catch (ParameterException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static Result DecodeLum(int width, int height, byte[] data) {
        RotatedLuminanceSource source = new RotatedLuminanceSource(width, height, data);
        Result rawResult = null;
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // A frame with no readable code makes ZXing throw; the exception is printed and null
            // is returned.
            rawResult = reader.decodeWithState(bitmap);
        }catch (Exception e) {
            System.err.println (e.toString());
        }
        return rawResult;
    }
}
