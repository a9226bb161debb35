package com.renvorio.android.enterprise.util;

/** The analytics events that the app logs with Amplitude, each with the name it is sent under. */
public enum TrackingEventType {
    LOGIN("login"),
    CAMPAIGNS("campaigns"),
    GENERAL_CLICK_MENU_BUTTON("general_click_menu_button"),
    GENERAL_CLICK_MY_TASKS("general_click_my_tasks"),
    GENERAL_CLICK_HISTORY("general_click_history"),
    GENERAL_CLICK_SETTINGS("general_click_settings"),
    GENERAL_CLICK_LANGUAGES("general_click_languages"),
    GENERAL_CLICK_EULA("general_click_eula"),
    GENERAL_CLICK_PRIVACY_POLICY("general_click_privacy_policy"),
    TASKS_TAP_TASK("tasks_tap_task"),
    TASKS_TAP_FIELD("tasks_tap_field"),
    TASKS_TAP_SCAN("tasks_tap_scan"),
    TASKS_SCAN_START("tasks_scan_start"),
    TASKS_SCAN_COMPLETE("tasks_scan_complete");

    private final String typeString;

    TrackingEventType(String typeString) {
        this.typeString = typeString;
    }

    public String getTypeString() {
        return typeString;
    }
}
