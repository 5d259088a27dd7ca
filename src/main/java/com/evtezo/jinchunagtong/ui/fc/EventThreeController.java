/*
 * Shows the type 3 match-schedule list, rendered by EventAdapter with the i_event_three row
 * layout. It adds no per-row hook or tap handling.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.os.Bundle;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.adapter.EventAdapter;
import com.evtezo.jinchunagtong.bean.Event;
import com.evtezo.jinchunagtong.common.BaseFController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

/**
 * 比赛日程
 */
@C(Layout = R.layout.fc_event_three)
public class EventThreeController extends BaseFController {
    private SwipeRecyclerView TT_list;
    private String[] times;
    private String[] names;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        times = getResources().getStringArray(R.array.event_time);
        names = getResources().getStringArray(R.array.event_name);

        EventAdapter adapter = new EventAdapter(getActivity(), R.layout.i_event_three, Event.class);
        // This is the same endpoint the other schedule tabs use; only the type value 3 differs.
        TT_list.set(adapter, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Notice&_A=matchProgramList", "type", "3");
    }

}
