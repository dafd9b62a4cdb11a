package com.mivorio.dev678166.app755040;

import android.net.Uri;

public final class UriRewriter {

    /**
     * Normalizes the scheme only when the flag bit of the given flags is set.
     */
    public static Uri rewrite(Uri uri, int flags) {
        return BitFlags.isFlagSet(flags) ? uri.normalizeScheme() : uri;
    }

    public static Uri rewriteForBrowser(Uri uri) {
        // Always normalizes, whatever flags are set.
        return uri.normalizeScheme();
    }
}
