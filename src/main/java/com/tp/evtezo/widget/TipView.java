/*
 * An overlay with a centred progress bar and a centred text. showLoading, showContent and
 * showEmpty switch between them and record the state that getState returns. It starts in LOADING.
 * showContent hides the whole view without touching the children, so the next showLoading or
 * showEmpty sets them again.
 */
package com.tp.evtezo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Covers the list while it loads or when it is empty; hides itself for content. */
public class TipView extends FrameLayout {

    public enum State { LOADING, CONTENT, EMPTY }

    private final ProgressBar progress;
    private final TextView text;
    private State state;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
    }

    public void showLoading() {
        state = State.LOADING;
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        text.setVisibility(GONE);
    }

    public void showContent() {
        state = State.CONTENT;
        setVisibility(GONE);
    }

    public void showEmpty(Drawable icon, String title, String message) {
        state = State.EMPTY;
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        // The icon sits above the text; null removes it.
        text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // With no title only the message shows; otherwise the title and message sit on two lines,
        // e.g. "Empty" and "No items" give "Empty\nNo items".
        text.setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        text.setVisibility(VISIBLE);
    }

    public State getState() {
        return state;
    }
}
