package com.seltara.dynasty.whereismycar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltara.dynasty.whereismycar.picture.CarPictureFragment;
import com.seltara.dynasty.whereismycar.picture.ParkingMapFragment;

/**
 * Adapter class used in the pageview, the pageview handles two fragement.
 * The one dealing with the map, and one dealing with the camera
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    Context context;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    // fragment for the given tab
    @Override
    public Fragment getItem(int i) {
        // Only positions 0 and 1 exist, and they must agree with getCount() and getPageTitle().
        // Section numbers are one-based, so 0 gives 1 and 1 gives 2.
        switch (i) {
            case 0:
                return ParkingMapFragment.newInstance(i + 1);
            case 1:
                return CarPictureFragment.newInstance(i + 1);
            default:
                // The other tabs do not have a corresponding fragment at the moment
                throw new IllegalArgumentException("A fragment for this tab doesn't exist. Position: " + i);
        }
    }

    /**
     * Raising this count needs a matching case in getItem() and getPageTitle(), or getItem() throws
     * for the new position.
     */
    @Override
    public int getCount() {
        // Number of tabs supported by the adapter
        return 2;
    }

    // title of the given tab
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.title_tab_map);
            case 1:
                return context.getString(R.string.title_tab_picture);
        }
        // Any other position gets no title.
        return null;
    }
}
