package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.location.LocationManager;
import android.nfc.NfcAdapter;

/**
 * This class is used to hold helpers related to properties of user device. It allow us to check the availability of
 * the required components
 */
public class PhoneCompatibilityManager {

    /**
     * Return NfcStatus according to NfcAdapter on the device.
     *
     * @param context the modules context
     * @return the status of the nfcAdapter
     */
    public static NfcStatus checkNfcStatus(Context context) {
        // getDefaultAdapter returns null when the device has no NFC hardware.
        NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(context);
        if (mAdapter == null) {
            return NfcStatus.NONE;
        } else if (mAdapter.isEnabled()) {
            return NfcStatus.ENABLED;
        } else {
            return NfcStatus.DISABLED;
        }
    }

    /**
     * Checks if location is supported on the phone
     *
     * @param context used to get the locationService
     * @return true if location is supported
     */
    public static boolean isLocationSupported(Context context) {
        // Returns true only when both the network and GPS providers are enabled. Network counts as
        // off in flight mode.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network_enabled = false;
        boolean gps_enabled = false;
        try {
            // Any exception leaves the flag false, including a null LocationManager, which makes
            // the method return false.
            network_enabled = !NetworkUtils.inFlightMode(context) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (!network_enabled || !gps_enabled) {
            return false;
        } else {
            return true;
        }


    }


    /**
     * Constants that can be used to describe the status of the NFC Adapter
     */
    public enum NfcStatus {
        ENABLED, DISABLED, NONE
    }

    /** Whether the phone is on the compatibility list (as ModelSettingsManager stored it). */
    public static boolean checkPhoneCompatibility(Context context) {
        // False when no value has ever been stored, so an unchecked phone counts as unsupported.
        return SharedPreferencesHelper.isPhoneSupported(context);
    }

    /** Whether the phone's zoom behaves consistently (as ModelSettingsManager stored it). */
    public static boolean checkZoomConsistency(Context context) {
        // True when no value has ever been stored.
        return SharedPreferencesHelper.isZoomConsistent(context);
    }
}
