// Stand-in for the ad network's banner: the ad network is not rebuilt, so no ad is shown.
package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBanner {

    /**
     * Shows no ad; the layout stays empty.
     */
    public static void show(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    }

    public static void onInterstitialFinished() {
    }
}
