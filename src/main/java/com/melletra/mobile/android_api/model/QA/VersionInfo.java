/*
 * Reads app version rules from JSON: the android key maps string names to VersionConstraints, each
 * holding latest and minimum strings and an obsolete list, and every member has a getter only.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class VersionInfo {
    @SerializedName("android") @Expose
    private Map<String, VersionConstraints> androidVersion;

    public Map<String, VersionConstraints> getAndroidVersion() {
        return androidVersion;
    }

    /**
     * Declared static, so Gson can build it without an enclosing VersionInfo. Its fields have no
     * annotations and match the JSON keys latest, minimum and obsolete by name.
     */
    public static class VersionConstraints {
        private String latest;
        private String minimum;
        private List<String> obsolete;

        public String getLatest() {
            return latest;
        }

        public String getMinimum() {
            return minimum;
        }

        public List<String> getObsolete() {
            return obsolete;
        }
    }
}
