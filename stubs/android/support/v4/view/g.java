// Stand-in for the Android support library menu item helper class (g), handing on to the framework.
package android.support.v4.view;

import android.view.MenuItem;

public class g {
    /** Expands the item's action view (the busy state). */
    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }

    /** Collapses the item's action view. */
    public static boolean a(MenuItem item) {
        return item.collapseActionView();
    }
}
