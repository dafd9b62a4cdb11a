package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens, each change going through the interstitial.
 */
public final class Navigator {

    public static void startActivity(final Activity activity, final Intent intent) {
        // The screen does not start until the interstitial helper runs this action.
        new InterstitialHelper().runWhenReady(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
