package com.renvorio.android.enterprise.main.switchcompany;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The local copy of one of the user's company memberships (a row of the `membership` table). */
@Entity(tableName = "membership")
public class MembershipLocal {

    @PrimaryKey
    private final int id;

    @ColumnInfo(name = "email")
    private final String appUser;

    private final String companyName;

    private final boolean isIgnore;

    private final boolean isDefault;

    private final String role;

    private final boolean isAccept;

    @ColumnInfo(name = "active")
    private boolean isCurrent;

    private final int companyId;

    private final String loginMethod;

    public MembershipLocal(int id, String appUser, String companyName, boolean isIgnore, boolean isDefault,
                           String role, boolean isAccept, boolean isCurrent, int companyId, String loginMethod) {
        this.id = id;
        this.appUser = appUser;
        this.companyName = companyName;
        this.isIgnore = isIgnore;
        this.isDefault = isDefault;
        this.role = role;
        this.isAccept = isAccept;
        this.isCurrent = isCurrent;
        this.companyId = companyId;
        this.loginMethod = loginMethod;
    }

    public int getId() {
        return id;
    }

    public String getAppUser() {
        return appUser;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getRole() {
        return role;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getLoginMethod() {
        return loginMethod;
    }
}
