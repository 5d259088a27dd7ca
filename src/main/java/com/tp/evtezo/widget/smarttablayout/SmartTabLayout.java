/*
 * A scrollable tab strip for a ViewPager. setViewPager builds one equal-width TextView per page
 * title, and clicking a tab sets the pager's page. A page listener calls select, which colours the
 * tabs, scrolls the chosen one toward the centre and redraws; dispatchDraw then paints a 2 dp line
 * under the tab at selected. The tabs, the selected index and the pager's page are kept in step
 * only through select.
 */
package com.tp.evtezo.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.evtezo.util.DisplayUtils;

/** A row of tabs, one per page title of a ViewPager; the selected one is coloured and underlined. */
public class SmartTabLayout extends HorizontalScrollView {

    private static final int SELECTED = 0xff3f51b5, NORMAL = 0xff757575;
    private final LinearLayout strip;
    private final Paint paint = new Paint();
    private final int lineHeight;
    private int selected;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to at least this view's width, so the weighted tabs
        // share the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(SELECTED);
        lineHeight = DisplayUtils.dip2px(context, 2);
    }

    public void setViewPager(final ViewPager pager) {
        // Clears the tabs so a second call rebuilds them from the current adapter.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int pad = DisplayUtils.dip2px(getContext(), 16);
        // With no adapter there are no tabs, but the page listener and select still run.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A final copy lets each click listener keep its own page index.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the first highlight to the pager's current page.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a 360 px view and a 120 px tab at left 600, it scrolls to 600
            // - (360 - 120) / 2 = 480, and the scroll view clamps this to its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // invalidate makes dispatchDraw repaint the underline at the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            // Drawn after the children so the line sits over the tab's bottom edge, lineHeight
            // tall.
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), paint);
        }
    }
}
