/*
 * Lays out menu items on a circle around a center button, inside a square view. setMenuItems adds
 * one colored round item per icon and then adds the center view last. onMeasure makes the view
 * square and each child a quarter of its side. onLayout places item i at -90 + 360·i/count
 * degrees, which runs clockwise from the top. Clicks reach the listener with the item position, or
 * through itemCenterClick for the center.
 */
package com.evtezo.jinchunagtong.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtezo.jinchunagtong.R;

/**
 * 圆形菜单：子项均匀排列在圆周上，中间一个按钮。子项 0..n-1 是菜单项，最后一个是中间按钮。
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    /**
     * Fraction of the side kept between the items and the edge, not pixels.
     */
    private float padding;
    private int count;
    private final ImageView center;
    private OnMenuItemClickListener listener;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        center = new ImageView(context);
        center.setImageResource(R.mipmap.ic_launcher);
        center.setScaleType(ImageView.ScaleType.FIT_CENTER);
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.itemCenterClick(v);
            }
        });
        // Added here so the center shows before setMenuItems is called; setMenuItems re-adds it
        // after removeAllViews.
        addView(center);
    }

    /**
     * 内边距，占宽度的比例
     */
    public void setPadding(float padding) {
        this.padding = padding;
        requestLayout();
    }

    public void setMenuItems(int[] icons, int[] colours, int[] texts) {
        removeAllViews();
        // The three arrays are read by the same index, so colours and texts must be at least as
        // long as icons.
        count = icons.length;
        for (int i = 0; i < count; i++) {
            HomeItemView item = new HomeItemView(getContext());
            int colour = getResources().getColor(colours[i]);
            item.setIco(icons[i]);
            item.setColor(colour);
            item.setText(texts[i]);
            item.setIco_size((int) (40 * getResources().getDisplayMetrics().density));
            item.invalidate();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colour);
            item.setBackground(circle);
            final int pos = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.itemClick(v, pos);
                }
            });
            addView(item);
        }
        // Adding the center last keeps indices 0..count-1 for the items, and onLayout relies on
        // that.
        addView(center);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || w == 0) {
            w = getResources().getDisplayMetrics().widthPixels;
        }
        // When the height is unbounded the width is used; otherwise the smaller side is used.
        // Example: 1080 by 1500 gives a 1080 square.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || h == 0 ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
        int child = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(child, child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = r - l;
        int half = size / 2;
        int item = size / 4;
        // Distance from the middle to each item's center. Example: size 1000 and padding 0.05 give
        // half 500 and item 250, so the radius is 500 − 50 − 125 = 325.
        float radius = half - padding * size - item / 2f;
        for (int i = 0; i < count; i++) {
            // With 4 items the angles are −90, 0, 90 and 180 degrees, which gives top, right,
            // bottom and left because y grows downward.
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            int x = (int) (half + radius * Math.cos(angle)) - item / 2;
            int y = (int) (half + radius * Math.sin(angle)) - item / 2;
            getChildAt(i).layout(x, y, x + item, y + item);
        }
        center.layout(half - item / 2, half - item / 2, half + item / 2, half + item / 2);
    }
}
