/*
 * ViewPager whose touch interception returns false when the base class throws
 * IllegalArgumentException, so that gesture is not intercepted.
 */
package com.evtezo.jinchunagtong.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片 ViewPager：吞掉多点触控时 ViewPager 可能抛出的 IllegalArgumentException。
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child views.
            return false;
        }
    }
}
