/*
 * A text label that setTargetView adds to a RelativeLayout or FrameLayout at the top-left, inset
 * by distance dp. Any LabelView already in that group is removed first, so each group holds at
 * most one label.
 */
package com.tp.evtezo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tp.evtezo.util.DisplayUtils;

/** A small text label placed in a corner of a target ViewGroup. */
public class LabelView extends TextView {

    public enum Gravity { LEFT_TOP }

    public LabelView(Context context) {
        super(context);
        setTextColor(0xffffffff);
    }

    /** Adds this label to target (a RelativeLayout or FrameLayout), distance dp from its corner; replaces an earlier label. */
    public void setTargetView(View target, int distance, Gravity gravity) {
        // Targets that are not groups are ignored.
        if (!(target instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) target;
        // Counting down keeps indices valid while removing; if this label was already in the group
        // it is removed too, so calling again moves it rather than adding it twice.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof LabelView) {
                group.removeViewAt(i);
            }
        }
        // Example: distance 8 dp at density 2 gives a 16 px margin on the left and top.
        int margin = DisplayUtils.dip2px(getContext(), distance);
        int pad = DisplayUtils.dip2px(getContext(), 4);
        // Both paddings come from one rounded value: at density 1.5, pad is 6, giving 12 px left
        // and right and 3 px top and bottom.
        setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        ViewGroup.MarginLayoutParams lp;
        if (group instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp = rl;
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.LEFT | android.view.Gravity.TOP);
        }
        lp.setMargins(margin, margin, 0, 0);
        group.addView(this, lp);
    }
}
