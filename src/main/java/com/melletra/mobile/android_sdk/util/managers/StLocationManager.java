/*
 * Tracks one best-known device location by combining fixes from the Android network and GPS
 * providers. The constructor seeds the stored fix from each provider's last known location,
 * keeping only ones no older than two minutes. resumeLocationUpdates registers a provider-change
 * broadcast receiver and requests updates from every enabled provider, and pauseLocationUpdates
 * removes both. Both listeners pass each incoming fix through isBetterLocation under a shared
 * static lock before replacing the stored one, and provider status changes call restart while
 * updates are requested. Static helpers format coordinates and map provider names to fixed numeric
 * ids.
 */
package com.melletra.mobile.android_sdk.util.managers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.text.TextUtils;

import com.melletra.mobile.android_sdk.util.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StLocationManager {

    private static final String TAG = "LOCATION MANAGER";
    /**
     * Each constant carries an explicit id rather than using its ordinal, so reordering the
     * constants does not change the values returned by getMelleTraPositioningId.
     */
    public enum GeolocationProvider {
        UNKNOWN(0), NETWORK(3), GPS(4);
        private final int melleTraGeoId;

        public int getMelleTraGeoId() {
            return melleTraGeoId;
        }

        GeolocationProvider(final int melleTraGeoId) {
            this.melleTraGeoId = melleTraGeoId;
        }
    }
    private final Context context;
    /**
     * Best fix seen so far; every read and write goes through OBJ_LOCK so the listeners and
     * getLatestLocation see a consistent value.
     */
    private Location mLastLocation;
    /**
     * Not final because destroyManager clears it and resumeLocationUpdates fetches it again when
     * it is null.
     */
    private LocationManager mLocationManager;
    /**
     * True between resumeLocationUpdates and pauseLocationUpdates; the listeners only call restart
     * on provider changes while it is set.
     */
    private boolean mUpdatesRequested = false;
    /**
     * 120000 ms, the age window used both for discarding stale cached fixes and for the
     * newer/older cut-offs in isBetterLocation.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * Static, so a single lock is shared by every instance of this class, not one lock per
     * instance.
     */
    private static final Object OBJ_LOCK = new Object();

    /* -----------------------------
    Listeners
     -----------------------------*/

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            if (location == null) {
                return;
            }

            Logger.d(TAG, "gps location received:" + location.getLongitude() + " " + location.getLatitude());

            // Holding the lock makes the compare and the replace one step, so a network fix
            // arriving at the same moment cannot be overwritten by a worse one.
            synchronized (OBJ_LOCK) {
                if (isBetterLocation(location, mLastLocation)) {
                    Logger.d(TAG, "gps location received and was better");
                    mLastLocation = location;
                }
            }
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
            Logger.d(TAG, "gps status changed:" + status);
            // Any status other than temporarily unavailable, such as out of service or available,
            // re-reads the enabled providers and re-registers.
            if (status != LocationProvider.TEMPORARILY_UNAVAILABLE) {
                if (mUpdatesRequested) {
                    restart();
                }
            }
        }

        @Override
        public void onProviderEnabled(final String provider) {
            Logger.d(TAG, "gps provider enabled");

            if (mUpdatesRequested) {
                Logger.d(TAG, "gps provider enabled and was needed");
                restart();
            }
        }

        @Override
        public void onProviderDisabled(final String provider) {
            Logger.d(TAG, "gps provider disabled");

            if (mUpdatesRequested) {
                Logger.d(TAG, "gps provider disabled but was needed");
                restart();
            }
        }
    };

    /**
     * Same logic as gpsListener with a different log prefix; because both write mLastLocation, a
     * network fix can replace a GPS fix and the reverse.
     */
    private final LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            if (location == null) {
                return;
            }

            Logger.d(TAG, "net location received:" + location.getLongitude() + " " + location.getLatitude());

            synchronized (OBJ_LOCK) {
                if (isBetterLocation(location, mLastLocation)) {
                    Logger.d(TAG, "net location received and was better");
                    mLastLocation = location;
                }
            }
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
            Logger.d(TAG, "net status changed:" + status);
            if (status != LocationProvider.TEMPORARILY_UNAVAILABLE) {
                if (mUpdatesRequested) {
                    restart();
                }
            }
        }

        @Override
        public void onProviderEnabled(final String provider) {
            Logger.d(TAG, "net provider enabled");

            if (mUpdatesRequested) {
                Logger.d(TAG, "net provider enabled and was needed");
                restart();
            }
        }

        @Override
        public void onProviderDisabled(final String provider) {
            Logger.d(TAG, "net provider disabled");

            if (mUpdatesRequested) {
                Logger.d(TAG, "net provider disabled but was needed");
                restart();
            }
        }
    };

    private final GnssStatus.Callback statusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            super.onStarted();
        }

        @Override
        public void onStopped() {
            super.onStopped();
        }

        @Override
        public void onFirstFix(final int ttffMillis) {
            super.onFirstFix(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(final GnssStatus status) {
            super.onSatelliteStatusChanged(status);
        }
    };

    /**
     * On a providers-changed broadcast, re-requests updates from the enabled providers when at
     * least one of GPS or network is on; if both are off, nothing changes.
     */
    private final BroadcastReceiver locationSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    if (gpsEnabled || networkEnabled) {
                        final List<String> updateLocations = checkProviders();
                        requestUpdates(updateLocations);
                    }
                }
            }
        }
    };

    /**
     * init reads cached locations at once, so location permission must already be granted before
     * construction or a SecurityException is thrown.
     */
    public StLocationManager(final Context c) {
        context = c;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        init();
    }

    /**
     * Gets the last known location from the location providers
     */
    @SuppressLint("MissingPermission")
    private void init() throws SecurityException {
        final Location lastNetworkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        final Location lastGPSLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (lastNetworkLocation != null || lastGPSLocation != null) {
            final Location best = initialComparison(lastNetworkLocation, lastGPSLocation);
            if (best != null) {
                updateLatestLocation(best);
            }
        }
    }

    /**
     * Compare 2 locations
     */
    private Location initialComparison(final Location location1, final Location location2) {
        // Returns location1 or location2, or null. Fixes older than two minutes are dropped; if
        // one remains it wins. With both present, location1 wins when it is more accurate, when it
        // is newer and not less accurate, or when it is newer, from the same provider and at most
        // 200 m worse. Example: network at 50 m accuracy, 10 s old, against GPS at 20 m, 30 s old
        // gives a delta of 30, so network is less accurate; the providers differ, so GPS is
        // returned.
        final long currentTime = System.currentTimeMillis();
        if (location1 == null && location2 == null) {
            return null;
        }
        final List<Location> validLocations = new ArrayList<>();
        for (final Location newLocation : new Location[]{location1, location2}) {
            // A fix exactly 120000 ms old is still kept; a fix stamped in the future has a
            // negative age and is also kept.
            if (newLocation != null && !(currentTime - newLocation.getTime() > TWO_MINUTES)) {
                validLocations.add(newLocation);
            }
        }
        if (validLocations.isEmpty()) {
            return null;
        } else if (validLocations.size() == 1) {
            return validLocations.get(0);
        } else {
            // The cast truncates toward zero, so radii differing by 0.6 m give 0 and count as
            // equally accurate.
            final int accuracyDelta = (int) (location1.getAccuracy() - location2.getAccuracy());
            final boolean isLessAccurate = accuracyDelta > 0;
            final boolean isMoreAccurate = accuracyDelta < 0;
            final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
            final boolean isFromSameProvider = isSameProvider(location1.getProvider(), location2.getProvider());
            final boolean oneIsNewer = location1.getTime() > location2.getTime();
            if (isMoreAccurate) {
                return location1;
            } else if (oneIsNewer && !isLessAccurate) {
                return location1;
            } else if (oneIsNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                return location1;
            } else {
                return location2;
            }
        }
    }

    /**
     * Decides whether a new fix should replace the current best. A fix three minutes newer wins
     * regardless of accuracy. A fix 60 s newer from the same provider but 250 m less accurate has
     * a delta of 250, above 200, so it is rejected.
     */
    private boolean isBetterLocation(final Location location, final Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        final long timeDelta = location.getTime() - currentBestLocation.getTime();
        final boolean isSignificantlyNewer = timeDelta >= TWO_MINUTES;
        // The strict comparison means a fix exactly two minutes older is not treated as
        // significantly older and falls through to the accuracy checks.
        final boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        final boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }
        // Accuracy is a radius, so a smaller value is better; truncation to int works as in
        // initialComparison.
        final int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        final boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        }
        return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    /**
     * Null-tolerant equality; two null provider names count as the same provider.
     */
    private boolean isSameProvider(final String provider1, final String provider2) {
      if (provider1 == null) {
          return provider2 == null;
      }
      return provider1.equals(provider2);
    }

    /**
     * Builds a new mutable list, network first then GPS, so callers may remove entries without
     * affecting later calls.
     */
    private List<String> checkProviders() {
        final List<String> requiredProviders = new ArrayList<>();
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            requiredProviders.add(LocationManager.NETWORK_PROVIDER);
        }
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            requiredProviders.add(LocationManager.GPS_PROVIDER);
        }
        Logger.d(TAG, "Checking providers" + requiredProviders.toString());
        return requiredProviders;
    }

    /**
     * Begins the receiving of location updates
     */
    @SuppressLint("MissingPermission")
    public void resumeLocationUpdates() throws SecurityException {
        Logger.d(TAG, "In RESUME UPDATES");
        synchronized (OBJ_LOCK) {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            final IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            // Both this action string and PROVIDERS_CHANGED_ACTION reach the receiver, but its
            // onReceive acts only on PROVIDERS_CHANGED_ACTION.
            filter.addAction("android.intent.action.PROVIDER_CHANGED");
            context.registerReceiver(locationSwitchStateReceiver, filter);
            final List<String> providers = checkProviders();
            // Set inside the lock together with the request, so a provider change seen by the
            // listeners afterwards triggers restart.
            mUpdatesRequested = true;
            requestUpdates(providers);
        }
    }

    /**
     * Request updates
     */
    @SuppressLint("MissingPermission")
    private void requestUpdates(final List<String> providers) throws SecurityException {
        Logger.d(TAG, "Enabled providers" + providers.toString());
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 20000 ms minimum interval and 0 m minimum distance: updates are throttled by time
            // only. The GNSS status callback is registered only when GPS is among the providers.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0, gpsListener);
            mLocationManager.registerGnssStatusCallback(statusCallback, null);
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0, networkListener);
        }
    }

    /**
     * Stops the receiving of location updates
     */
    @SuppressLint("MissingPermission")
    public void pauseLocationUpdates() throws SecurityException {
        Logger.d(TAG,"In PAUSE UPDATES");
        synchronized (OBJ_LOCK) {
            // Removes the GNSS callback, both listeners and the receiver, then clears the flag so
            // later provider callbacks no longer restart.
            mLocationManager.unregisterGnssStatusCallback(statusCallback);
            mLocationManager.removeUpdates(gpsListener);
            mLocationManager.removeUpdates(networkListener);
            context.unregisterReceiver(locationSwitchStateReceiver);
            mUpdatesRequested = false;
        }
    }

    /**
     * Releases the LocationManager reference
     */
    public void destroyManager() {
        // Only drops the reference; resumeLocationUpdates fetches a new manager if it is called
        // afterwards.
        synchronized (OBJ_LOCK) {
            mLocationManager = null;
        }
    }

    /**
     * Restarts the location updates - used when a provider goes down or comes back online
     */
    @SuppressLint("MissingPermission")
    private void restart() throws SecurityException {
        Logger.d(TAG, "In RESTART");
        synchronized (OBJ_LOCK) {
            // Drops every registration, then requests again from the providers enabled now, so a
            // provider that went off is dropped and one that came on is added.
            mLocationManager.unregisterGnssStatusCallback(statusCallback);
            mLocationManager.removeUpdates(gpsListener);
            mLocationManager.removeUpdates(networkListener);
            final List<String> providers = checkProviders();
            requestUpdates(providers);
        }
    }
    /**
     * Stops the GPS from updating
     */
    @SuppressLint("MissingPermission")
    private void startOnlyNetwork() throws SecurityException {
        // Removes the GPS listener and re-requests with the enabled list minus GPS, so only
        // network updates are newly requested.
        Logger.d(TAG, "In START ONLY NETWORK");
        synchronized (OBJ_LOCK) {
            mLocationManager.removeUpdates(gpsListener);
            final List<String> providers = checkProviders();
            providers.remove(LocationManager.GPS_PROVIDER);
            requestUpdates(providers);
        }
    }

    /**
     * @return the most accurate latest location
     */
    public Location getLatestLocation() {
        // Hands out a copy so callers cannot change the stored fix; never returns null, and with
        // no fix yet returns a Location whose provider is "unknown".
        synchronized (OBJ_LOCK) {
            if (mLastLocation != null) {
                return new Location(mLastLocation);
            } else {
                return new Location("unknown");
            }
        }
    }

    /**
     * Updates the primary location
     */
    private void updateLatestLocation(final Location location) {
        // Replaces the stored fix without calling isBetterLocation; init is its only caller and
        // has already chosen the best cached fix.
        Logger.d(TAG, "Updating location from cache");
        synchronized (OBJ_LOCK) {
            mLastLocation = location;
        }
    }

    /**
     * @return formatted coordinate
     */
    public static String getFormatedCoordinate(final double coordinate) {
        // Locale.US fixes the decimal separator to '.' whatever the device locale.
        final DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // Up to seven fraction digits, trailing zeros dropped, default half-even rounding: 12.5000
        // gives "12.5" and 51.123456789 gives "51.1234568".
        final DecimalFormat df = new DecimalFormat("###.#######", decimalFormatSymbols);
        return df.format(coordinate);
    }
    /**
     @return MelleTra positioning string based on android location provider
     */
    public static GeolocationProvider getMelleTraPositioningString(final String provider) {
        // TextUtils.equals accepts null, so a null or any other provider name maps to UNKNOWN.
        if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
            return GeolocationProvider.NETWORK;
        } else if (TextUtils.equals(provider, LocationManager.GPS_PROVIDER)) {
            return GeolocationProvider.GPS;
        }
        return GeolocationProvider.UNKNOWN;
    }
    /**
     @return MelleTra positioning id based on android location provider
     */
    public static int getMelleTraPositioningId(final String provider) {
        // Example: "gps" maps to GPS, so this returns 4; an unrecognised name returns 0.
        return getMelleTraPositioningString(provider).getMelleTraGeoId();
    }
}
