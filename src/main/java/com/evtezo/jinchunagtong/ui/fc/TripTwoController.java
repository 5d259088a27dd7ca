/*
 * Shows the current trip's stay place, position, meal list and a map marker on one page of the
 * trip screens. HttpUtils.getTripInfo stores the trip in AppContext and then sends a signal to
 * this controller's TAG with the INIT_VIEW action. handleSignal reacts by reading that stored trip
 * and rebuilding the views. The map view's lifecycle is driven from onResume, onPause and
 * onDestroy.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Trip;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseFController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.util.DisplayUtils;
import com.tp.evtezo.util.TimeUtil;

/**
 * 住宿就餐
 */
@C(Layout = R.layout.fc_trip_two)
public class TripTwoController extends BaseFController {
    /**
     * Signal target name. HttpUtils.getTripInfo sends to the same text as a literal, so the two
     * must change together.
     */
    public static final String TAG = "TripTwoController";

    private TextView TT_stay_place, TT_position;
    private LinearLayout TT_meals;
    private MapView TT_map;

    @Override
    @S(name = TAG)
    public boolean handleSignal(Signal signal) {
        // A null signal or any other action only passes through to the base handler.
        if (signal != null && TripOneController.INIT_VIEW.equals(signal.action)) {
            initView(AppContext.getInstance().getTrip());
        }
        return super.handleSignal(signal);
    }

    private void initView(Trip trip) {
        if (trip == null) return;
        TT_stay_place.setText(trip.getStayPlace());
        TT_position.setText(trip.getPosition());
        // Cleared first so that a repeated INIT_VIEW does not add a second copy of the meal rows.
        TT_meals.removeAllViews();
        if (trip.getMealPlace() != null) {
            int pad = DisplayUtils.dip2px(getActivity(), 4);
            for (Trip.MealPlaceEntity meal : trip.getMealPlace()) {
                TextView tv = new TextView(getActivity());
                tv.setPadding(0, pad, 0, pad);
                tv.setText(meal.getCategory() + "  " + meal.getPlace() + "\n" + meal.getPosition()
                        + "  " + TimeUtil.longToString(meal.getTime(), "MM-dd HH:mm"));
                TT_meals.addView(tv);
            }
        }
        // Without a usable coordinate the marker falls back to latitude 0, longitude 0. The text
        // holds longitude first: "116.4,39.9" puts the marker at latitude 39.9, longitude 116.4.
        LatLng ll = new LatLng(0, 0);
        if (trip.getMLongitudes() != null && trip.getMLongitudes().contains(",")) {
            String[] l = trip.getMLongitudes().split(",");
            ll = new LatLng(Double.parseDouble(l[1]), Double.parseDouble(l[0]));
        }
        BaiduMap map = TT_map.getMap();
        // Removes the previous trip's marker before the new one is added.
        map.clear();
        map.addOverlay(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark)).zIndex(9));
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLngBounds.Builder().include(ll).build().getCenter()));
    }

    @Override
    public void onResume() {
        TT_map.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        TT_map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        TT_map.onDestroy();
        super.onDestroy();
    }
}
