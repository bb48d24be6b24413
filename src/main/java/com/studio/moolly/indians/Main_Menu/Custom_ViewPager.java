/*
 * Wraps a ViewPager so that one flag decides whether touches can swipe between pages;
 * setCurrentItem still changes pages either way.
 */
package com.studio.moolly.indians.Main_Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be switched off. */
public class Custom_ViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public Custom_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, the super call is skipped, so the pager neither claims nor tracks the
        // gesture and its children receive it.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
