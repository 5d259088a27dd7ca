/*
 * Builds a centered vertical tile with an optional icon above a styled label. Each constructor
 * passes its attributes to init, which reads them, then adds a child view only for values that are
 * set. The setters only store new values. invalidate() clears the children and rebuilds both of
 * them from the current fields, so calling it after the setters applies them.
 */
package com.evtezo.jinchunagtong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;

/**
 * 首页图标
 */
public class HomeItemView extends LinearLayout {

    private final static String TAG = "HomeItemView";
    private Context mContext;
    private int ico = R.mipmap.ic_launcher;
    private int ico_size = 0;
    private int color = 0xfc000000;
    private int text = R.string.app_name;
    private ImageView imageView;
    private TextView textView;

    public HomeItemView(Context context) {
        super(context);
        this.isInEditMode();
        init(context, null);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isInEditMode();
        init(context, attrs);
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isInEditMode();
        init(context, attrs);
    }

    /**
     * 设置图片
     */
    public void setIco(int ico) {
        // Stores the value only; nothing on screen changes until invalidate() rebuilds the
        // children.
        this.ico = ico;
    }

    /**
     * 设置图片尺寸
     */
    public void setIco_size(int ico_size) {
        this.ico_size = ico_size;
    }

    /**
     * 设置背景色
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 提示文本
     */
    public void setText(int text) {
        this.text = text;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeItemView);
            // styleable indices: 0 color, 1 icon, 2 icon size, 3 text
            color = a.getColor(0, color);
            // A missing attribute yields 0, which replaces the ic_launcher default, so a tile
            // declared in XML without an icon attribute gets no image.
            ico = a.getResourceId(1, 0);
            ico_size = a.getDimensionPixelSize(2, 0);
            text = a.getResourceId(3, 0);
            a.recycle();
        }
        // The icon needs both a resource id and a positive size; for example, an icon with no size
        // attribute reads size 0 and is skipped.
        if (0 != ico && 0 < ico_size) {
            setIco();
        }
        if (0 != text) {
            setText();
        }
    }

    private void setIco() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView = new ImageView(mContext);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(ico);
        addView(imageView);
    }

    /**
     * Added after the icon, so the vertical orientation places the label below it.
     */
    private void setText() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView = new TextView(mContext);
        textView.setLayoutParams(lp);
        textView.setText(text);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(12f);
        textView.setTextColor(Color.parseColor("#333333"));
        // These padding values are raw pixels, not density-scaled units.
        textView.setPadding(15, 5, 15, 5);
        textView.setBackgroundResource(R.drawable.bg_homeitem_text);
        addView(textView);
    }

    @Override
    public void invalidate() {
        // Clearing first stops repeated calls from stacking duplicate children.
        removeAllViews();
        setIco();
        setText();
    }

    /**
     * Returns null until a child ImageView has been built by init or invalidate().
     */
    public ImageView getIco() {
        return imageView;
    }
}
