package com.seltara.dynasty.whereismycar;

import android.support.v4.view.dk;
import android.support.v7.app.a;

import com.seltara.dynasty.whereismycar.picture.MapCallback;

/**
 * When the pageview changes, we update the tab to display the correct one and
 * update any of the fragments in the adapter as necessary.
 */
class PageChangeListener extends dk {

    final MainActivity activity;
    final a actionBar;

    PageChangeListener(MainActivity activity, a actionBar) {
        super();
        this.activity = activity;
        this.actionBar = actionBar;
    }

    // a new page was selected
    @Override
    public void a(int position) {
        actionBar.a(position);
        // Whatever the adapter returns here must implement MapCallback or the cast throws
        // ClassCastException. A null result is skipped.
        MapCallback af = (MapCallback) activity.adapter.a(activity.pager, position);

        if (af != null) {
            af.onUpdate();
        }
    }
};
