/*
 * Binds one event row. newInstance looks up the time and title text views in the inflated row and
 * passes them to the constructor, after which the adapter fills them through the setters. Taps on
 * the title view go through onClick to the OnItemClickListener set last, and are ignored until one
 * is set.
 */
package com.evtezo.jinchunagtong.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.tp.evtezo.widget.recycler.BaseViewHolder;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class EventViewHolder extends BaseViewHolder implements View.OnClickListener{
    private TextView item_date,item_name;
    private OnItemClickListener onItemClickListener;

    public EventViewHolder(View itemView,TextView item_date,TextView item_name) {
        super(itemView);
        this.item_date=item_date;
        this.item_name=item_name;
        // Only the title view is registered, so taps elsewhere in the row never reach onItemClick.
        this.item_name.setOnClickListener(this);
    }

    public static EventViewHolder newInstance(View itemView){
        TextView item_date= (TextView) itemView.findViewById(R.id.item_time);
        TextView item_name= (TextView) itemView.findViewById(R.id.item_title);
        return new EventViewHolder(itemView,item_date,item_name);
    }

    public void setItem_date(String data){
        item_date.setText(data);
    }
    public void setItemBg(int res){item_name.setBackgroundResource(res);}
    public void setItem_name(String text){
        item_name.setText(Html.fromHtml(text));
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener=listener;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener!=null){
            onItemClickListener.onItemClick(view);
        }
    }
}
