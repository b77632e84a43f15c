/*
 * Converts dp to pixels and reads the system status bar height back in dp, both scaled by the
 * display density of the context's resources.
 */
package com.seltara.dynasty.whereismycar;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels for sizing views to the screen.
 */
public class DisplayUtils {

    /**
     * The system status bar height in dp, or 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The bar height comes in pixels and is divided by density, so 72 px at density 3.0 gives
        // 24 dp.
        return Math.round(context.getResources().getDimensionPixelSize(id) / metrics.density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
