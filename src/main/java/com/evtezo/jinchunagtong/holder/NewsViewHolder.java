/*
 * Binds a news row with mirrored right and left layouts, each showing a cover image, a time and a
 * title. setType records the side in TYPE and shows only that layout, and the cover, time and
 * title setters then write to the views of that side, so setType comes first. A tap anywhere on
 * the row reaches onClick, which forwards the tapped view and the holder's position to the
 * ItemClickListener given to setItemOnClickListener.
 */
package com.evtezo.jinchunagtong.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.widget.imageview.AsyImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * Defaults to 0, equal to RIGHT_VIEW, so the right layout is used until setType is called.
     */
    private  int TYPE=0;
    public static final int RIGHT_VIEW=0;
    public static final int LEFT_VIEW=1;
    private FrameLayout itemRight,itemLeft;
    private AsyImageView itemRightCover;
    private TextView itemRightTime,itemRightTitle;
    private AsyImageView itemLeftCover;
    private TextView itemLeftTime,itemLeftTitle;
    private ItemClickListener mItemClick;

    public NewsViewHolder(View parent, FrameLayout itemRight, AsyImageView itemRightCover, TextView itemRightTime, TextView itemRightTitle, FrameLayout itemLeft, AsyImageView itemLeftCover, TextView itemLeftTime, TextView itemLeftTitle) {
        super(parent);
        this.itemRight = itemRight;
        this.itemRightCover = itemRightCover;
        this.itemRightTime = itemRightTime;
        this.itemRightTitle = itemRightTitle;
        this.itemLeft = itemLeft;
        this.itemLeftCover = itemLeftCover;
        this.itemLeftTime = itemLeftTime;
        this.itemLeftTitle = itemLeftTitle;
        // The whole row is the click target, so a tap on the cover, time or title lands here.
        parent.setOnClickListener(this);
    }

    public static NewsViewHolder newInstance(View parent){
        FrameLayout itemRight= (FrameLayout) parent.findViewById(R.id.item_right);
        AsyImageView itemRightCover= (AsyImageView) parent.findViewById(R.id.item_right_cover);
        TextView itemRightTime= (TextView) parent.findViewById(R.id.item_right_time);
        TextView itemRightTitle= (TextView) parent.findViewById(R.id.item_right_title);

        FrameLayout itemLeft= (FrameLayout) parent.findViewById(R.id.item_left);
        AsyImageView itemLeftCover= (AsyImageView) parent.findViewById(R.id.item_left_cover);
        TextView itemLeftTime= (TextView) parent.findViewById(R.id.item_left_time);
        TextView itemLeftTitle= (TextView) parent.findViewById(R.id.item_left_title);

        return new NewsViewHolder(parent,itemRight,itemRightCover,itemRightTime,itemRightTitle,
                itemLeft,itemLeftCover,itemLeftTime,itemLeftTitle);
    }

    /**
     * Any value other than RIGHT_VIEW, LEFT_VIEW included, selects the left layout.
     */
    public void setType(int type){

        this.TYPE=type;
        //....置左,置右
        itemRight.setVisibility(TYPE==RIGHT_VIEW?View.VISIBLE:View.GONE);
        itemLeft.setVisibility(TYPE!=RIGHT_VIEW?View.VISIBLE:View.GONE);
    }

    /**
     * AsyImageView does the image loading with the given controller; this method only picks which
     * cover view receives it.
     */
    public void setItemCover(Controller controller,String url){
        AsyImageView itemImg=TYPE==RIGHT_VIEW?itemRightCover:itemLeftCover;
        itemImg.loadImage(controller,url);
    }
    public void setItemTime(String time){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightTime:itemLeftTime;
        itemText.setText(time);
    }
    public void setItemTitle(String title){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightTitle:itemLeftTitle;
        itemText.setText(title);
    }

    public void setItemOnClickListener(ItemClickListener listener){
        mItemClick=listener;
    }

    @Override
    public void onClick(View view) {
        if (mItemClick!=null){
            // The position is read when the tap happens, not stored at bind time.
            mItemClick.onItemClick(view,getPosition());
        }
    }

    /**
     * Callback for row taps. The position argument lets the adapter look up the tapped item.
     */
    public interface ItemClickListener{
        void onItemClick(View view,int position);
    }
}
