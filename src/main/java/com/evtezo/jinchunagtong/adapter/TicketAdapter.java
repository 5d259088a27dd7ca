/*
 * RecyclerView adapter for meal Ticket items in TicketViewHolder rows. Each row shows the start
 * date (hidden when it matches the row above, so consecutive tickets on the same day share one
 * header), a meal name from the category, an HTML label with the meal time range, and a background
 * chosen from use state and the current time. Tapping an unused ticket inside its time window
 * sends a Signal to TicketDetailController with the ticket id and picture, then starts that
 * activity; otherwise a centered toast is shown.
 */
package com.evtezo.jinchunagtong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Ticket;
import com.evtezo.jinchunagtong.holder.TicketViewHolder;
import com.evtezo.jinchunagtong.ui.TicketDetailController;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.recycler.BaseAdapter;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class TicketAdapter extends BaseAdapter {

    public TicketAdapter(Context mContext, int layoutId, Class dataClass) {
        super(mContext, layoutId, dataClass);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return TicketViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final TicketViewHolder holder = (TicketViewHolder) viewHolder;
        final Ticket ticket = (Ticket) dataList.get(position);

        holder.setItem_date(TimeUtil.longToString(ticket.getTid_starttime(), "MM月dd日"));


        // Position 0 always shows its date; each later row compares its formatted month and day
        // with the previous item's.
        if (position == 0) {
            holder.setItem_dateVis(true);
        } else if (TimeUtil.longToString(((Ticket)dataList.get(position - 1)).getTid_starttime(), "MM月dd日").equals(TimeUtil.longToString(ticket.getTid_starttime(), "MM月dd日"))) {
            holder.setItem_dateVis(false);
        } else {
            holder.setItem_dateVis(true);
        }

        String name = "";
        // Categories 1 to 3 name breakfast, lunch and dinner tickets; any other value leaves the
        // name empty.
        switch(ticket.getCategory()) {
            case 1: name = "早餐券"; break;
            case 2: name = "午餐券"; break;
            case 3: name = "晚餐券"; break;
        }

        // Times are compared in seconds by dividing currentTimeMillis by 1000. For example, with
        // start 36000 and now 30000 the gap is 6000, which is more than 3600, so the row is green;
        // at now 34000 the gap is 2000, so it falls through to pink.
        if (ticket.getIs_use() == 1) {//已用，置灰
            holder.setItemBg(R.mipmap.bg_gray1);
        } else if (System.currentTimeMillis()/1000 > ticket.getTid_deadtime()) {//过期，置灰
            holder.setItemBg(R.mipmap.bg_gray1);
        } else if ((ticket.getTid_starttime() - System.currentTimeMillis()/1000) > 3600) {//距开始超过一小时，绿色
            holder.setItemBg(R.mipmap.bg_green1);
        } else if (System.currentTimeMillis()/1000 > ticket.getTid_starttime() && System.currentTimeMillis()/1000 < ticket.getTid_deadtime()) {//在用餐时间内，粉色
            holder.setItemBg(R.mipmap.bg_pink1);
        } else holder.setItemBg(R.mipmap.bg_pink1);


        StringBuffer sb = new StringBuffer();
        sb.append("<h style=\"font-size: 128px;\">");
        sb.append(name);
        sb.append("</h>");
        sb.append("<span style=\"font-size: 14px;\">");
        sb.append("<br/>用餐时间：" + TimeUtil.longToString(ticket.getTid_starttime(),"HH:mm") + "~" + TimeUtil.longToString(ticket.getTid_deadtime(),"HH:mm"));
        sb.append("</span>");

        holder.setItem_name(sb.toString());

        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View v) {

                // The checks run in order: the used flag first, then the window from start to
                // deadline inclusive; only a ticket inside that window opens the detail screen.
                if (ticket.getIs_use() == 1) {//已用
                    ToastUtil.toast(mContext, "餐票已过期", Gravity.CENTER);
                } else if (System.currentTimeMillis()/1000 < ticket.getTid_starttime() || System.currentTimeMillis()/1000 > ticket.getTid_deadtime()) {//不在用餐时间内
                    ToastUtil.toast(mContext, "不在用餐时间范围内。", Gravity.CENTER);
                } else {
                    // The ticket id travels as the int value and the picture as the action string;
                    // the signal is sent before the activity starts.
                    SignalManager.sendSignal(new Signal.Bulider().setTarget("TicketDetailController")
                            .setIntValue(ticket.getTid())
                            .setAction(ticket.getPic())
                            .Build());

                    mContext.startActivity(new Intent(mContext, TicketDetailController.class));
                }
            }
        });
    }
}
