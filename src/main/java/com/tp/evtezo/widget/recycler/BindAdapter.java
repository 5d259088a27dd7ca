/*
 * Binds each row by reflection. Each name in dataBind is looked up as a view id under "item_" plus
 * the name in DynamicCode.customViewIdMap, and as a field declared on dataClass. The field's value
 * is then applied according to the view's type: visibility, checked state, text, an image from a
 * resource id, URI or remote address, or a red label on a RelativeLayout. After each view is
 * bound, the optional DoSomeForView hook receives the position, the view and the row. The
 * superclass binding runs first, so load-more triggering still happens.
 */
package com.tp.evtezo.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tp.evtezo.common.DynamicCode;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.widget.LabelView;
import com.tp.evtezo.widget.imageview.AsyImageView;

import java.lang.reflect.Field;

public class BindAdapter extends BaseAdapter {
    private String[] dataBind;
    /**
     * Shadows the superclass field with the same value; getDeclaredField below reads this copy.
     */
    private Class dataClass;

    private DoSomeForView doSomeForView;

    public BindAdapter(Context mContext, int layoutId, Class dataClass, String[] dataBind) {
        super(mContext, layoutId, dataClass);
        this.dataClass = dataClass;
        this.dataBind = dataBind;
    }

    public void setDoSomeForView(DoSomeForView doSomeForView)
    {
        this.doSomeForView = doSomeForView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindView(position, baseViewHolder.getView());
    }

    private void bindView(int position, View convertView) {
        Object obj = dataList.get(position);
        if (obj == null) {
            return;
        }
        for (String s : dataBind) {
            Integer integer = DynamicCode.customViewIdMap.get("item_" + s);
            // A name with no registered id returns from the method, so the names after it in
            // dataBind are not bound either; the order of dataBind therefore matters.
            if (integer == null) {
                return;
            }
            View v = convertView.findViewById(integer);

            try {
                if (v != null) {
                    // getDeclaredField sees only fields declared on dataClass itself, not
                    // inherited ones. A missing field throws NoSuchFieldException, which is caught
                    // below and skips only this name.
                    Field fd = dataClass.getDeclaredField(s);
                    fd.setAccessible(true);
                    Object x = fd.get(obj);
                    if (v instanceof VisibleAndGone) {
                        String str = x == null ? "null" : x.toString();
                        // A text of "false" or "0", or a null field, hides the view; any other
                        // value, such as 5 or "true", shows it. VisibleAndGone is tested first, so
                        // a view that is also Checkable or a TextView gets only this treatment.
                        if (str.equals("false") || str.equals("0") || str.equals("null")) {
                            ((VisibleAndGone) v).setVisibility(View.GONE);
                        } else {
                            ((VisibleAndGone) v).setVisibility(View.VISIBLE);
                        }
                    } else if (v instanceof Checkable) {
                        String str = x == null ? "null" : x.toString();
                        if (str.equals("false") || str.equals("0") || str.equals("null")) {
                            ((Checkable) v).setChecked(false);
                        } else {
                            ((Checkable) v).setChecked(true);
                        }
                    } else if (v instanceof TextView) {
                        String ss = x == null ? "null" : x.toString();
                        setViewText((TextView) v, ss);
                    } else if (v instanceof AsyImageView) {
                        // An Integer value is taken as a drawable resource id rather than loaded
                        // as an address.
                        if (x instanceof Integer) {
                            setViewImage((ImageView) v, (Integer) x);
                        } else {
                            AsyImageView asm = (AsyImageView) v;
                            // A null or empty value falls back to default_image. Otherwise the
                            // text is stored as the tag and loaded through mContext, which must be
                            // a Controller or the cast fails and is caught below.
                            if (x == null || x.equals("")) {
                                setViewImage(asm, asm.default_image);
                            } else {
                                asm.setTag(x.toString());
                                asm.loadImage((Controller) this.mContext, x.toString());
                            }
                        }
                    } else if (v instanceof ImageView) {
                        if (x instanceof Integer) {
                            setViewImage((ImageView) v, (Integer) x);
                        } else {
                            // A null value throws NullPointerException here; the catch below
                            // swallows it, so the image is left unchanged.
                            setViewImage((ImageView) v, x.toString());
                        }
                    } else if(v instanceof RelativeLayout){
                        //标签
                        LabelView labelView = new LabelView(mContext);
                        labelView.setText("推荐");
                        labelView.setTextSize(16);
                        labelView.setBackgroundColor(Color.RED);
                        labelView.setTargetView(v, 5, LabelView.Gravity.LEFT_TOP);
                    }else {
                        // Caught by the handler below, so an unsupported view type only prints a
                        // stack trace, and the hook is skipped for that view.
                        throw new IllegalStateException(v.getClass().getName() + " is not a  view that can be bounds by this XListAdapter");
                    }
                    // Runs only after this view was bound without an exception.
                    if(doSomeForView != null)
                    {
                        doSomeForView.doSome(position, v , convertView);
                    }
                }
            } catch (Exception e) {
                // Failures are caught per name, so the loop continues with the next name in
                // dataBind.
                e.printStackTrace();

            }
        }
    }

    public void setViewText(TextView v, String text) {
        v.setText(text);
    }

    public void setViewImage(ImageView v, int value) {
        v.setImageResource(value);
    }

    public void setViewImage(ImageView v, String value) {
        try {
            // Text that parses as an integer is used as a resource id; anything else, such as a
            // file path, is parsed as a URI.
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            v.setImageURI(Uri.parse(value));
        }
    }

    /**
     * Lets a custom view take part in binding through the show/hide rule alone.
     */
    public interface VisibleAndGone {
        void setVisibility(int visibility);
    }

    public interface DoSomeForView {
        void doSome(int position, View v, View convertView);
    }
}
