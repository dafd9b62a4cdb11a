/*
 * Item decoration that adds the same margin on all four sides of each grid item.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Gives each grid item the same spacing, half on each side.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp) {
        // The cast to int happens before the halving; e.g. 4dp at density 2 gives 8 px, then 4 px
        // per side, and two neighbours end up 8 px apart.
        halfSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // The outer edges of the grid get only the half, not the full spacing.
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
