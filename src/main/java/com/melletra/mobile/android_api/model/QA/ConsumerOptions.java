/*
 * Gson model of per-application consumer settings: enable and feature flags, an stc mode string,
 * consumer and follow-me URLs, a complaints address, WeChat options and a ga key string.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with Java serialization. With no
 * serialVersionUID declared, adding or removing fields changes the computed id and makes earlier
 * serialized copies unreadable.
 */
public class ConsumerOptions implements Serializable {

    /**
     * Boolean getters in this class use the get prefix, as in getIsEnabled, not the is prefix.
     */
    @SerializedName("is_enabled")
    @Expose
    private boolean isEnabled;
    @SerializedName("stc_mode")
    @Expose
    private String stcMode;
    @SerializedName("complaints_enabled")
    @Expose
    private boolean complaintsEnabled;
    @SerializedName("serial_number_lookup_enabled")
    @Expose
    private boolean serialNumberLookupEnabled;
    /**
     * String fields stay null when their keys are missing, so callers reading the URL, email or
     * channel id must handle null.
     */
    @SerializedName("consumer_url")
    @Expose
    private String consumerUrl;
    @SerializedName("complaints_to_email")
    @Expose
    private String complaintsToEmail;
    /**
     * The WeChat fields are independent values; nothing here requires the channel id or follow-me
     * URL to be set when integration is on.
     */
    @SerializedName("wechat_integration")
    @Expose
    private boolean wechatIntegration;
    @SerializedName("wechat_bot")
    @Expose
    private boolean wechatBot;
    @SerializedName("wechat_redirect_to_channel")
    @Expose
    private boolean wechatRedirectToChannel;
    @SerializedName("wechat_channel_id")
    @Expose
    private String wechatChannelId;
    @SerializedName("wechat_followme_url")
    @Expose
    private String wechatFollowmeUrl;
    @SerializedName("ga_key")
    @Expose
    private String gaKey;

    public String getStcMode() {
        return stcMode;
    }

    public void setStcMode(String stcMode) {
        this.stcMode = stcMode;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getConsumerUrl() {
        return consumerUrl;
    }

    public void setConsumerUrl(String consumerUrl) {
        this.consumerUrl = consumerUrl;
    }

    public boolean getComplaintsEnabled() {
        return complaintsEnabled;
    }

    public void setComplaintsEnabled(boolean complaintsEnabled) {
        this.complaintsEnabled = complaintsEnabled;
    }

    public boolean getSerialNumberLookupEnabled() {
        return serialNumberLookupEnabled;
    }

    public void setSerialNumberLookupEnabled(boolean serialNumberLookupEnabled) {
        this.serialNumberLookupEnabled = serialNumberLookupEnabled;
    }

    public String getComplaintsToEmail() {
        return complaintsToEmail;
    }

    public void setComplaintsToEmail(String complaintsToEmail) {
        this.complaintsToEmail = complaintsToEmail;
    }

    public boolean getWechatIntegration() {
        return wechatIntegration;
    }

    public void setWechatIntegration(boolean wechatIntegration) {
        this.wechatIntegration = wechatIntegration;
    }

    public boolean getWechatBot() {
        return wechatBot;
    }

    public void setWechatBot(boolean wechatBot) {
        this.wechatBot = wechatBot;
    }

    public boolean getWechatRedirectToChannel() {
        return wechatRedirectToChannel;
    }

    public void setWechatRedirectToChannel(boolean wechatRedirectToChannel) {
        this.wechatRedirectToChannel = wechatRedirectToChannel;
    }

    public String getWechatChannelId() {
        return wechatChannelId;
    }

    public void setWechatChannelId(String wechatChannelId) {
        this.wechatChannelId = wechatChannelId;
    }

    public String getWechatFollowmeUrl() {
        return wechatFollowmeUrl;
    }

    public void setWechatFollowmeUrl(String wechatFollowmeUrl) {
        this.wechatFollowmeUrl = wechatFollowmeUrl;
    }

    public String getGaKey() {
        return gaKey;
    }

    public void setGaKey(String gaKey) {
        this.gaKey = gaKey;
    }

}
