package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.ui.fc.EventOneController;
import com.evtezo.jinchunagtong.ui.fc.EventThreeController;
import com.evtezo.jinchunagtong.ui.fc.EventTwoController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.smarttablayout.SmartTabLayout;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItems;

@C(Layout = R.layout.c_event)
public class EventController extends BaseController {

    private SmartTabLayout TT_tab;
    private ViewPager TT_viewpager;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_2);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.event_tab_1, EventOneController.class)
                .add(R.string.event_tab_2, EventTwoController.class)
                .add(R.string.event_tab_3, EventThreeController.class)
                .create());

        TT_viewpager.setAdapter(adapter);

        TT_tab.setViewPager(TT_viewpager);
    }
}
