/*
 * RecyclerView adapter that shows Event items from the BaseAdapter data list, inflating layoutId
 * into EventViewHolder rows. Each row shows the event's place in the date slot and its title.
 * Tapping a row sends a Signal aimed at DetailController with the title and a content path built
 * from the event id, then starts DetailController as an activity.
 */
package com.evtezo.jinchunagtong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Event;
import com.evtezo.jinchunagtong.holder.EventViewHolder;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.widget.recycler.BaseAdapter;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class EventAdapter extends BaseAdapter {

    public EventAdapter(Context mContext, int layoutId, Class dataClass) {
        super(mContext, layoutId, dataClass);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return EventViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final EventViewHolder holder = (EventViewHolder) viewHolder;

        final Event event = (Event) dataList.get(position);

        holder.setItem_date(event.getPlace());

        // Position modulo 3 picks the background, so positions 0 and 3 are green, 1 and 4 blue,
        // and 2 and 5 pink.
        switch(position%3) {
            case 0: holder.setItemBg(R.mipmap.bg_green); break;
            case 1: holder.setItemBg(R.mipmap.bg_blue); break;
            case 2: holder.setItemBg(R.mipmap.bg_pink); break;
        }

        holder.setItem_name(event.getTitle());

        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View v) {
                // The signal goes out before the activity starts. The path is relative: for
                // example, id 7 gives /jct/index.php/Jct/Index/content/cate/18/id/7.
                SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                        .setAction(event.getTitle())
                        .setObjectValue("/jct/index.php/Jct/Index/content/cate/18/id/"+event.getId())
                        .Build());

                mContext.startActivity(new Intent(mContext, DetailController.class));
            }
        });
    }
}
