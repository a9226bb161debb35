/*
 * Represents an authentication response parsed by Gson: status fields, SCM data, failure and
 * blacklist details, scan and geolocation flags, and nested Brand and Product details, all read
 * through getters with no setters. It implements Serializable, as do its two nested classes, so a
 * whole result can pass through Java serialization. Absent JSON keys leave booleans false, ints 0
 * and objects null, so isBlacklisted, requireGeolocation and the other flags read false when the
 * response omits them.
 */
package com.melletra.mobile.android_api.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AuthResult implements Serializable{

    /**
     * Typed as String; Gson also accepts a JSON number here and stores its text.
     */
    @Expose
    @SerializedName("unreadable_retries")
    private String unreadableRetries;

    @Expose
    @SerializedName("training_status")
    private String trainingStatus;

    @Expose
    @SerializedName("activation_status")
    private int activationStatus;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * Read through getConsumed, not a getter that follows the field name.
     */
    @Expose
    @SerializedName("is_consumed")
    private boolean isConsumed;

    @Expose
    @SerializedName("scm_data")
    private Map<String, String> scmData;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("auth_failure_mode")
    @Expose
    private String authFailureMode;

    @SerializedName("ga_key_app")
    @Expose
    private String ga_key_app;

    @SerializedName("consumer_url")
    @Expose
    private String consumerUrl;

    @SerializedName("is_blacklisted")
    @Expose
    private boolean isBlacklisted;

    @SerializedName("bypass_scan_result")
    @Expose
    private boolean bypassScanResult;

    @SerializedName("serial_number")
    @Expose
    private String serialNumber;

    @SerializedName("blacklist_reason")
    @Expose
    private String blacklistReason;

    /**
     * Brand and Product are inner classes, not static ones, so each instance is tied to an
     * enclosing AuthResult, and Java serialization of a Brand or Product also writes that
     * enclosing object.
     */
    @SerializedName("brand")
    @Expose
    private Brand brand;

    @SerializedName("product")
    @Expose
    private Product product;

    @SerializedName("require_geolocation")
    @Expose
    private boolean requireGeolocation;

    public String getUuid() {
        return uuid;
    }

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public String getAuthFailureMode() {
        return authFailureMode;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public boolean getIsBlacklisted() {
        return isBlacklisted;
    }

    public Product getProduct() {
        return product;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getConsumerUrl() {
        return consumerUrl;
    }

    public String getUnreadableRetries() {
        return unreadableRetries;
    }

    public String getTrainingStatus() {
        return trainingStatus;
    }

    /**
     * Returns the map held in the field itself, so changes a caller makes to it show in this
     * result.
     */
    public Map<String, String> getScmData() {
        return this.scmData;
    }

    public boolean getConsumed() {
        return isConsumed;
    }

    public boolean getBypassScanResult() {
        return bypassScanResult;
    }

    public boolean getRequireGeolocation() {
        return requireGeolocation;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getBlacklistReason() {
        return blacklistReason;
    }

    /**
     * Its fields are final and set once in the constructor, and the class offers only getters, so
     * a Product's values do not change after it is built.
     */
    public final class Product implements Serializable {
        @SerializedName("name")
        @Expose
        private final String name;

        @SerializedName("url")
        @Expose
        private final String url;

        @SerializedName("id")
        @Expose
        private final int id;

        @SerializedName("image")
        @Expose
        private final String image;

        public Product(String name, String url, int id, String image) {
            this.name = name;
            this.url = url;
            this.id = id;
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Built like Product without an id: name, image and url are final and read-only after
     * construction.
     */
    public final class Brand implements Serializable {
        @SerializedName("name")
        @Expose
        private final String name;

        @SerializedName("image")
        @Expose
        private final String image;

        @SerializedName("url")
        @Expose
        private final String url;

        public Brand(String name, String image, String url) {
            this.name = name;
            this.image = image;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

}
