package com.seltara.dynasty.whereismycar;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.seltara.dynasty.whereismycar.picture.MapCallback;

/**
 * When the pageview changes, we update the tab to display the correct one and
 * update any of the fragments in the adapter as necessary.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MainActivity activity;
    final ActionBar actionBar;

    PageChangeListener(MainActivity activity, ActionBar actionBar) {
        super();
        this.activity = activity;
        this.actionBar = actionBar;
    }

    // a new page was selected
    @Override
    public void onPageSelected(int position) {
        actionBar.setSelectedNavigationItem(position);
        // Whatever the adapter returns here must implement MapCallback or the cast throws
        // ClassCastException. A null result is skipped.
        MapCallback page = (MapCallback) activity.adapter.instantiateItem(activity.pager, position);

        if (page != null) {
            page.onUpdate();
        }
    }
};
