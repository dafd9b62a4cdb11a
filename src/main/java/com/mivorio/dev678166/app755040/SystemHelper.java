package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's wallpaper picker, the fallback when no app takes a "set as" request.
 */
public final class SystemHelper {

    public static boolean canShowFallback() {
        // Reads the kept Application instance; true when some activity handles
        // ACTION_SET_WALLPAPER.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Uses the same test as canShowFallback.
     */
    public static boolean prefersChooser() {
        return canShowFallback();
    }
}
