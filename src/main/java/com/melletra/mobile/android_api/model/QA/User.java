package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The logged-in user, as `api/v2/me/` returns it and as the app stores it. */
public class User implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("company")
    @Expose
    private Company company;
    /** The company's name as the older screens keep and show it (the login sets it from the API's company). */
    private String companyJsonString;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Company getCompany() {
        return company;
    }

    public String getCompanyJsonString() {
        if (companyJsonString == null && company != null) {
            return company.getName();
        }
        return companyJsonString;
    }

    public void setCompanyJsonString(String companyJsonString) {
        this.companyJsonString = companyJsonString;
    }

    public static class Company implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("slug")
        @Expose
        private String slug;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("company_type")
        @Expose
        private String companyType;
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("website")
        @Expose
        private String website;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }

        public String getAddress() {
            return address;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getUuid() {
            return uuid;
        }

        public String getWebsite() {
            return website;
        }
    }
}
