/*
 * Checks under Robolectric that MainActivity, once fully started, offers two action bar tabs, map
 * then picture, shows the three location buttons and fills the map type spinner with normal,
 * hybrid and satellite in that order.
 */
package com.seltara.dynasty.whereismycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTwoTabsAndTheMapPage() {
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before isShown() and the tab count are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActionBar bar = activity.getSupportActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals(activity.getString(R.string.title_tab_map), bar.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.title_tab_picture), bar.getTabAt(1).getText());

        int[] buttons = {R.id.button_current_location, R.id.button_save_location, R.id.button_last_location};
        for (int id : buttons) {
            assertTrue(((Button) activity.findViewById(id)).isShown());
        }
        Spinner spinner = (Spinner) activity.findViewById(R.id.map_type_spinner);
        // The order matters beyond this test: the map type test selects entries by index and
        // expects this order.
        assertEquals(3, spinner.getCount());
        assertEquals(activity.getString(R.string.normal_map_type), spinner.getItemAtPosition(0));
        assertEquals(activity.getString(R.string.hybrid_map_type), spinner.getItemAtPosition(1));
        assertEquals(activity.getString(R.string.satellite_map_type), spinner.getItemAtPosition(2));
    }
}
