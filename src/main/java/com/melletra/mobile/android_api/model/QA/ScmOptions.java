/*
 * Holds two SCM feature switches read from JSON. It implements Serializable, so an instance can go
 * through Java serialization, for example in Android Intent or Bundle extras.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScmOptions implements Serializable {
    /**
     * Both flags are false when their keys are absent.
     */
    @SerializedName("is_enabled")
    @Expose
    private boolean isEnabled;

    @SerializedName("range_scanning_enabled") @Expose
    private boolean rangeScanEnabled;

    public boolean isRangeScanEnabled()
    {
        return rangeScanEnabled;
    }

    public void setRangeScanEnabled(boolean rangeScanEnabled)
    {
        this.rangeScanEnabled = rangeScanEnabled;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
