// Stand-in for the Android support library class MenuItemCompat, handing on to the framework.
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat {
    /** Expands the item's action view (the busy state). */
    public static boolean expandActionView(MenuItem item) {
        return item.expandActionView();
    }

    /** Collapses the item's action view. */
    public static boolean collapseActionView(MenuItem item) {
        return item.collapseActionView();
    }
}
