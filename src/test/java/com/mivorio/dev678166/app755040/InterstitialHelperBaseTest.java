/*
 * Checks that InterstitialHelperBase runs the action given to runWhenReady once, at the point its
 * ad state picks: at once, at the show, on close, or on close or failure. Ad reports a fixed
 * state, always shows, and records the run count seen when tryShow is called.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;

public class InterstitialHelperBaseTest {

    /** An ad that shows; play gives the runs at the show, after runWhenReady, after each callback. */
    static class Ad extends InterstitialHelperBase {
        final int state;
        /**
         * runsAtShow stays -1 unless tryShow is called.
         */
        int runs, runsAtShow = -1;

        Ad(int state) {
            this.state = state;
        }

        @Override protected int getAdState() { return state; }
        @Override protected boolean showInterstitial(Activity activity) { return true; }
        @Override protected boolean isLoaded() { return true; }
        @Override protected boolean tryShow() { runsAtShow = runs; return true; }
        @Override protected void loadAd() {}

        /**
         * Returns four counts: at tryShow, after runWhenReady, after the first callback and after
         * the second. For ON_CLOSE with closeFirst false, 0/0/0/1 means the failure ran nothing
         * and only the close ran the action.
         */
        String play(boolean closeFirst) {
            runWhenReady(new Runnable() {
                @Override public void run() { runs++; }
            });
            String s = runsAtShow + "/" + runs;
            if (closeFirst) onAdClosed(); else onAdFailed();
            s += "/" + runs;
            if (closeFirst) onAdFailed(); else onAdClosed();
            return s + "/" + runs;
        }
    }

    @Test
    public void eachAdStateRunsTheActionOnceAtItsPoint() {
        assertEquals("1/1/1/1", new Ad(AdState.IMMEDIATE).play(true));
        assertEquals("0/1/1/1", new Ad(AdState.AFTER_SHOW).play(true));
        assertEquals("0/0/1/1", new Ad(AdState.ON_CLOSE).play(true));
        assertEquals("0/0/0/1", new Ad(AdState.ON_CLOSE).play(false));
        assertEquals("0/0/1/1", new Ad(AdState.ON_CLOSE_OR_FAIL).play(true));
        assertEquals("0/0/1/1", new Ad(AdState.ON_CLOSE_OR_FAIL).play(false));
    }
}
