package com.renvorio.android.enterprise.model

/** The device that scans, as a task's "@device.…" values read it: the scan's date and where the phone is. */
class Device {
    var date: String? = null
    var date_time: String? = null
    var latlng: String? = null
    var country: String? = null
    var country_code: String? = null
    var city: String? = null
    var region: String? = null
    var regionName: String? = null
}
