/*
 * Binds a contact row that holds two mirrored layouts, a right one and a left one, each with a
 * group label, two names and an SMS and call icon for each name. setType shows one side and
 * records it in TYPE. Each later setter and listener method reads TYPE to pick the matching view
 * on that side, so setType has to run first on every bind. The views of both sides are looked up
 * once in newInstance and kept for the holder's lifetime.
 */
package com.evtezo.jinchunagtong.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;

public class MailViewHolder extends RecyclerView.ViewHolder{
    /**
     * Starts at 0, which equals RIGHT_VIEW, so a holder that never had setType called fills the
     * right side.
     */
    private  int TYPE=0;
    public static final int RIGHT_VIEW=0;
    public static final int LEFT_VIEW=1;
    private FrameLayout itemRight,itemLeft;
    private TextView itemRightGroup,itemRightName1,itemRightName2;
    private ImageView itemRightSms1,itemRightSms2,itemRightCall1,itemRightCall2;
    private TextView itemLeftGroup,itemLeftName1,itemLeftName2;
    private ImageView itemLeftSms1,itemLeftSms2,itemLeftCall1,itemLeftCall2;

    public MailViewHolder(View parent,FrameLayout itemLeft, TextView itemLeftGroup, TextView itemLeftName1, TextView itemLeftName2,
                          ImageView itemLeftSms1, ImageView itemLeftSms2, ImageView itemLeftCall1, ImageView itemLeftCall2,
                          FrameLayout itemRight, TextView itemRightGroup, TextView itemRightName1, TextView itemRightName2,
                          ImageView itemRightSms1, ImageView itemRightSms2, ImageView itemRightCall1, ImageView itemRightCall2) {
        super(parent);
        this.itemLeft=itemLeft;
        this.itemLeftGroup = itemLeftGroup;
        this.itemLeftName1 = itemLeftName1;
        this.itemLeftName2 = itemLeftName2;
        this.itemLeftSms1 = itemLeftSms1;
        this.itemLeftSms2 = itemLeftSms2;
        this.itemLeftCall1 = itemLeftCall1;
        this.itemLeftCall2 = itemLeftCall2;

        this.itemRight=itemRight;
        this.itemRightGroup = itemRightGroup;
        this.itemRightName1 = itemRightName1;
        this.itemRightName2 = itemRightName2;
        this.itemRightSms1 = itemRightSms1;
        this.itemRightSms2 = itemRightSms2;
        this.itemRightCall1 = itemRightCall1;
        this.itemRightCall2 = itemRightCall2;
    }

    /**
     * Expects a row view that contains all sixteen ids. A view of another class under one of these
     * ids would make its cast throw.
     */
    public static MailViewHolder newInstance(View parent){

        FrameLayout itemLeft= (FrameLayout) parent.findViewById(R.id.item_left);
        TextView itemLeftGroup= (TextView) parent.findViewById(R.id.item_left_group);
        TextView itemLeftName1= (TextView) parent.findViewById(R.id.item_left_name1);
        TextView itemLeftName2= (TextView) parent.findViewById(R.id.item_left_name2);
        ImageView itemLeftSms1= (ImageView) parent.findViewById(R.id.item_left_sms1);
        ImageView itemLeftSms2= (ImageView) parent.findViewById(R.id.item_left_sms2);
        ImageView itemLeftCall1= (ImageView) parent.findViewById(R.id.item_left_call1);
        ImageView itemLeftCall2= (ImageView) parent.findViewById(R.id.item_left_call2);

        FrameLayout itemRight= (FrameLayout) parent.findViewById(R.id.item_right);
        TextView itemRightGroup= (TextView) parent.findViewById(R.id.item_right_group);
        TextView itemRightName1= (TextView) parent.findViewById(R.id.item_right_name1);
        TextView itemRightName2= (TextView) parent.findViewById(R.id.item_right_name2);
        ImageView itemRightSms1= (ImageView) parent.findViewById(R.id.item_right_sms1);
        ImageView itemRightSms2= (ImageView) parent.findViewById(R.id.item_right_sms2);
        ImageView itemRightCall1= (ImageView) parent.findViewById(R.id.item_right_call1);
        ImageView itemRightCall2= (ImageView) parent.findViewById(R.id.item_right_call2);

        return new MailViewHolder(parent,
                itemLeft,itemLeftGroup,itemLeftName1,itemLeftName2,itemLeftSms1,itemLeftSms2,itemLeftCall1,itemLeftCall2,
                itemRight,itemRightGroup,itemRightName1,itemRightName2,itemRightSms1,itemRightSms2,itemRightCall1,itemRightCall2);
    }

    /**
     * Only RIGHT_VIEW selects the right side; any other value, not just LEFT_VIEW, shows the left
     * one. For example, setType(1) hides itemRight with GONE, shows itemLeft, and makes a
     * following setItemName1("A") write into itemLeftName1.
     */
    public void setType(int type){

        this.TYPE=type;
        //....置左,置右
        itemRight.setVisibility(TYPE==RIGHT_VIEW?View.VISIBLE:View.GONE);
        itemLeft.setVisibility(TYPE!=RIGHT_VIEW?View.VISIBLE:View.GONE);
    }

    public void setItemGroup(String group){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightGroup:itemLeftGroup;
        itemText.setText(group);
    }
    public void setItemName1(String name1){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightName1:itemLeftName1;
        itemText.setText(name1);
    }
    public void setItemName2(String name2){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightName2:itemLeftName2;
        itemText.setText(name2);
    }
    /**
     * Shows or hides the second name together with its SMS and call icons on the current side.
     * GONE frees their layout space rather than leaving a blank gap.
     */
    public void setItem2(boolean vis){
        TextView itemText=TYPE==RIGHT_VIEW?itemRightName2:itemLeftName2;
        itemText.setVisibility(vis?View.VISIBLE:View.GONE);
        ImageView itemSms=TYPE==RIGHT_VIEW?itemRightSms2:itemLeftSms2;
        itemSms.setVisibility(vis?View.VISIBLE:View.GONE);
        ImageView itemCall=TYPE==RIGHT_VIEW?itemRightCall2:itemLeftCall2;
        itemCall.setVisibility(vis?View.VISIBLE:View.GONE);
    }

    /**
     * A listener stays on the view it was attached to. If a recycled holder is switched to the
     * other side, those icons keep whatever listener an earlier bind gave them until these methods
     * run again after setType.
     */
    public void setSms1ClickListener(View.OnClickListener onClickListener){
        ImageView itemImg=TYPE==RIGHT_VIEW?itemRightSms1:itemLeftSms1;
        itemImg.setOnClickListener(onClickListener);
    }
    public void setSms2ClickListener(View.OnClickListener onClickListener){
        ImageView itemImg=TYPE==RIGHT_VIEW?itemRightSms2:itemLeftSms2;
        itemImg.setOnClickListener(onClickListener);
    }
    public void setCall1ClickListener(View.OnClickListener onClickListener){
        ImageView itemImg=TYPE==RIGHT_VIEW?itemRightCall1:itemLeftCall1;
        itemImg.setOnClickListener(onClickListener);
    }
    public void setCall2ClickListener(View.OnClickListener onClickListener){
        ImageView itemImg=TYPE==RIGHT_VIEW?itemRightCall2:itemLeftCall2;
        itemImg.setOnClickListener(onClickListener);
    }

}
