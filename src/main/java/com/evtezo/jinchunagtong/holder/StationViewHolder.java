/*
 * Binds a station row with a date, an HTML-formatted name and a confirm button. newInstance looks
 * up the three views, and the four-argument constructor routes the button's clicks to onClick,
 * which passes only button taps to the OnItemClickListener. setItemSureState keeps the button's
 * selected state and its label in step.
 */
package com.evtezo.jinchunagtong.holder;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.tp.evtezo.widget.recycler.BaseViewHolder;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class StationViewHolder extends BaseViewHolder implements View.OnClickListener{
    private TextView item_date,item_name;
    private Button item_sure;
    private OnItemClickListener onItemClickListener;

    /**
     * Binds no child views, so the setters need a holder made by newInstance or the four-argument
     * constructor.
     */
    public StationViewHolder(View itemView) {
        super(itemView);
    }

    public StationViewHolder(View itemView,TextView item_date,TextView item_name,Button item_sure) {
        super(itemView);
        this.item_date=item_date;
        this.item_name=item_name;
        this.item_sure=item_sure;
        this.item_sure.setOnClickListener(this);
    }

    public static StationViewHolder newInstance(View itemView){
        TextView item_date= (TextView) itemView.findViewById(R.id.item_date);
        TextView item_name= (TextView) itemView.findViewById(R.id.item_name);
        Button item_sure= (Button) itemView.findViewById(R.id.item_sure);
        return new StationViewHolder(itemView,item_date,item_name,item_sure);
    }

    public void setItem_date(String data){
        item_date.setText(data);
    }

    public void setItem_name(String name){
        item_name.setText(Html.fromHtml(name));
    }

    /**
     * Selected state and label change together, so a drawable keyed on the selected state matches
     * the text. true gives the first label and false gives the second.
     */
    public void setItemSureState(boolean isSure){
        item_sure.setSelected(isSure);
        item_sure.setText(isSure?"撤销":"确认会面");
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener=listener;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener!=null){
            if (view.getId()==R.id.item_sure)
            onItemClickListener.onItemClick(view);
        }
    }
}
