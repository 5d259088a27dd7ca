/*
 * Hosts the trip screen as two tabbed pages, TripOneController and TripTwoController, inside a
 * pager. Before the views are built it initializes the Baidu map SDK with the application context
 * and requests the trip information. init then sets the toolbar, builds a fragment adapter holding
 * both pages with their titles, and binds the tab strip to the pager.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.ui.fc.TripOneController;
import com.evtezo.jinchunagtong.ui.fc.TripTwoController;
import com.evtezo.jinchunagtong.utils.HttpUtils;
import com.evtezo.jinchunagtong.widget.ParentViewPager;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.smarttablayout.SmartTabLayout;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItems;

@C(Layout = R.layout.c_trip)
public class TripController extends BaseController {

    private SmartTabLayout TT_tab;
    private ParentViewPager TT_viewpager;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Runs in beforeInitView, ahead of init, so the map SDK is initialized before either page
        // is created.
        SDKInitializer.initialize(getApplicationContext());
        /*请求行程信息*/
        HttpUtils.getTripInfo(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back,R.string.home_item_9_2);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),FragmentPagerItems.with(this)
                .add(R.string.home_item_9_2_1,TripOneController.class)
                .add(R.string.home_item_9_2_2,TripTwoController.class)
                .create());
        TT_viewpager.setAdapter(adapter);
        // Must follow setAdapter, because the tab layout takes its tabs and titles from the
        // pager's adapter.
        TT_tab.setViewPager(TT_viewpager);
    }
}
