package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    public static Intent createIntent(Uri uri, String scheme) {
        // smsto links need ACTION_SENDTO to open a message editor; every other scheme is viewed.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the screen that an app link names by its host, e.g. mivorio://Gallery131158; false
     * when the app has no such class.
     */
    public static boolean openUri(Activity activity, Uri uri) {
        try {
            // The host is used as the class name as it stands, so it must match the class's case
            // exactly.
            Class<?> cls = Class.forName("com.mivorio.dev678166.app755040." + uri.getHost());
            Navigator.startActivity(activity, new Intent(activity, cls));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
