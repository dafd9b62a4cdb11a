/*
 * Grid layout manager that, in landscape, raises the requested span count so columns come out
 * close to the width they would have in portrait. setSpanCount caches the requested count, and the
 * RecyclerView is held weakly between attach and detach. calculateSpanCount reads both. If the
 * view has not been measured yet, it hands the work to a one-shot global layout listener, which
 * recomputes the count and applies it through the superclass.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Read on attach and by the layout listener; only setSpanCount writes it.
     */
    protected int spanCount;
    /**
     * Held weakly and empty until attach, so the manager does not keep a detached view alive. With
     * no view, calculateSpanCount returns its input unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returns the input count unless a view is attached, measured and in landscape. A zero width
     * means no layout has happened yet, so it schedules a recalculation and returns the input for
     * now.
     */
    protected final int calculateSpanCount(int spanCount) {
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                // Each zero-width call registers a new listener, and each listener removes itself
                // after firing once.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            }
            else {
                // determine whether we're in landscape or portrait
                Context context = recyclerView.getContext();
                if (!DisplayUtils.isLandscape(context)) {
                    // we're in portrait
                    recyclerView.getWidth();
                } else {
                    // we're in landscape
                    int newSpanCount = spanCount;
                    int width = recyclerView.getWidth();
                    // The target column width is the portrait width split over the requested
                    // count, e.g. 1080 / 3 = 360.
                    int idealColumnWidth = DisplayUtils.getPortraitWidth(context) / newSpanCount;
                    int bestDiff = Integer.MAX_VALUE;
                    int prevDiff = Integer.MAX_VALUE;
                    // Tries up to nine extra columns and stops once the width gap starts growing
                    // again. For example, portrait 1080 wide with 2 spans gives ideal 540;
                    // landscape 1920 gives 960, 640, 480, 384, so 4 spans wins.
                    for (int i = 0; i < 9; i++) {
                        int columnWidth = width / (spanCount + i);
                        int diff = Math.abs(columnWidth - idealColumnWidth);
                        // The strict comparison keeps the smaller count on ties.
                        if (diff < bestDiff) {
                            newSpanCount = spanCount + i;
                            bestDiff = diff;
                        }
                        else if (diff > prevDiff) {
                            break;
                        }
                        prevDiff = diff;
                    }
                    spanCount = newSpanCount;
                }
            }
        }
        return spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The reference must be set before recalculating, because calculateSpanCount reads it. The
        // result goes through super so the cached requested count is not overwritten.
        recyclerRef = new WeakReference<>(view);
        super.setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Clearing the reference keeps later recalculations away from the detached view.
        recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Cached as the requested count; the widened count is applied through super, so each
        // recalculation starts from the requested count.
        this.spanCount = spanCount;
    }

    /**
     * Removes itself before recomputing, so it handles only the first global layout after it is
     * registered.
     */
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView){
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // removeGlobalOnLayoutListener is the older name for the same removal and is used
            // below Jelly Bean.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // update the span count
            ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(spanCount));
        }
    }
}
