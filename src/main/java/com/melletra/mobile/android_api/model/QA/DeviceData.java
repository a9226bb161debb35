/*
 * Gson model of the device: model number, OS name and version, and a nested Versions object
 * holding three version strings.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceData {

    @SerializedName("model_number")
    @Expose
    private String modelNumber;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    /**
     * Null when the versions key is missing, so getVersions() needs a null check before its
     * getters are called.
     */
    @SerializedName("versions")
    @Expose
    private Versions versions;

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions versions) {
        this.versions = versions;
    }

    /**
     * Static nested class filled from the versions object. Its keys contain hyphens, which cannot
     * be Java identifiers, so SerializedName maps android-sdk, android-api and android-ui onto
     * camel-case fields.
     */
    public static class Versions {

        @SerializedName("android-sdk")
        @Expose
        private String androidSdk;
        @SerializedName("android-api")
        @Expose
        private String androidApi;
        @SerializedName("android-ui")
        @Expose
        private String androidUi;

        public String getAndroidSdk() {
            return androidSdk;
        }

        public void setAndroidSdk(String androidSdk) {
            this.androidSdk = androidSdk;
        }

        public String getAndroidApi() {
            return androidApi;
        }

        public void setAndroidApi(String androidApi) {
            this.androidApi = androidApi;
        }

        public String getAndroidUi() {
            return androidUi;
        }

        public void setAndroidUi(String androidUi) {
            this.androidUi = androidUi;
        }

    }
}
