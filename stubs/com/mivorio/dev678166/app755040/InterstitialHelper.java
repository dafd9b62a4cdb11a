// Stand-in for the ad network's interstitial: the ad network is not rebuilt, so no ad ever loads
// or shows, and runWhenReady runs its action at once.
package com.mivorio.dev678166.app755040;

import android.app.Activity;

public final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected int getAdState() {
        return AdState.ON_CLOSE_OR_FAIL;
    }

    @Override
    protected boolean showInterstitial(Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean tryShow() {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
