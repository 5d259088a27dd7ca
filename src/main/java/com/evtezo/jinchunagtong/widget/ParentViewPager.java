/*
 * Treats a MapView child as scrollable, so ViewPager leaves horizontal drags over the map to the
 * map; other children keep the default check.
 */
package com.evtezo.jinchunagtong.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.MapView;

/**
 * 内含地图的 ViewPager：在地图上的横向拖动交给地图，不翻页。
 */
public class ParentViewPager extends ViewPager {

    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return v instanceof MapView || super.canScroll(v, checkV, dx, x, y);
    }
}
