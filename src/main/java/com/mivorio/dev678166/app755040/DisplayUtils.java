/*
 * Reads the display's orientation and size from a context's resources.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The display's width when held upright: its shorter side.
     */
    public static int getPortraitWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The minimum gives the same value in either orientation; e.g. 1080 for a display that
        // reports 1920x1080 in landscape.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
