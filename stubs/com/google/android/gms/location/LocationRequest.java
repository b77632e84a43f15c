/*
 * Stand-in for Google Play services (not available here): how often and how precisely fused
 * location updates are wanted.
 */
package com.google.android.gms.location;

public class LocationRequest {

    /** Priority 100: high accuracy, from GPS. Any other comes from the network. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Fields start at 0, unlike Play services, whose requests default to balanced power priority
     * and an hourly interval.
     */
    public long interval;
    public long fastestInterval;
    public int priority;

    /** The wanted interval in milliseconds. */
    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    /** The fastest interval in milliseconds. */
    public LocationRequest b(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
