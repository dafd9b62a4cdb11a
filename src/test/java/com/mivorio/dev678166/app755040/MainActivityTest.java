/*
 * Clicks each home-screen entry of a MainActivity built by Robolectric and checks the intent it
 * starts: the gallery and website entries name their activity classes, and the market entry opens
 * a market: link for the app's own package.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryStartsWhatItNames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // getNextStartedActivity takes the oldest intent not yet read, so each check sees only the
        // intent its own click started.
        activity.findViewById(R.id.gallery).performClick();
        assertEquals(Gallery131158.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.website).performClick();
        assertEquals(Website474872.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.market).performClick();
        assertEquals("market://details?id=com.mivorio.dev678166.app755040", shadow.getNextStartedActivity().getDataString());
    }
}
