package com.seltara.dynasty.whereismycar.picture;

/**
 * This interface is implemented by the fragments in the main activity
 * in order to update the content of the fragment when the activity
 * swipes to another page in the pageview.
 */
public interface MapCallback
{
	/**
	 * Called when the pager selects this page. An implementation may do nothing.
	 */
	void onUpdate();
}
