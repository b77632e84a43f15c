/*
 * Stand-in for Google Play services (not available here): the location services. j.a is the API
 * a client is built with, j.b fused location, backed by the device's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.p;

import java.util.HashMap;
import java.util.Map;

public class j {

    public static final Api a = new Api();
    public static final j b = new j();

    private final Map<g, LocationListener> listeners = new HashMap<g, LocationListener>();

    private j() {
    }

    private static LocationManager locationManager(p client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the device's providers, or null when there is none. */
    public Location a(p client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        // Picks the newest last known fix among enabled providers; Play services returns the fused
        // provider's own last location instead.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    /** Hands the device's fixes to the listener at the request's interval. */
    public void a(p client, LocationRequest request, final g listener) {
        a(client, listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.a(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Only the interval reaches the LocationManager: the fastest interval is ignored and any
        // priority but high accuracy uses the network provider, whereas Play services honours
        // both.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager(client).requestLocationUpdates(provider, request.interval, 0, forward, Looper.getMainLooper());
        listeners.put(listener, forward);
    }

    /** Stops the updates to the listener. */
    public void a(p client, g listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            locationManager(client).removeUpdates(forward);
        }
    }
}
