/*
 * RecyclerView adapter that lists Station items in StationViewHolder rows, showing the arrival
 * time, an HTML label with the station name and transport place, and a meeting-confirmed state.
 * Tapping a row opens a MaterialDialog whose wording depends on the current status. Confirming
 * calls MeetingOut when the status is 1 and MeetingIn otherwise. Both methods post the station id
 * through ActionUtils; on success they flip the status locally and redraw the list, and on failure
 * they show the server message as a centered toast.
 */
package com.evtezo.jinchunagtong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtezo.jinchunagtong.bean.Station;
import com.evtezo.jinchunagtong.holder.StationViewHolder;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.dialog.MaterialDialog;
import com.tp.evtezo.widget.recycler.BaseAdapter;
import com.tp.evtezo.widget.recycler.OnItemClickListener;

public class StationAdapter extends BaseAdapter {
    public StationAdapter(Context mContext, int layoutId, Class dataClass) {
        super(mContext, layoutId, dataClass);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return StationViewHolder.newInstance(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final StationViewHolder holder = (StationViewHolder) viewHolder;

        final Station station = (Station) dataList.get(position);
        // The arrival time is formatted as month and day, then a line break, then hours and
        // minutes.
        holder.setItem_date(TimeUtil.longToString(station.getArrivalTime(), "MM月dd日\nHH:mm"));

        String place = "";
        // Transport codes 1 to 5 map to place names; any other code leaves place empty, so the
        // label shows only the name and a line break.
        switch(station.getTransport()) {
            case 1: place = "天津站"; break;
            case 2: place = "西站"; break;
            case 3: place = "南站"; break;
            case 4: place = "北站"; break;
            case 5: place = "机场"; break;
        }

        // The markup puts the name in a large heading and the place on the next line in small
        // text; setItem_name receives the raw HTML string.
        StringBuffer sb = new StringBuffer();
        sb.append("<h style=\"font-size: 128px;\">");
        sb.append(station.getName());
        sb.append("</h>");
        sb.append("<span style=\"font-size: 14px;\">");
        sb.append("<br/>" + place);
        sb.append("</span>");

        holder.setItem_name(sb.toString());

        // Only status 1 counts as confirmed; every other value shows as unconfirmed.
        holder.setItemSureState(station.getStatus() == 1);

        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View v) {
                final MaterialDialog dialog = new MaterialDialog(mContext);

                String title;
                String msg;

                // The status is read at tap time, so the dialog reflects any earlier confirm or
                // cancel that succeeded.
                if (station.getStatus() == 1) {
                    title = "撤销确认会面";
                    msg = "\n    点击确定后撤销确认会面。\n";
                } else {
                    title = "会面";
                    msg = "\n    点击确定后将确认会面。\n";
                }

                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The status is checked again when the button is pressed, choosing cancel
                        // for 1 and confirm for any other value.
                        if (station.getStatus() == 1) {
                            MeetingOut(station);
                        } else {
                            MeetingIn(station);
                        }
                        // The dialog closes at once; the request result arrives later through the
                        // OnResponse callbacks.
                        dialog.dismiss();
                    }
                });

                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setTitle(title);
                dialog.setMessage(msg);
                dialog.show();
            }
        });
    }

    /**
     * 确认会面，成功后将状态置为已会面
     */
    private void MeetingIn(final Station station) {

        // ActionUtils is obtained for the Context cast to Controller, so this adapter must be
        // built with a Controller as its context.
        final ActionUtils mActionUtils = ActionUtils.getInstance((Controller) mContext);
        // The arguments are the callbacks, NoData as the response type, the false flag, the
        // confirm endpoint, and then the id key paired with the station id as a string.
        mActionUtils.request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                // Only the in-memory station changes; notifyDataSetChanged rebinds every row so
                // the sure state and the next dialog text update.
                station.setStatus(1);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(mContext, msg, Gravity.CENTER);
            }
        }, NoData.class, false,
                "http://www.contest-site.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=confirmMeeting", "id",
                ""+station.getId());
    }

    /**
     * 撤销确认会面，成功后将状态置为未会面
     */
    private void MeetingOut(final Station station) {

        final ActionUtils mActionUtils = ActionUtils.getInstance((Controller) mContext);
        mActionUtils.request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                // Success sets the status back to 0, which the click handler then treats as
                // unconfirmed and offers to confirm again.
                station.setStatus(0);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(mContext, msg, Gravity.CENTER);
            }
        }, NoData.class, false,
                "http://www.contest-site.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=cancelConfirmMeeting", "id",
                ""+station.getId());
    }
}
