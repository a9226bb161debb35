/*
 * Fixed role name strings, each the exact lowercase, underscore-separated text for one role. They
 * are compile-time constants, so they can be used as switch case labels.
 */
package com.renvorio.android.enterprise.defs;

public class RoleConstants {

    public static final String SCM_USER = "scm_user";

    public static final String INSPECTER = "inspection_user";

    public static final String SUPPLY_CHAIN_MANAGER = "supply_chain_manager";

    public static final String BRAND_MANAGER = "brand_manager";

    public static final String BRAND_PROTECTION_MANAGER = "brand_protection_manager";
    public static final String DESIGNER = "designer";

    public static final String BRAND_ACCOUNT_ADMIN = "brand_account_admin";

}
