/*
 * Stand-in for Google Play services (not available here): the builder of the API client p.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class q {

    private final Context context;
    private final List<r> connectionCallbacks = new ArrayList<r>();
    private final List<s> failedListeners = new ArrayList<s>();
    private final List<Api> apis = new ArrayList<Api>();

    public q(Context context) {
        this.context = context;
    }

    public q a(r callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    public q a(s listener) {
        failedListeners.add(listener);
        return this;
    }

    public q a(Api api) {
        apis.add(api);
        return this;
    }

    /** Builds the client. */
    public p b() {
        // Builds even when no Api was added; the Play services builder rejects that with an
        // exception.
        return new p(context, connectionCallbacks, failedListeners, apis);
    }
}
