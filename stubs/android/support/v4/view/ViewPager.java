// Stand-in for the Android support library class ViewPager, handing on to the framework.
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows the current page only; keeps its neighbours; a horizontal swipe moves one page.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /**
         * This stub never calls onPageScrollStateChanged; the support ViewPager reports dragging,
         * settling and idle states through it.
         */
        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> items = new SparseArray<Object>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private float downX;
    private float downY;
    private boolean tracking;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** One page is shown at a time, so there is no gap to draw. */
    public void setPageMargin(int marginPixels) {
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * smoothScroll is ignored and the page changes at once, where the support ViewPager can
     * animate the move; listeners also get onPageSelected when the item does not change, where the
     * library returns early.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        populate();
        if (listener != null) {
            listener.onPageSelected(current);
            listener.onPageScrolled(current, 0f, 0);
        }
    }

    /** Keeps the current page across a recreate, as the view state of the pager. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentItem", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        setCurrentItem(bundle.getInt("currentItem"), false);
    }

    /** Destroys pages further than one from the current, creates the missing ones. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - current) > 1 || position >= count) {
                Object item = items.valueAt(i);
                items.removeAt(i);
                adapter.destroyItem(this, position, item);
            }
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(count - 1, current + 1); p++) {
            if (items.get(p) == null) {
                Object item = adapter.instantiateItem(this, p);
                if (item != null) {
                    items.put(p, item);
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    private void showIfCurrent(View child) {
        Object item = adapter == null ? null : items.get(current);
        // Pages other than the current one are made INVISIBLE instead of being laid out side by
        // side and scrolled as in the support ViewPager.
        child.setVisibility(item != null && adapter.isViewFromObject(child, item) ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Page views may arrive later than their items (fragment views are made on their own time).
        showIfCurrent(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        swipe(ev);
        return true;
    }

    /** True when this event moved the pager by one page. */
    private boolean swipe(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            tracking = true;
        } else if (tracking && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                tracking = false;
                int target = current + (dx < 0 ? 1 : -1);
                if (adapter != null && target >= 0 && target < adapter.getCount()) {
                    setCurrentItem(target, true);
                }
                return true;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return false;
    }
}
