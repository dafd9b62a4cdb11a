/*
 * String and scheme checks for URIs: app links use the mivorio scheme, internal pages live under
 * the asset folder URL, and display strings are decoded with that asset prefix cut off.
 */
package com.mivorio.dev678166.app755040;

import android.net.Uri;

public final class UriUtils {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    public static boolean isAppLink(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    /**
     * Drops the "//" that pages write after "tel:", so "tel://123" becomes "tel:123".
     */
    public static Uri normalizeUri(Uri uri) {
        String part = uri.getEncodedSchemeSpecificPart();
        if ((part != null) && part.startsWith("//")) {
            // Only the scheme and the part after the slashes are rebuilt, so a fragment, which is
            // not part of the scheme-specific part, is not carried over.
            return Uri.parse(uri.getScheme() + ":" + part.substring(2));
        }
        return uri;
    }

    public static boolean isInternal(Uri uri) {
        // A plain string comparison, so case and all three slashes must match exactly.
        return uri.toString().startsWith(ASSET_PREFIX);
    }

    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    public static String cleanDisplayString(String s) {
        return s.startsWith(ASSET_PREFIX) ? s.substring(ASSET_PREFIX.length()) : s;
    }
}
