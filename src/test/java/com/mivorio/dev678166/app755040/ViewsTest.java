/*
 * Robolectric tests of the app's own views: TintableImageView's colour filter following its tint
 * and drawable state, SlidingPanel's show and animated hide, DetachingRecyclerView dropping its
 * adapter, and ColumnGridLayoutManager's span count by orientation. main() gives a set-up
 * MainActivity with window focus, used as the context or host in each test.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static Activity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    /**
     * The filter the view is expected to hold: the tint colour in SRC_IN mode, compared by
     * equality.
     */
    private static PorterDuffColorFilter tint(int colour) {
        return new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void tintableImageViewTintsForItsState() {
        Activity activity = main();
        assertEquals(tint(0xffff0000), new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#ff0000").build()).getColorFilter());
        // A colour state list tint: the filter must take the list's colour for the view's current
        // drawable state, and change when pressing changes that state.
        TintableImageView view = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@android:color/primary_text_dark").build());
        activity.setContentView(view);
        ColorStateList list = activity.getColorStateList(android.R.color.primary_text_dark);
        int idle = list.getColorForState(view.getDrawableState(), 0);
        assertEquals(tint(idle), view.getColorFilter());
        view.setPressed(true);
        int pressed = list.getColorForState(view.getDrawableState(), 0);
        assertNotEquals(idle, pressed);
        assertEquals(tint(pressed), view.getColorFilter());
        view.setTint(null, PorterDuff.Mode.SRC_IN);
        assertNull(view.getColorFilter());
    }

    @Test
    public void slidingPanelShowsAndHides() {
        Activity activity = main();
        activity.setContentView(R.layout.photo_viewer);
        SlidingPanel panel = (SlidingPanel) activity.findViewById(R.id.caption_panel);
        // Shown without animation, the panel is expected to be visible and aligned to the parent's
        // bottom.
        panel.setExpanded(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Running the looper lets pending work settle before the animated hide.
        ShadowLooper.idleMainLooper();
        // The animated hide runs 300 ms and the panel stays visible until it ends; 400 ms of
        // looper time is past that end, so it is then GONE.
        panel.setExpanded(false, true);
        assertEquals(300, panel.getAnimation().getDuration());
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());

        // A panel inflated with no parent is never attached, so the animated hide sets GONE at
        // once and starts no animation.
        SlidingPanel offScreen = (SlidingPanel) activity.getLayoutInflater()
                .inflate(R.layout.photo_viewer, null).findViewById(R.id.caption_panel);
        offScreen.setExpanded(true, false);
        offScreen.setExpanded(false, true);
        assertEquals(View.GONE, offScreen.getVisibility());
        assertNull(offScreen.getAnimation());
    }

    @Test
    public void gridRecyclerDropsItsAdapterWhenDetached() {
        Activity main = main();
        main.findViewById(R.id.gallery).performClick();
        RecyclerView recycler = (DetachingRecyclerView) Robolectric.buildActivity(Gallery131158.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.recycler);
        assertNotNull(recycler.getAdapter());
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        assertNull(recycler.getAdapter());
    }

    /**
     * Attaches the recycler to a new activity's content the given number of times, running the
     * looper after each so it lays out, then detaches it; returns the span count the manager,
     * asked for 2 spans, ends with.
     */
    private static int spansAfterLayout(int attaches) {
        Activity activity = main();
        RecyclerView recycler = new RecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 2);
        recycler.setLayoutManager(manager);
        for (int i = 0; i < attaches; i++) {
            activity.setContentView(recycler);
            ShadowLooper.idleMainLooper();
            ((ViewGroup) recycler.getParent()).removeView(recycler);
        }
        return manager.getSpanCount();
    }

    @Test
    public void columnGridWidensSpansInLandscapeOnly() {
        // setQualifiers changes the screen configuration used by the activities built after it.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp-port");
        assertEquals(2, spansAfterLayout(1));
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-land");
        assertEquals(4, spansAfterLayout(1)); // 1920 / 4 = 480 is nearest to 1080 / 2
        assertEquals(4, spansAfterLayout(3)); // each re-attach starts again from the 2 asked for
    }
}
