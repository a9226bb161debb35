/*
 * Loads per-device scanning settings from a raw JSON resource bundled with the SDK, using the
 * entry whose model numbers match the running device's Build.MODEL. The constructor does all the
 * work once: it reads the resource into one string, parses it, and overwrites the default
 * thresholds with any values the matching entry supplies. It then caches two compatibility flags
 * from PhoneCompatibilityManager. Afterwards the object is only read through its getters, since
 * every setter is private.
 */
package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.os.Build;

import com.melletra.mobile.android_sdk.R;
import com.melletra.mobile.android_sdk.def.CameraApiVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ModelSettingsLoader {
    /**
     * These defaults stay in place when no entry matches, when an entry omits or nulls a key, or
     * when reading or parsing fails.
     */
    private float minCaptureResolution = 1400f;
    private int qrBlurThresh = 90;
    private int markerBlurThresh = 90;
    private CameraApiVersion enforcedCameraApi = CameraApiVersion.NONE;
    private boolean supported;
    private boolean zoomConsistent;


    public ModelSettingsLoader(Context context) {
        readModelSettings(context);
    }

    /**
     * Parsing runs before the compatibility checks, and parse swallows its own errors, so both
     * flags are set even when the JSON is unusable.
     */
    private void readModelSettings(Context context) {
        String jsonAsString = getJsonFromAssets(context);
        parse(jsonAsString);
        supported = PhoneCompatibilityManager.checkPhoneCompatibility(context);
        zoomConsistent = PhoneCompatibilityManager.checkZoomConsistency(context);
    }

    /**
     * Lines are joined with no separator because readLine drops line breaks, which JSON ignores
     * between tokens. On an IOException, whatever text was read so far is returned, possibly
     * empty, and parse then keeps the defaults.
     */
    private String getJsonFromAssets(Context context) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = context.getResources().openRawResource(R.raw.per_model_settings);
            BufferedReader in = new BufferedReader(new InputStreamReader(json));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (json != null) {
                    json.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buf.toString().trim();
    }

    /**
     * Entries are tried in file order and only the first one whose model_numbers match is applied.
     */
    private void parse(String json){
        String model = Build.MODEL;
        // The prefix is stripped so the model compares equal to the bare number listed in the
        // file.
        if (model.contains("SAMSUNG-")) {
            model = model.replace("SAMSUNG-", "");
        }
        JSONTokener tokener = new JSONTokener(json);
        try{
            Object content = tokener.nextValue();
            JSONObject root = null;
            // The top-level value may be an object or an array whose first object is used; any
            // other value leaves all defaults unchanged.
            if(content instanceof JSONArray){
                root = ((JSONArray) content).getJSONObject(0);
            }else if(content instanceof JSONObject){
                root = (JSONObject)content;
            }else{
                return;
            }

            // A missing adjustments array, or a missing model_numbers or scanning key in an entry
            // that is reached, throws JSONException and ends the parse.
            JSONArray adjastments = root.getJSONArray("adjustments");

            int length = adjastments.length();
            boolean found = false;
            for (int i = 0; i < length && !found; i++) {
                JSONObject obj = adjastments.getJSONObject(i);
                JSONArray numbers = obj.getJSONArray("model_numbers");
                int len = numbers.length();

                for (int j = 0; j < len && !found; j++) {
                    String number = numbers.getString(j);
                    // A number containing ? is a pattern. Every regex metacharacter is escaped
                    // first, backslash before the others so added escapes are not doubled. Each
                    // escaped ? then becomes one uppercase letter, digit or underscore. For
                    // example, AB-12? turns into ^AB\-12\?$ and then ^AB\-12[A-Z_0-9]$, which
                    // matches AB-127 but not AB-12 or ab-127.
                    if (number.contains("?")) {
                        String newRegex = "^" + number.replace("\\", "\\\\").replace(".", "\\.")
                                .replace("^", "\\^").replace("$", "\\$")
                                .replace("*", "\\*").replace("+", "\\+")
                                .replace("-", "\\-").replace("?", "\\?")
                                .replace("(", "\\(").replace(")", "\\)")
                                .replace("[", "\\[").replace("]", "\\]")
                                .replace("{", "\\{").replace("}", "\\}")
                                .replace("|", "\\|");
                        newRegex += "$";
                        newRegex = newRegex.replace("\\?", "[A-Z_0-9]");

                        Pattern regexPattern = Pattern.compile(newRegex);
                        Matcher matcher = regexPattern.matcher(model);
                        if (matcher.matches()) {
                            found = true;
                        }

                    } else if (number.equals(model)) {
                        found = true;
                    }
                }
                if (found) {
                    JSONObject scanning = obj.getJSONObject("scanning");

                    // isNull is true for an absent key as well as an explicit JSON null, so either
                    // case keeps the current value. Because keys are applied in this order, a bad
                    // value in a later key throws after the earlier keys were already set.
                    if (!scanning.isNull("min_capture_res")) {
                        setMinCaptureResolution(scanning.getInt("min_capture_res"));
                    }

                    if (!scanning.isNull("qr_blur")) {
                        setQrBlurThresh(scanning.getInt("qr_blur"));
                    }

                    if (!scanning.isNull("marker_blur")) {
                        setMarkerBlurThresh(scanning.getInt("marker_blur"));
                    }

                    if (!scanning.isNull("enforced_camera_api")) {
                        CameraApiVersion enforcedCameraApi =
                                CameraApiVersion.valueOf(scanning.getInt("enforced_camera_api"));
                        // A null from CameraApiVersion.valueOf leaves the previous value, which is
                        // NONE by default.
                        if (enforcedCameraApi != null) {
                            setEnforcedCameraApi(enforcedCameraApi);
                        }
                    }

                }
            }
        }catch (JSONException json_error){
            json_error.printStackTrace();
        }

    }
    public float getMinCaptureResolution() {
        return minCaptureResolution;
    }

    public int getQrBlurThresh() {
        return qrBlurThresh;
    }

    public int getMarkerBlurThresh() {
        return markerBlurThresh;
    }

    private void setMinCaptureResolution(float minCaptureResolution) {
        this.minCaptureResolution = minCaptureResolution;
    }

    private void setQrBlurThresh(int qrBlurThresh) {
        this.qrBlurThresh = qrBlurThresh;
    }

    private void setMarkerBlurThresh(int markerBlurThresh) {
        this.markerBlurThresh = markerBlurThresh;
    }

    public boolean isSupported() {
        return supported;
    }


    public boolean isZoomConsistent() {
        return zoomConsistent;
    }

    public CameraApiVersion getEnforcedCameraApi() {
        return enforcedCameraApi;
    }

    private void setEnforcedCameraApi(CameraApiVersion enforcedCameraApi) {
        this.enforcedCameraApi = enforcedCameraApi;
    }
}
