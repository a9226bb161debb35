package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A proofsheet calibration session, from `api/v2/mobile/calibration/sessions/`. */
public class CalibrationSession {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("scans_count")
    @Expose
    private int scansCount;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("substrate")
    @Expose
    private Substrate substrate;
    @SerializedName("equipment")
    @Expose
    private Equipment equipment;
    @SerializedName("user")
    @Expose
    private User user;

    public int getId() {
        return id;
    }

    public int getScansCount() {
        return scansCount;
    }

    public String getNotes() {
        return notes;
    }

    public Substrate getSubstrate() {
        return substrate;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public User getUser() {
        return user;
    }

    /** The equipment that the session calibrates. */
    public static class Equipment {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The user who started the session. */
    public static class User {
        @SerializedName("email")
        @Expose
        private String email;

        public String getEmail() {
            return email;
        }
    }

    /** The body that creates a session: the proofsheet, the substrate and optional notes. */
    public static class SessionCreator {
        @SerializedName("proofsheet")
        @Expose
        private int proofsheet;
        @SerializedName("substrate")
        @Expose
        private int substrate;
        @SerializedName("notes")
        @Expose
        private String notes;

        public SessionCreator(int proofsheet, int substrate) {
            this.proofsheet = proofsheet;
            this.substrate = substrate;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }

    /** The server's answer to a session creation. */
    public static class SessionCreationResult {
        @SerializedName("id")
        @Expose
        private int id;

        public int getId() {
            return id;
        }
    }
}
