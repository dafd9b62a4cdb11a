/*
 * Checks the store link Market234480 opens: a market: link, a Google Play web link when no app
 * takes that, an Amazon link on an Amazon device, or a link under a custom store url. app() wraps
 * the home activity in a MivorioApplication whose resources give test values for the sub-link and
 * the custom url, and opened() runs runIntent on it and reads what home started next, or null. The
 * last test checks Up on each screen.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Market234480Test {

    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** The app with another store link and custom store url. */
    private Context app(final String link, final String custom) {
        final Resources base = home.getResources();
        // These Resources share the home activity's assets, metrics and configuration; getString
        // answers the two store ids with the given values and any other id from the real strings.
        final Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.Market234480_sublink ? link : id == R.string.custom_market_url ? custom : super.getString(id);
            }
        };
        // attachBaseContext(home) makes startActivity go through the home activity, and
        // getApplicationContext returns this app so code asking for the application context still
        // sees the replaced resources.
        return new MivorioApplication() {
            { attachBaseContext(home); }
            @Override public Context getApplicationContext() { return this; }
            @Override public Resources getResources() { return res; }
        };
    }

    private String opened(String link) {
        new Market234480().runIntent(app(link, ""));
        Intent i = shadowOf(home).getNextStartedActivity();
        return i == null ? null : i.getDataString();
    }

    @Test
    public void googlePlayWebLinkWhenNoAppTakesMarketLink() {
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // market: link goes unanswered and only the registered browser, which takes http and
        // https, can open a link.
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("b", "b.B");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);

        home.findViewById(R.id.market).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev678166.app755040",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Each sub-link is put after the Play store path: developer?id=M gives
        // .../store/apps/developer?id=M, while search?q=m gives .../store/search?q=m.
        assertEquals("http://play.google.com/store/apps/developer?id=M", opened("developer?id=M"));
        assertEquals("https://play.google.com/store/apps/dev?id=7", opened("dev?id=7"));
        assertEquals("http://play.google.com/store/search?q=m", opened("search?q=m"));
    }

    @Test
    public void amazonDeviceOpensAmazonLinkOrSaysItCannot() {
        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is set by reflection and put back in finally, so later tests see the
        // real maker.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        try {
            home.findViewById(R.id.market).performClick();
            assertEquals("amzn://apps/com.mivorio.dev678166.app755040", shadowOf(home).getNextStartedActivity().getDataString());
            // On Amazon only the app's own link opens; a developer link starts nothing and shows
            // unable_to_open_market_link.
            assertNull(opened("developer?id=M"));
            assertEquals(home.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void customStoreOpensMappedLinkOnly() {
        Context custom = app("details?id=P", "https://store.example/app/");
        // MivorioApplication.instance is pointed at the custom app so code that reaches the
        // application through that field reads the custom store url.
        ReflectionHelpers.setStaticField(MivorioApplication.class, "instance", custom);
        new Market234480().runIntent(custom);
        assertEquals("https://store.example/app/P", shadowOf(home).getNextStartedActivity().getDataString());
        new Market234480().runIntent(app("developer?id=M", "https://store.example/app/"));
        // A sub-link other than details?id= gives no intent under a custom store and, unlike the
        // Amazon case, no toast.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private Activity next(Activity from, Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private void assertUpGoesHome(Activity screen) {
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void upFromEachScreenStartsTheHomeScreen() {
        home.findViewById(R.id.gallery).performClick();
        Gallery131158 grid = (Gallery131158) next(home, Gallery131158.class);
        assertUpGoesHome(grid);
        grid.onItemClick(0);
        assertUpGoesHome(next(grid, Gallery131158_Content.class));
        home.findViewById(R.id.website).performClick();
        assertUpGoesHome(next(home, Website474872.class));
    }
}
