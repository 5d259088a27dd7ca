/*
 * A red, rounded count label. When the target has a ViewGroup parent, the target is replaced in
 * that parent by a FrameLayout that holds the target and the badge at its top-right. The wrapper
 * takes the target's index and layout params, so the parent lays it out in the same place.
 */
package com.tp.evtezo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tp.evtezo.util.DisplayUtils;

/** A count shown over the top-right corner of a target view; starts hidden. */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffff0000);
        bg.setCornerRadius(DisplayUtils.dip2px(context, 8));
        setBackgroundDrawable(bg);
        setTextColor(0xffffffff);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dip2px(context, 4);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
        // With no target, or no ViewGroup parent, the badge is only created and is not added
        // anywhere.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // The target must leave its parent before it can be added to the wrapper, since a view
            // has one parent.
            parent.removeView(target);
            FrameLayout wrap = new FrameLayout(context);
            // The target keeps its id as well, so the wrapper and the target now share it.
            wrap.setId(target.getId());
            parent.addView(wrap, index, lp);
            wrap.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrap.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
