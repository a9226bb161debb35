package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The outlet list that the outlet-lookup widget downloads from its configured URL. */
public class OutletResponse {
    @SerializedName("outlets")
    @Expose
    private List<Outlet> outlets;

    public List<Outlet> getOutlets() {
        return outlets;
    }

    /** One outlet (point of sale). */
    public static class Outlet {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
