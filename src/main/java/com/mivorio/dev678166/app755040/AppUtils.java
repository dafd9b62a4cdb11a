/*
 * Static helpers for store links and device checks: whether wallpapers are supported, whether the
 * device maker is Amazon, whether a custom store URL is set, and opening a store link with a
 * fallback. isWallpaperDisabled and isCustomMarket reach resources through
 * MivorioApplication.getInstance, so they need the Application's onCreate to have run.
 */
package com.mivorio.dev678166.app755040;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class AppUtils {

    public static boolean isWallpaperDisabled() {
        return !WallpaperManager.getInstance(MivorioApplication.getInstance()).isWallpaperSupported();
    }

    public static boolean isAmazonMarket() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The id of a "details?id=" link, or "" for any other link.
     */
    public static String getAmazonAppId(String link) {
        String id = link.startsWith("details?") ? Uri.parse("market://" + link).getQueryParameter("id") : null;
        return (id != null) ? id : "";
    }

    public static boolean isCustomMarket() {
        // An empty custom_market_url string means no custom store is set.
        return MivorioApplication.getInstance().getString(R.string.custom_market_url).length() > 0;
    }

    public static String getCustomMarketLink(Context context, String link) {
        String id = getAmazonAppId(link);
        // Returns null rather than "" when the link has no id, e.g. any link not starting with
        // "details?".
        return (id.length() > 0) ? context.getString(R.string.custom_market_url) + id : null;
    }

    /**
     * Views the uri, then the fallback url when no app takes it, then shows a message.
     */
    public static void openMarketLink(Context context, String uri, String fallbackUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            // The fallback is tried only when nothing handles the first uri; if it also fails, a
            // short toast is all the user sees.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
