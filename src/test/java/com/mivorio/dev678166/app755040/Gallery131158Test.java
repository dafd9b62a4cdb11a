/*
 * Robolectric tests of the gallery grid, opened from the home screen's gallery button. They check
 * that the grid shows each thumbnail with its size and padding, that a tap starts the viewer with
 * the tapped index, and that the long-press menu shares a provider URI. They also check that set
 * as wallpaper asks for storage permission, exports numbered files once it is granted, and shows
 * one toast for two wallpaper-changed broadcasts.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Gallery131158Test {

    /**
     * Goes through MainActivity's click and the intent it records, so the path from the home
     * screen is tested too.
     */
    private Gallery131158 open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Gallery131158 g = Robolectric.buildActivity(Gallery131158.class, next).setup().get();
        // Lets the grid's posted work run before the tests read its children.
        shadowOf(Looper.getMainLooper()).idle();
        return g;
    }

    /**
     * Long-presses a grid child, picks a dialog item by index and returns the next activity the
     * grid started, or null.
     */
    private Intent menu(Gallery131158 g, int position, int item) {
        ((GridView) g.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(g).getNextStartedActivity();
    }

    @Test
    public void gridShowsEachThumbnailInDisplayColumns() throws Exception {
        Gallery131158 g = open();
        GridView grid = (GridView) g.findViewById(R.id.recycler);
        assertEquals(4, grid.getCount());
        assertEquals(4, grid.getNumColumns()); // 320x470: third 106, 320/106 rounded up
        for (int i = 0; i < 4; i++) {
            ImageView thumb = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Waits up to 500 rounds of 10 ms for each thumbnail.
            for (int t = 0; thumb.getDrawable() == null && t < 500; t++) {
                Thread.sleep(10); // ThumbnailTask decodes in the background
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(thumb.getDrawable());
            assertEquals(80, thumb.getLayoutParams().width);
            assertEquals(2, grid.getChildAt(i).getPaddingLeft());
        }
    }

    @Test
    public void tapOpensViewerAtThatPhoto() {
        Gallery131158 g = open();
        ((GridView) g.findViewById(R.id.recycler)).getChildAt(2).performClick();
        // A tap on position 2 starts the viewer.
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(Gallery131158_Content.class.getName(), next.getComponent().getClassName());
        // The tapped position travels in the index_position extra.
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void shareOffersProviderUri() {
        Gallery131158 g = open();
        Intent chooser = menu(g, 1, 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Position 1 maps to jacket_2.jpg under the provider's authority.
        assertEquals(Uri.parse("content://com.mivorio.dev678166.app755040.provider.FileAssetProvider/Gallery131158/gallery_755040_678166_131158/jacket_2.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperAsksPermissionThenExportsAndToasts() {
        Gallery131158 g = open();
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        menu(g, 0, 0);
        // Asking for the permission uses request code 2.
        assertEquals(2, shadowOf(g).getLastRequestedPermission().requestCode);
        g.onRequestPermissionsResult(2, new String[] {perm}, new int[] {PackageManager.PERMISSION_DENIED});
        g.onRequestPermissionsResult(2, new String[] {perm}, new int[0]);
        // Neither a denial nor an empty result array starts anything.
        assertNull(shadowOf(g).getNextStartedActivity());

        shadowOf(g.getApplication()).grantPermissions(perm);
        g.onRequestPermissionsResult(2, new String[] {perm}, new int[] {PackageManager.PERMISSION_GRANTED});
        // A granted result exports the photo and starts an ATTACH_DATA chooser.
        Intent chooser = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With the permission held, the menu starts an activity right away.
        assertNotNull(menu(g, 0, 0));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ide Desain Jaket Terbaru");
        assertTrue(new File(dir, "wallpaper.jpg").length() > 0);
        // The second export gets the suffix 1 instead of overwriting the first.
        assertTrue(new File(dir, "wallpaper1.jpg").length() > 0);

        g.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        g.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two broadcasts give one toast, and its text is the wallpaper success string.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(g.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
