// Stand-in for the ad network's settings: the ad network is not rebuilt.
package com.mivorio.dev678166.app755040;

import android.content.Context;

public final class AdHelper {

    /**
     * Always mode 0: no ads.
     */
    public static int getAdMode(Context context) {
        return 0;
    }
}
