/*
 * Robolectric tests of the photo viewer reached by tapping a grid item. Helpers open the viewer at
 * a position, advance the main looper, find the visible pager page, swipe with touch events, pick
 * menu items and unwrap chooser intents. The tests cover the start page, paging limits, caption
 * toggling across a recreate, sharing, the wallpaper permission flow, the photo's context menu and
 * the detail style.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Gallery131158ContentTest {
    /**
     * Used both for permission results and for granting the permission.
     */
    private static final String[] W = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String DIR = "Gallery131158/gallery_755040_678166_131158/";

    /**
     * Taps the grid item, starts the viewer with the intent the grid recorded, then idles so its
     * pages are built.
     */
    private static ActivityController<Gallery131158_Content> open(int position) {
        Gallery131158 grid = Robolectric.buildActivity(Gallery131158.class).setup().get();
        grid.onItemClick(position);
        ActivityController<Gallery131158_Content> c = Robolectric.buildActivity(Gallery131158_Content.class,
                shadowOf(grid).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    private static void idle() {
        // Moves the main looper's clock forward one second, so delayed work such as animations
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static View page(Gallery131158_Content a, int id) {
        // Returns the view from the first pager child that is VISIBLE, or null when none is.
        for (int i = 0; i < a.pager.getChildCount(); i++) {
            View p = a.pager.getChildAt(i);
            if (p.getVisibility() == View.VISIBLE) return p.findViewById(id);
        }
        return null;
    }

    private static String text(Gallery131158_Content a) {
        // Title and caption joined by "|", e.g. "Green Jacket|A green triangle design.".
        return ((TextView) page(a, R.id.title)).getText() + "|" + ((TextView) page(a, R.id.caption)).getText();
    }

    private static void swipe(Gallery131158_Content a, float dx) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at x 300, then move and up at 300 plus dx, all at y 400 and times 0 to 2 ms; a
            // negative dx drags left, which goes to the next page.
            a.pager.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 300 + (i == 0 ? 0 : dx), 400, 0));
        }
        idle();
    }

    private static boolean menu(Gallery131158_Content a, int id) {
        // Runs an options menu item as if the user chose it.
        return shadowOf(a).getOptionsMenu().performIdentifierAction(id, 0);
    }

    private static Intent sent(Gallery131158_Content a, String action) {
        // The started activity is a chooser; its EXTRA_INTENT holds the intent whose action is
        // checked.
        Intent inner = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    @Test
    public void opensAtTappedPhotoOrFirstWithoutExtra() throws Exception {
        Gallery131158_Content a = open(2).get();
        assertEquals(2, a.pager.getCurrentItem());
        assertEquals("Green Jacket|A green triangle design.", text(a));
        assertEquals(View.VISIBLE, page(a, R.id.caption_panel).getVisibility());
        ImageView photo = (ImageView) page(a, R.id.photo);
        // The photo view is tagged with its asset path, which ThumbnailTask checks.
        assertEquals(DIR + "jacket_3.jpg", photo.getTag());
        // Waits up to 100 rounds of 20 ms for the background decode to set the image.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(photo.getDrawable());
        // Built without the position extra, the viewer opens at the first photo.
        a = Robolectric.buildActivity(Gallery131158_Content.class).setup().get();
        idle();
        assertEquals("Red Jacket|A red circle design.", text(a));
    }

    @Test
    public void swipeMovesOnePageNoFurtherThanTheEnds() {
        Gallery131158_Content a = open(2).get();
        swipe(a, -200);
        swipe(a, -200);
        // Two left swipes from page 2 stop at page 3, the last one.
        assertEquals(3, a.pager.getCurrentItem());
        assertEquals("Orange Jacket|An orange diamond design.", text(a));
        swipe(a, 200);
        swipe(a, 200);
        // Two right swipes from page 3 reach page 1.
        assertEquals("Blue Jacket|A blue square design.", text(a));
    }

    @Test
    public void captionsToggleAnimatedAndSurviveRecreate() {
        ActivityController<Gallery131158_Content> c = open(1);
        View panel = page(c.get(), R.id.caption_panel);
        // The captions item toggles the panel, first hiding it with an animation.
        assertTrue(menu(c.get(), R.id.captions));
        assertNotNull(panel.getAnimation());
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        swipe(c.get(), -200);
        // A page reached after the toggle is hidden too.
        assertEquals(View.GONE, page(c.get(), R.id.caption_panel).getVisibility());
        c.recreate();
        idle();
        // Recreate keeps the current page and the hidden captions.
        assertEquals(2, c.get().pager.getCurrentItem());
        assertEquals("Green Jacket|A green triangle design.", text(c.get()));
        assertEquals(View.GONE, page(c.get(), R.id.caption_panel).getVisibility());
        menu(c.get(), R.id.captions);
        idle();
        // A second toggle shows the panel again.
        assertEquals(View.VISIBLE, page(c.get(), R.id.caption_panel).getVisibility());
    }

    @Test
    public void shareSendsProviderUriOfCurrentPhoto() {
        Gallery131158_Content a = open(3).get();
        assertTrue(menu(a, R.id.share));
        Object uri = sent(a, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // Position 3 shares jacket_4.jpg through the provider URI, not a file path.
        assertEquals("content://com.mivorio.dev678166.app755040.provider.FileAssetProvider/" + DIR + "jacket_4.jpg", uri.toString());
    }

    @Test
    public void wallpaperAsksPermissionNothingIfDeniedChooserIfGranted() {
        Gallery131158_Content a = open(0).get();
        assertTrue(menu(a, R.id.set_as_wallpaper));
        // Without the permission, the menu item only asks for it, with request code 2.
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        // Clears any activity already recorded, so the null check below sees only what the denied
        // result starts.
        shadowOf(a).getNextStartedActivity();
        // -1 is PERMISSION_DENIED, so nothing is started.
        a.onRequestPermissionsResult(2, W, new int[]{-1});
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W);
        a.onRequestPermissionsResult(2, W, new int[]{0});
        assertEquals("image/*", sent(a, Intent.ACTION_ATTACH_DATA).getType());
        menu(a, R.id.set_as_wallpaper);
        // With the permission already held, the menu item goes straight to the chooser.
        sent(a, Intent.ACTION_ATTACH_DATA);
        a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        // Two wallpaper-changed broadcasts give one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void photoContextMenuSharesAndSetsCurrentPhoto() {
        Gallery131158_Content a = open(1).get();
        View photo = page(a, R.id.photo);
        assertTrue(photo.showContextMenu());
        // Item 1 of the photo's context menu shares the current photo, jacket_2.jpg at position 1.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(sent(a, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/jacket_2.jpg"));
        photo.showContextMenu();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Item 0 starts the wallpaper flow, which asks for the permission.
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void appliesPinnedDetailStyle() {
        Gallery131158_Content a = open(0).get();
        // The viewer uses the pinned detail style, not MivorioActivity's default unpinned one.
        assertTrue(a.getTheme().toString().contains("style/DetailOverrides_PinnedNoImage"));
    }
}
