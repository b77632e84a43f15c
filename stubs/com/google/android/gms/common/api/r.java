/*
 * Stand-in for Google Play services (not available here): the API client's connection callbacks.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface r {

    /** The client is connected. */
    void a(Bundle connectionHint);

    /** The connection was suspended. */
    void a(int cause);
}
