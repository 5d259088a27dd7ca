/*
 * Shows the type 2 match-schedule notices in a swipe list, with the same row handling as the type
 * 1 screen. Each row's colour and logo are chosen by position. A tap sends a signal targeted at
 * "DetailController" carrying the title and a category 17 content path, then pushes that
 * controller.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.common.BaseFController;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

/**
 * 比赛日程
 */
@C(Layout = R.layout.fc_event_two)
public class EventTwoController extends BaseFController {
    private SwipeRecyclerView TT_list;

    /**
     * These five colours repeat by row position; row 6 gets the second colour again.
     */
    private int[] viewColors = {
            R.color.color1,
            R.color.color2,
            R.color.color3,
            R.color.color4,
            R.color.color5
    };
    /**
     * There are only three logos, so row 3 shows the first logo again while its colour is still
     * the fourth.
     */
    private int[] logos = {
            R.mipmap.ic_notice_1,
            R.mipmap.ic_notice_2,
            R.mipmap.ic_notice_3
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The adapter is declared final because the anonymous row hook captures it to look up each
        // row's item.
        final BindAdapter adapter = new BindAdapter(getActivity(), R.layout.i_notice, Base.class, new String[]{"title", "update_time"});
        TT_list.set(adapter, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Notice&_A=matchProgramList", "type", "2");

        adapter.setDoSomeForView(new BindAdapter.DoSomeForView() {
            @Override
            public void doSome(int i, View view, final View v) {
                // The item is taken from the adapter's list at the row's position and captured by
                // the click listener below.
                final Base news = (Base) adapter.getDataList().get(i);

                // Example: row i = 11 uses colour index 11 % 5 = 1 and logo index 11 % 3 = 2.
                v.findViewById(R.id.item_v).setBackgroundResource(viewColors[i % viewColors.length]);
                ((ImageView) v.findViewById(R.id.item_logo)).setImageResource(logos[i % logos.length]);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The object value is a relative path built from the item id, e.g. id 9
                        // gives ".../cate/17/id/9", and it is sent before DetailController is
                        // pushed.
                        SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                                .setAction(news.getTitle())
                                .setObjectValue("/jct/index.php/Jct/Index/content/cate/17/id/" + news.getId()).Build());
                        pushController(DetailController.class);
                    }
                });
            }
        });
    }
}
