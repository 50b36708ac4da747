/*
 * ViewPager whose swipe paging can be switched off through a flag. While it is off, the pager
 * reports that it cannot scroll horizontally, and it neither intercepts nor handles touch events.
 */
package de.elridor.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerOptionalHorizontalSwipe extends ViewPager {

    /**
     * Package-private with no setter, so it is changed only by direct field access from the same
     * package.
     */
    boolean swipeEnabled = true;

    public ViewPagerOptionalHorizontalSwipe(Context context) {
        super(context);
    }

    public ViewPagerOptionalHorizontalSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        return swipeEnabled && super.canScrollHorizontally(i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }

        // Returning false lets touches pass on to child views instead of starting a page drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        }

        return false;
    }
}
