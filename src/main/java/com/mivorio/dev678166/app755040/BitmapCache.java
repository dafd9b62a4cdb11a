package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One cache per process of the photos decoded from the assets, by asset path.
 */
public final class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, BitmapDrawable> cache;

    private BitmapCache() {
        // Sized in kilobytes: an eighth of the memory the app may use.
        cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Counted in kilobytes to match the limit: a 1000x1000 ARGB_8888 bitmap counts as
                // 3906.
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    /**
     * Built on the first call; synchronized so two threads never build two caches.
     */
    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Returns the cached photo, or starts the task that loads it and returns null.
     */
    public BitmapDrawable getOrLoad(String path, ThumbnailTask task) {
        // A miss starts a new load on every call, and the task stores its result through put.
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            task.execute();
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        cache.put(path, drawable);
    }
}
