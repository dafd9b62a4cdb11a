/*
 * Abstract base for the app's screens. onCreate applies the detail style when the subclass asks
 * for it, calls super, then the subclass's setContentView, then sets the action bar's Up arrow and
 * hides the bar when the toolbar is off. Pressing Up starts the first class named by
 * getParentClassNamesArray. Subclasses answer the abstract questions that drive these steps.
 */
package com.mivorio.dev678166.app755040;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: content view, action bar title and Up to the parent screen.
 */
public abstract class MivorioActivity extends FragmentActivity {

    public static class ThemeHelper {
        /**
         * True only when the given name equals the app_theme string resource.
         */
        public boolean isThemeActive(Context context, String name) {
            return name.equals(context.getString(R.string.app_theme));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is applied to the theme before super.onCreate and setContentView, so views
        // inflated afterwards use it.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
        }
    }

    protected final void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    /**
     * Default style for detail screens; a subclass may return another one.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // Only the first name in the array is used, so the array must not be empty.
                Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                // CLEAR_TOP returns to an existing instance of the parent in the task and closes
                // the screens above it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
            }
            // Home counts as handled even when the class is not found, so the event is not passed
            // on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void setContentView();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    public abstract String[] getParentClassNamesArray();
}
