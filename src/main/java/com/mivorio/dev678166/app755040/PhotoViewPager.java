/*
 * Photo viewer pager that adds only a package-visible touchTarget view, which is not set here.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
    View touchTarget;

    /**
     * This two-argument constructor lets the pager be inflated from XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
