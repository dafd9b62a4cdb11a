/*
 * Shows a swipeable gallery of photos bundled as assets, one page per entry in the Gallery131158
 * string arrays, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. PhotoPagerAdapter builds a PhotoViewerFragment per entry and keeps weak references to
 * live fragments, so the caption toggle can reach pages other than the current one. The
 * captionsVisible flag is shared by the adapter, the page listener and both menus, and it is
 * carried across recreation under the "CaptionState" key. Setting a wallpaper first passes a
 * storage-permission check. It then either writes the asset stream straight to WallpaperManager,
 * or exports a copy to external storage and offers it to other apps through a chooser, while a
 * receiver registered in onCreate toasts when the system reports a wallpaper change during a
 * pending attempt.
 */
package com.mivorio.dev678166.app755040;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery131158_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static and shared by every instance; read only by isParentReachable to check whether the
     * material theme is active.
     */
    private static final MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

    PhotoViewPager pager;

    int lastIndex = -1;
    /**
     * While true, onCreate opens the pager at the page given by the "index_position" intent extra.
     */
    private boolean useIntentIndex = true;

    /**
     * Read once when the activity is constructed; when false, the wallpaper menu items are removed
     * and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !AppUtils.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Raised just before each wallpaper attempt and lowered on failure or by the receiver, so the
     * success toast appears only while an attempt from this screen is outstanding.
     */
    private boolean wallpaperPending = false;
    /**
     * Only an initial value; onCreate overwrites it from saved state or from captionsEnabled.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Set to 2 by ensureStoragePermission and used by the rationale dialog's request;
     * onRequestPermissionsResult matches the same value as a literal 2.
     */
    private int permissionRequestCode;

    private Uri exportImage(int position, boolean isWallpaper) {
        Uri exportedImage = null;

        final String assetAbsolutePath = getPhotoPath(position);
        if (assetAbsolutePath != "") {
            final Uri assetUri = Uri.parse(assetAbsolutePath);
            if (assetUri != null) {
                String fname = assetUri.getLastPathSegment();
                // The extension includes its dot, e.g. "photo_03.png" gives ".png".
                String ext = fname.substring(fname.lastIndexOf("."));
                if (isWallpaper) {
                    if ((fname != null) && (!"".equals(fname))) {
                        ext = fname.substring(fname.lastIndexOf("."));
                        // E.g. asset "photo_03.png" is exported as "wallpaper.png", or as
                        // "wallpaper1.png" when that name is already taken.
                        fname = "wallpaper";
                    } else {
                        fname = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if ((fname == null) || ("".equals(fname))) {
                        fname = "image";
                        ext = ".jpg";
                    }
                }

                File dir;
                // getExternalStoragePublicDirectory exists from API 8; older builds assemble the
                // same Pictures path by hand under the storage root.
                if (Build.VERSION.SDK_INT >= 8) {
                    dir = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), File.separator + "Ide Desain Jaket Terbaru");
                }
                else {
                    dir = new File(Environment.getExternalStorageDirectory(),
                            File.separator + "Pictures" + File.separator + "Ide Desain Jaket Terbaru");
                }

                if (!dir.exists())
                {
                    // Creates the folder tree on the first export.
                    dir.mkdirs();
                }

                String writePath = dir.getAbsolutePath();

                // Final export location
                if (writePath != null) {
                    writePath = uniqueFileUrl(writePath, fname, ext);
                }
                if (writePath != null) {
                    exportedImage = Uri.parse(writePath);
                    if (exportedImage != null) {
                        File exportFile = new File(exportedImage.getPath());
                        if (exportFile != null) {

                            try {
                                AssetManager assets = getResources().getAssets();
                                // The path is relative to the assets root, in the same form
                                // getPhotoPath returns; openFd throws for an asset stored
                                // compressed in the package, and that exception lands in the
                                // IOException catch.
                                AssetFileDescriptor afd = assets.openFd(assetAbsolutePath);

                                copyStream(afd, exportFile);

                                // update the media scanner
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        exportedImage));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return exportedImage;
    }

    private static String uniqueFileUrl(String path, String fname, String ext) {
        String filename = fname + ext;
        File f = new File(path, filename);
        int i = 0;
        while (f.exists()) {
            i++;
            filename = fname + i + ext;
            f = new File(path, filename);
        }

        return "file://" + path + File.separator + filename;
    }

    /**
     * Copies the whole asset into file through an 8 KB buffer. Failures are logged and rethrown so
     * that exportImage's catch handles them, and both streams are closed in the finally block.
     */
    private static void copyStream(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            // read returns -1 at end of stream; writing only read bytes keeps the stale tail of
            // the buffer out of the file on the last, shorter chunk.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Entry point for both wallpaper menu items. If write-storage permission is already granted it
     * sets the current page as wallpaper at once; otherwise it requests the permission, first
     * showing a rationale dialog when the system says one is due, and the wallpaper step then runs
     * from onRequestPermissionsResult.
     */
    private void ensureStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                final DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    // OK starts the permission request; Cancel only closes the
                                    // dialog, so no wallpaper is set.
                                    ActivityCompat.requestPermissions(Gallery131158_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };

                new android.support.v7.app.AlertDialog.Builder(Gallery131158_Content.this)
                        .setMessage(getString(R.string.file_save_permission_request))
                        .setPositiveButton(android.R.string.ok, onClickListener)
                        .setNegativeButton(android.R.string.cancel, onClickListener)
                        .create()
                        .show();
            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Permission already held, so no request round-trip is needed.
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Applies caption visibility to the fragment at position and ignores positions outside
     * 0..count-1, so onPageScrolled can pass position+1 on the last page. instantiateItem returns
     * the fragment the adapter already holds for that position or creates one, and it also
     * refreshes that position's entry in fragmentRefs.
     */
    private void setFragmentCaptions(int position, boolean visible, boolean animate) {
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            final PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (f != null) {
                f.setCaptionVisible(visible, animate);
            }
        }
    }

    /**
     * This class is a simple FragmentStatePagerAdapter for a list of PhotoViewer photos.
     *
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each position to a weak reference to the last fragment instantiated there. Entries
         * are cleared on destroy but never removed, so readers must expect a null referent.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(final int position) {
            Fragment f = null;
            final Resources res = getResources();
            if (res != null) {
                String fileNames[] = res.getStringArray(R.array.Gallery131158_photo_files);
                String titles[] =  res.getStringArray(R.array.Gallery131158_photo_titles);
                String captions[] = res.getStringArray(R.array.Gallery131158_photo_captions);
                if ((fileNames != null) && (titles != null) && (captions != null)) {
                    f = PhotoViewerFragment.newInstance("Gallery131158/gallery_755040_678166_131158/" + fileNames[position], titles[position], captions[position], captionsVisible, bitmapCache);
                }
            }
            return f;
        }

        @Override
        public final int getCount() {
            // Only the file array sets the page count.
            return getResources().getStringArray(R.array.Gallery131158_photo_files).length;
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            final Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                final PhotoViewerFragment f = (PhotoViewerFragment) obj;
                WeakReference<Fragment> wr = fragmentRefs.get(position);
                if (wr != null) {
                    // Clears any older reference for this position before replacing it, so the map
                    // reaches only the newest fragment.
                    wr.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }
            return obj;
        }

       @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object obj) {
            // After the state adapter destroys the page, its weak reference is cleared so the
            // caption toggle skips it.
            super.destroyItem(container, position, obj);
            final WeakReference<Fragment> wr = fragmentRefs.get(position);
            if (wr != null) {
                wr.clear();
            }
        }
    }

    PhotoPagerAdapter pagerAdapter;

    /**
     * Filled in onCreate before the adapter is attached, because getItem passes it to every new
     * fragment.
     */
    private BitmapCache bitmapCache = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Gallery131158_activity_title);

        if (savedInstanceState != null) {
            // Defaults to true when the saved bundle lacks the key.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }
        // Must come before pager.setAdapter, or the first pages would be built with a null cache.
        bitmapCache = BitmapCache.getInstance(this);

        final IntentFilter iFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, iFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16dp gap between pages to pixels, e.g. 32 px at a display density of 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        // The activity itself receives page events so it can keep captions in step while the user
        // swipes.
        pager.setOnPageChangeListener(this);
        if (useIntentIndex) {
            int index = -1;
            final Bundle data = getIntent().getExtras();
            if (data != null) {
                index = data.getInt("index_position", -1);
            }
            // -1 means the extra is absent, and the pager then stays on its default first page.
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // The layout must contain R.id.contentAdLayout for the banner to attach.
        AdBanner.show(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        // release resources
        super.onDestroy();
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {

            // Matches the request code used by ensureStoragePermission.
            case 2: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu){
        // Inflates the full menu, then drops the items for disabled features.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Added in code under the id R.id.share, so onOptionsItemSelected can match it like an
            // inflated item.
            MenuItem item = menu.add(0,R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem){
        boolean ret = true;
        switch(menuItem.getItemId()){
            case R.id.share:{
                final Intent shareIntent = createShareIntent(pager.getCurrentItem());
                startActivity(shareIntent);
                break;
            }
            case R.id.captions:{
                // Flips the shared flag, animates the change on the current page, then updates
                // every other live fragment through its weak reference without animation. Pages
                // not yet created pick up the new flag in getItem.
                captionsVisible = !captionsVisible;
                final int currentPage = pager.getCurrentItem();
                setFragmentCaptions(currentPage, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    PhotoViewerFragment f = null;
                    WeakReference<Fragment> wr = pagerAdapter.fragmentRefs.get(i);
                    if (wr != null) {
                        f = (PhotoViewerFragment) wr.get();
                    }
                    if ((i != currentPage) && (f != null)) {
                        f.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            }
            case R.id.set_as_wallpaper: {
                // The wallpaper is set only after the permission check completes.
                ensureStoragePermission();
                break;
            }
            default:
                ret = super.onOptionsItemSelected(menuItem);
        }

        return ret;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Items are told apart by group id, 1 for wallpaper and 3 for share, since every item id
        // is 0.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean ret = true;
        final int currentItem = pager.getCurrentItem();
        // Falls through to the superclass when the pager reports no current item.
        if (currentItem != -1) {
            switch (item.getGroupId()) {
                case 3:
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = createShareIntent(currentItem);
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                    break;
                case 2:
                    break;

                case 1:
                    if (wallpaperEnabled) {
                        ensureStoragePermission();
                    }
                    break;

                default:
                    ret = super.onContextItemSelected(item);
            }
        } else {
            ret = super.onContextItemSelected(item);
        }

        return ret;
    }

    /**
     * Takes one of two routes. Below API 9, unless SystemHelper prefers a chooser, the asset
     * stream goes straight to WallpaperManager; otherwise the photo is exported, a MediaStore
     * content Uri is found or created for it, and an ATTACH_DATA chooser lets another app set it.
     */
    private void setAsWallpaper(final int position) {
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT < 9) && !SystemHelper.prefersChooser()) {
                final String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        wallpaperPending = true;
                        final InputStream istr = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(istr);
                        } finally {
                            istr.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (final IOException e) {
                        // Lowered so a later, unrelated wallpaper change does not show the success
                        // toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (wallpaperEnabled) {
                    final String photoPath = getPhotoPath(position);
                    if (photoPath != "") {
                        final Uri exportUri = exportImage(position, true);
                        Uri contentUri = null;
                        File imageFile = new File(exportUri.getPath());
                        final String filePath = imageFile.getAbsolutePath();
                        // Looks up the row that the media scanner made for the exported file,
                        // matching on its absolute path in the DATA column.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                                new String[]{filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            // E.g. row id 42 gives the images content Uri with "/42" appended.
                            contentUri = Uri.withAppendedPath(baseUri, "" + id);
                        } else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (contentUri != null) {
                            Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            setAsIntent.setDataAndType(contentUri, "image/*");
                            setAsIntent.putExtra("mimeType", "image/*");
                            // The grant flags let the chosen app open the content Uri without
                            // storage permission of its own.
                            setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            wallpaperPending = true;
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                // When no app handles ATTACH_DATA, SystemHelper's fallback is used
                                // if available; otherwise the asset is written to WallpaperManager
                                // directly, as on the old-API route.
                                if (SystemHelper.canShowFallback()) {
                                    SystemHelper.showFallback(this);
                                } else {
                                    try {
                                        if (photoPath != "") {
                                            try {
                                                wallpaperPending = true;
                                                final InputStream istr = getResources().getAssets().open(photoPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(istr);
                                                } finally {
                                                    istr.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (final IOException ee) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e2) {

                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a chooser that wraps an ACTION_SEND for the photo at position, or null when the
     * position has no photo path. The stream is a content Uri on the app's FileAssetProvider
     * authority with the asset path appended, so the receiving app reads the asset through that
     * provider.
     */
    private Intent createShareIntent(final int position) {
        Intent intent = null;

        if (shareEnabled) {
            Intent shareIntent = null;

            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                final String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev678166.app755040.provider.FileAssetProvider/" + photoPath));
                } else {
                    shareIntent = null;
                }
            }

            if (shareIntent != null) {
                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        return intent;
    }

    /**
     * Maps a pager position to the asset-relative path of its photo by prefixing the gallery
     * folder. E.g. position 0 with entry "a.jpg" gives
     * "Gallery131158/gallery_755040_678166_131158/a.jpg". A position outside the array, such as -1
     * or the count, gives the empty string, which callers treat as no photo.
     */
    private String getPhotoPath(int position) {
        final String fileNames[] = getResources().getStringArray(R.array.Gallery131158_photo_files);
        if ((position < 0) || (position >= fileNames.length) || (fileNames[position] == "")) {
            return "";
        }
        return "Gallery131158/gallery_755040_678166_131158/" + fileNames[position];
    }

    /*
     * Activity Lifecycle Management
     */

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Runs after onStart, so this re-reads the same key onCreate already read, with the
            // same default of true.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Written under the key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    /*
     * ViewPager.OnPageChangeListener implementation
     */

    @Override
    public final void onPageSelected(final int position) {
        pager.touchTarget = null;
        // Applies the flag without animation, so a newly selected page shows the current state at
        // once.
        setFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // During a swipe the visible page and the one coming into view both get the current
        // caption state; on the last page, position+1 is out of range and ignored.
        setFragmentCaptions(position, captionsVisible, false);
        setFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {}

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent screen counts as reachable only while the material theme is active.
        return themeHelper.isThemeActive(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        int oResId = super.getDetailOverridesResId();
        // Swaps each Unpinned detail style for its Pinned counterpart and passes every other style
        // through unchanged.
        if(oResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) { oResId = R.style.DetailOverrides_PinnedWithBackgroundImage; }
        else if(oResId == R.style.DetailOverrides_UnpinnedNoImage) { oResId = R.style.DetailOverrides_PinnedNoImage; }
        return oResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery131158_activity_title);
    }

    @Override
    protected void setContentView() {
        // This layout must provide R.id.pager and R.id.contentAdLayout, which onCreate looks up.
        setContentView(R.layout.photo_main);
    }
}
