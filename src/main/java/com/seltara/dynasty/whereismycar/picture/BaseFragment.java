/*
 * An empty support Fragment subclass that adds no behaviour.
 */
package com.seltara.dynasty.whereismycar.picture;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment
{

}
