package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A piece of calibration equipment (a printer), from `api/v2/mobile/calibration/equipment/`. */
public class CalibEquipment {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
