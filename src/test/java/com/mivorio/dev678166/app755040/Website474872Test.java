/*
 * Tests the web screen Website474872 through its WebView's shadow: the first page it loads, how
 * its WebViewClient sends links to other apps or app screens, the messages when no app takes a
 * link, about:blank, the refresh busy state, back, downloads and geolocation. open() goes through
 * the home screen's website entry, adding the NAVIGATION_PAGE extra when a page is named; route()
 * calls shouldOverrideUrlLoading directly and returns the intent the screen started next, or null.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Website474872Test {

    private static Website474872 open(String page) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.website).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        if (page != null) {
            intent.putExtra("com.mivorio.dev678166.app755040.NAVIGATION_PAGE", page);
        }
        return Robolectric.buildActivity(Website474872.class, intent).setup().get();
    }

    /** Routes the link through the screen's WebViewClient; returns the intent it started, or null. */
    private static Intent route(Website474872 a, String url, boolean consumed) {
        // The url is the assertion message, so a failure names the link; consumed is what
        // shouldOverrideUrlLoading must return.
        assertEquals(url, consumed, shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, url));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loadsStartPageOrNavigationPage() {
        assertEquals("file:///android_asset/Website474872/index.html", shadowOf(open(null).webView).getLastLoadedUrl());
        assertEquals("file:///android_asset/Website474872/b.html", shadowOf(open("/b.html").webView).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheirApps() {
        Website474872 a = open(null);
        Intent i = route(a, "tel://5550100", true);
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", i.getAction() + " " + i.getDataString());
        // smsto: is sent with ACTION_SENDTO, while sms: is viewed.
        assertEquals(Intent.ACTION_SENDTO, route(a, "smsto:5550100", true).getAction());
        assertEquals(Intent.ACTION_VIEW, route(a, "sms:5550100", true).getAction());
        for (String url : new String[] { "mailto:a@b.c", "geo:0,0?q=x", "market://details?id=x", "vnd.youtube:abc" }) {
            i = route(a, url, true);
            assertEquals(Intent.ACTION_VIEW + " " + url, i.getAction() + " " + i.getDataString());
        }
        assertEquals(Gallery131158.class.getName(), route(a, "mivorio://Gallery131158", true).getComponent().getClassName());
        // An http link is not consumed, so the WebView loads it itself and no intent starts; an
        // empty url is consumed with nothing started.
        assertEquals(null, route(a, "http://example.com/", false));
        assertEquals(null, route(a, "", true));
    }

    @Test
    public void linkWithNoAppShowsItsMessage() {
        Website474872 a = open(null);
        // With checkActivities on and no app registered, every start fails and the screen shows
        // the message at the same index in messages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] urls = { "tel:1", "sms:1", "mailto:a@b.c", "geo:0,0", "market://details?id=x", "vnd.youtube:x" };
        int[] messages = { R.string.dialer_not_available, R.string.no_app_found_to_open_url,
                R.string.no_email_clients_configured, R.string.no_app_found_to_open_map_location,
                R.string.no_app_found_to_open_market_link, R.string.no_app_found_to_open_url };
        for (int n = 0; n < urls.length; n++) {
            route(a, urls[n], true);
            assertEquals(urls[n], a.getString(messages[n]), ShadowToast.getTextOfLatestToast());
        }
        // A mivorio link to no known screen gives failed_to_open_url with the link filled in.
        route(a, "mivorio://Nothing", true);
        assertEquals(a.getString(R.string.failed_to_open_url, "mivorio://Nothing"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutBlankReplaysLastExternalLinkOrReloadsLastPage() {
        Website474872 a = open(null);
        // about:blank after an external link starts that link again; after a web page was loaded,
        // it loads that page again in the WebView.
        route(a, "geo:0,0", true);
        assertEquals("geo:0,0", route(a, "about:blank", true).getDataString());
        route(a, "http://example.com/", false);
        route(a, "about:blank", true);
        assertEquals("http://example.com/", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsAndShowsBusyWhileLoading() {
        Website474872 a = open(null);
        MenuItem refresh = shadowOf(a).getOptionsMenu().findItem(R.id.refresh);
        // Refresh reloads the WebView once; onPageStarted expands the refresh item's action view
        // as the busy sign and onPageFinished collapses it.
        assertTrue(shadowOf(a).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, "http://example.com/", null);
        assertTrue(refresh.isActionViewExpanded());
        client.onPageFinished(a.webView, "http://example.com/");
        assertFalse(refresh.isActionViewExpanded());
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        Website474872 a = open(null);
        ShadowWebView web = shadowOf(a.webView);
        web.pushEntryToHistory("file:///android_asset/Website474872/index.html");
        web.pushEntryToHistory("http://example.com/");
        // Two history entries: the first back press, sent as down then up, goes back once; the
        // second, with no earlier entry left, leaves the count at one and finishes the screen.
        for (int n = 0; n < 2; n++) {
            assertFalse(a.isFinishing());
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(1, web.getGoBackInvocations());
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadOpensAppForTypeElseBrowser() {
        Website474872 a = open(null);
        String url = "http://example.com/a.pdf";
        DownloadListener download = shadowOf(a.webView).getDownloadListener();
        // With no checks, the download starts an intent typed with the download's mime type.
        download.onDownloadStart(url, "", "", "application/pdf", 1);
        assertEquals("application/pdf", shadowOf(a).getNextStartedActivity().getType());
        ComponentName browser = new ComponentName("b", "b.B");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter);
        // Once checks are on and only a browser for http is registered, nothing takes the typed
        // intent and the screen falls back to the url with no type, which the browser takes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download.onDownloadStart(url, "", "", "application/pdf", 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(url + " null", i.getDataString() + " " + i.getType());
    }

    @Test
    public void geolocationRefusedWhileOff() {
        final boolean[] allowed = { true };
        shadowOf(open(null).webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a.b",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        // The prompt's callback is expected to answer with allow false.
        assertFalse(allowed[0]);
    }
}
