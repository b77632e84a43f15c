/*
 * Hosts a two-page pager, with the map page and the picture page, under action-bar tabs that stay
 * in step both ways. When a tab is selected, the pager moves to that page. When the user swipes,
 * PageChangeListener selects the matching tab. The pager and adapter fields stay package-visible
 * so that the listener can read them. The parent PhotoStateActivity carries the photo capture
 * state across recreation.
 */
package com.seltara.dynasty.whereismycar;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends PhotoStateActivity implements ActionBar.TabListener {

    ViewPager pager;
    MainPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Make sure we have a working ActionBar supporting necessary features
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Setup the pagerview with the tabs
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter must exist before the tab loop, because the tab titles come from it.
        adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener(this, actionBar));

        // Adds one tab per adapter page in the same order, so a tab's position is always its page
        // index, which onTabSelected relies on.
        for (int i = 0; i < adapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(adapter.getPageTitle(i)).setTabListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // a tab was selected, show its page
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) { }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) { }

    /**
     * Index 1 is the picture page in MainPagerAdapter. PictureSaveClickListener calls this after
     * the user agrees to take a picture.
     */
    public void showPictureTab() {
        pager.setCurrentItem(1);
    }
}
