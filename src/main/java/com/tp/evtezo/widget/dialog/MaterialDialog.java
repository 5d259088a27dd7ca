/*
 * Builds a title-less platform Dialog whose view is a vertical stack: a bold title, a message, a
 * FrameLayout for custom content, and a right-aligned row with the negative then the positive
 * button. The title, message and both buttons start hidden, and each setter fills and shows its
 * part, so an unused part takes no space. The Dialog belongs to this instance, and show and
 * dismiss forward to it.
 */
package com.tp.evtezo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.evtezo.util.DisplayUtils;

/** A dialog of title, message, optional content view and a row of text buttons (negative, positive). */
public class MaterialDialog {

    private final Dialog dialog;
    private final TextView title, message, negative, positive;
    private final FrameLayout content;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        // This must run before setContentView, since window features can't be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the rest: 16 dp on the top and sides, 8 dp below the buttons.
        root.setPadding(pad, pad, pad, pad / 2);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setVisibility(View.GONE);
        root.addView(title);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        root.addView(message);
        content = new FrameLayout(context);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Creation order sets position: negative is added first, so it sits to the left of
        // positive.
        negative = button(context, buttons, pad);
        positive = button(context, buttons, pad);
        // A full-width row lets the RIGHT gravity push the buttons to the dialog's right edge.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    private static TextView button(Context context, LinearLayout row, int pad) {
        TextView b = new TextView(context);
        // At 16 dp, buttons are padded 16 left and right and 8 top and bottom.
        b.setPadding(pad, pad / 2, pad, pad / 2);
        b.setTextColor(0xff3f51b5);
        b.setVisibility(View.GONE);
        row.addView(b);
        return b;
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public void setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    public void setContentView(View view) {
        // Earlier content is cleared, so the dialog holds one custom view at a time.
        content.removeAllViews();
        content.addView(view);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positive, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negative, text, listener);
    }

    private static void setButton(TextView b, String text, View.OnClickListener listener) {
        b.setText(text);
        // The listener runs on click; the dialog stays open unless the listener calls dismiss.
        b.setOnClickListener(listener);
        b.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
