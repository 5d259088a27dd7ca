/*
 * Binds a ticket row with a date and an HTML-formatted name. newInstance finds the two text views,
 * and the three-argument constructor registers the name view for clicks, which onClick hands to
 * the OnItemClickListener when one is set. setItem_dateVis and setItemBg adjust the date and name
 * views for each row.
 */
package com.evtezo.jinchunagtong.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.tp.evtezo.widget.recycler.BaseViewHolder;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class TicketViewHolder extends BaseViewHolder implements View.OnClickListener{
    private TextView item_date,item_name;
    private OnItemClickListener onItemClickListener;

    /**
     * Binds no child views, so the setters need a holder from newInstance or the three-argument
     * constructor.
     */
    public TicketViewHolder(View itemView) {
        super(itemView);
    }

    public TicketViewHolder(View itemView,TextView item_date,TextView item_name) {
        super(itemView);
        this.item_date=item_date;
        this.item_name=item_name;
        this.item_name.setOnClickListener(this);
    }

    public static TicketViewHolder newInstance(View itemView){
        TextView item_date= (TextView) itemView.findViewById(R.id.item_date);
        TextView item_name= (TextView) itemView.findViewById(R.id.item_name);
        return new TicketViewHolder(itemView,item_date,item_name);
    }

    public void setItem_date(String data){
        item_date.setText(data);
    }
    /**
     * Hides with INVISIBLE rather than GONE, so the date keeps its space and the name stays where
     * it is.
     */
    public void setItem_dateVis(boolean vis){
        item_date.setVisibility(vis?View.VISIBLE:View.INVISIBLE);
    }
    public void setItemBg(int res){
        item_name.setBackgroundResource(res);
    }

    public void setItem_name(String name){
        item_name.setText(Html.fromHtml(name));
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
