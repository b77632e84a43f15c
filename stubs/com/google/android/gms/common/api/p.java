/*
 * Stand-in for Google Play services (not available here): the API client. Connecting needs no
 * Play services app: the result is reported later through the main looper, as a real client does.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

public class p {

    public final Context context;
    public final List<Api> apis;
    /** Where set, connecting fails with it, as on a device without a working Play services app. */
    public ConnectionResult failure;

    private final List<r> connectionCallbacks;
    private final List<s> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // Success is reported unless failure is set; the suspended callback a(int) is never
            // called here, though Play services calls it when its service connection drops.
            if (failure != null) {
                for (s listener : failedListeners) {
                    listener.a(failure);
                }
                return;
            }
            connected = true;
            for (r callbacks : connectionCallbacks) {
                callbacks.a((Bundle) null);
            }
        }
    };

    p(Context context, List<r> connectionCallbacks, List<s> failedListeners, List<Api> apis) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
        this.apis = apis;
    }

    /** Connects; the result reaches the listeners later. */
    public void c() {
        if (!connected) {
            handler.removeCallbacks(report);
            handler.post(report);
        }
    }

    /** Disconnects; a result not yet reported is dropped. */
    public void b() {
        handler.removeCallbacks(report);
        connected = false;
    }

    /** Whether the client is connected. */
    public boolean d() {
        return connected;
    }
}
