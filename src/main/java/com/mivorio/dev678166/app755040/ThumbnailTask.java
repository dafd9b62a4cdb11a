/*
 * Decodes an asset photo in the background. doInBackground reads the image bounds first, picks a
 * power-of-two sample size so that both sides stay at or above the display's shorter side, decodes
 * again with it, and stores the result in the shared BitmapCache before returning it.
 * onPostExecute runs on the main thread and sets the image on the view. An IOException or data
 * that cannot be decoded yields null, and the view keeps what it shows.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset photo in the background, no larger than the display needs, puts it in the
 * BitmapCache and shows it if the view still waits for that path.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String path;
    private final Context context;

    public ThumbnailTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
        // Assets, resources and the cache are all reached through the application context.
        this.context = imageView.getContext().getApplicationContext();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            decode(options);
            int maxSize = DisplayUtils.getPortraitWidth(context);
            options.inSampleSize = 1;
            // Doubles while one more halving would still leave both sides at or above maxSize;
            // e.g. 4000x3000 with maxSize 1080: at 1, 2000 and 1500 pass, so it becomes 2; at 2,
            // 1000 fails, so it stays 2 and decodes 2000x1500.
            while ((options.outWidth / (options.inSampleSize * 2) >= maxSize)
                    && (options.outHeight / (options.inSampleSize * 2) >= maxSize)) {
                options.inSampleSize *= 2;
            }
            // The second pass decodes the pixels, and decode opens a new stream for it.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            // decodeStream returns null when the data is not an image it can decode.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Stored from the background thread; android.util.LruCache synchronizes its own
            // methods.
            BitmapCache.getInstance(context).put(path, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Each call opens its own stream and closes it in finally, even when decoding throws.
        InputStream in = context.getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // A view recycled for another photo has another tag and keeps its image.
        if ((drawable != null) && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
