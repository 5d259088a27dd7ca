/*
 * Shows the current user's trip: transport number, people count, arrival time, station, up to two
 * volunteers with SMS and call icons, a meeting-confirmation button and a map marker. init calls
 * HttpUtils.getTripInfo with the host activity and draws nothing itself. Views are filled in
 * handleSignal, which takes a Trip from a signal's object value or, on the INIT_VIEW action, from
 * AppContext, and then runs initView and initMap. Confirming a meeting posts the user's uid and
 * saves the updated trip in AppContext. The edit icon sends the trip to XiugaiController.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.evtezo.jinchunagtong.ui.XiugaiController;
import com.evtezo.jinchunagtong.utils.HttpUtils;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.controller.AController;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.TimeUtil;

/**
 * 行程安排
 */
@C(Layout = R.layout.fc_trip_one)
public class TripOneController extends BaseFController implements View.OnClickListener {
    public static final String TAG = "TripOneController";
    /**
     * This action value makes handleSignal reload the trip cached in AppContext instead of reading
     * one from the signal.
     */
    public static final String INIT_VIEW = "INIT_VIEW";

    private Button TT_sure;//没有为默认，有为已见面，选中状态更改

    private LinearLayout TT_person1;//志愿者1
    private TextView TT_name1;
    private ImageView TT_sms1;
    private ImageView TT_call1;

    private LinearLayout TT_person2;//志愿者2
    private TextView TT_name2;
    private ImageView TT_sms2;
    private ImageView TT_call2;

    private ImageView TT_xiugai;//修改详情

    private TextView TT_banci;//班次
    private TextView TT_count;//接机人数
    private TextView TT_time;//到达时间
    private TextView TT_station;
    private MapView TT_map;//地图

    private BaiduMap mMap;
    /**
     * The marker icon is created once per instance, reused by every initMap redraw and recycled in
     * onDestroy.
     */
    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark);

    /**
     * This field is static, so it holds the last signal received by any instance of this class.
     */
    private static Signal signal;
    private Trip trip;

    @Override
    @S(name = TAG)
    public boolean handleSignal(Signal signal) {
        TripOneController.signal = signal;

        // Any signal with an object value must carry a Trip, or the cast throws
        // ClassCastException.
        if (signal != null && signal.objectValue != null) {
            this.trip = (Trip) signal.objectValue;
            initView();
            initMap();
        }
        if (signal != null && signal.action != null) {
            // If a signal has both an object value and INIT_VIEW, both blocks run and the
            // AppContext trip is the one left on screen.
            if (signal.action.equals(INIT_VIEW)) {
                this.trip = AppContext.getInstance().getTrip();
                // With no cached trip, the views keep whatever they showed before.
                if (this.trip != null) {
                    initView();
                    initMap();
                }
            }
        }

        return super.handleSignal(signal);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        HttpUtils.getTripInfo((AController) getActivity());
    }

    private void initView() {
        initJiao();
        // Volunteer 0 is read whenever the list is non-null, so a non-null list must hold at least
        // one entry.
        if (trip.getVolunteer() != null) {
            TT_name1.setText(this.trip.getVolunteer().get(0).getName());
            // The second volunteer row and its icon listeners are set up only when there are two
            // or more volunteers.
            if (this.trip.getVolunteer().size() > 1) {
                TT_person2.setVisibility(View.VISIBLE);
                TT_name2.setText(this.trip.getVolunteer().get(1).getName());
                TT_sms2.setOnClickListener(this);
                TT_call2.setOnClickListener(this);
            } else {
                TT_person2.setVisibility(View.GONE);
            }
            TT_sms1.setOnClickListener(this);
            TT_call1.setOnClickListener(this);
        } else {
            TT_person1.setVisibility(View.GONE);
            TT_person2.setVisibility(View.GONE);
        }

        // hmStatus 1 shows the button selected, labelled as met and not clickable. Any other value
        // leaves it ready to confirm.
        if (trip.getHmStatus() == 1) {
            TT_sure.setSelected(true);
            TT_sure.setText("已会面");
            TT_sure.setClickable(false);
        } else {
            TT_sure.setSelected(false);
            TT_sure.setText("确认会面");
            TT_sure.setClickable(true);
        }

        // The trip and button change as soon as the request is issued; the request's callbacks are
        // empty and change nothing.
        TT_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmMeeting();
                trip.setHmStatus(1);
                // Writing the trip back to AppContext keeps the met status for later INIT_VIEW
                // reloads.
                AppContext.getInstance().setTrip(trip);
                TT_sure.setSelected(true);
                TT_sure.setText("已会面");
                TT_sure.setClickable(false);
            }
        });

        TT_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signal carrying the current Trip is sent before XiugaiController is pushed.
                SignalManager.sendSignal(new Signal.Bulider().setTarget("XiugaiController").setObjectValue(trip).Build());
                pushController(XiugaiController.class);
            }
        });
    }

    /**
     * 确认会面
     */
    private void confirmMeeting() {
        // The request body is only the current user's uid, and the response is parsed as NoData.
        ActionUtils.getInstance((Controller) getActivity()).request(
                new ActionUtils.OnResponse() {
                    @Override
                    public void onSucceed(Object data) {
                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }
                }, NoData.class, false, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=competitorComfirmMeeting",
                "uid", AppContext.getInstance().getCurrentUser().getUid()
        );
    }

    /**
     * 初始化班次，站点
     */
    private void initJiao() {
        TT_banci.setText(trip.getTransportNum());
        TT_count.setText(trip.getPeopleNum());
        // The arrival time is a long formatted to minute precision.
        TT_time.setText(TimeUtil.longToString(trip.getArrivalTime(), "yyyy-MM-dd HH:mm"));
        // The transport value is used directly as an index into AppContext.STATIONS, so it must
        // lie within that array's bounds.
        TT_station.setText(AppContext.STATIONS[trip.getTransport()]);
    }

    private void initMap() {
        mMap = TT_map.getMap();
        LatLng ll = null;
        // The value holds "longitude,latitude" and LatLng takes latitude first, so "120.5,30.2"
        // gives LatLng(30.2, 120.5). A null or empty value places the marker at (0, 0).
        if (trip.getLongitudes() != null && !trip.getLongitudes().equals("")) {
            L.e(L.TAG, "ll --> " + trip.getLongitudes());
            String[] l = trip.getLongitudes().split(",");
            ll = new LatLng(Double.parseDouble(l[1]), Double.parseDouble(l[0]));
        } else {
            ll = new LatLng(0, 0);
        }

        // Clearing first removes the previous marker, so repeated signals leave a single marker.
        mMap.clear();
        mMap.addOverlay(new MarkerOptions().position(ll).icon(markerIcon).zIndex(9));
        //移动到mark的中心点
        mMap.setMapStatus(MapStatusUpdateFactory
                .newLatLng(new LatLngBounds.Builder().include(ll).build().getCenter()));
    }

    /**
     * 志愿者点击监听
     */
    @Override
    public void onClick(View v) {
        // Phones default to empty strings, so a missing number yields a bare "smsto:" or "tel:"
        // URI.
        Intent it = new Intent();
        String phone1 = "";
        String phone2 = "";
        if (this.trip.getVolunteer() != null) {
            if (this.trip.getVolunteer().get(0) != null) {
                if (this.trip.getVolunteer().get(0).getPhone() != null) {
                    phone1 = this.trip.getVolunteer().get(0).getPhone();
                }
            }
            if (this.trip.getVolunteer().size() > 1) {
                if (this.trip.getVolunteer().get(1) != null) {
                    if (this.trip.getVolunteer().get(1).getPhone() != null) {
                        phone2 = this.trip.getVolunteer().get(1).getPhone();
                    }
                }
            }
        }
        // SMS icons use ACTION_SENDTO with an smsto URI. Call icons use ACTION_CALL with a tel
        // URI, which on Android needs the CALL_PHONE permission.
        switch (v.getId()) {
            case R.id.fc_sms1:
                it.setAction(Intent.ACTION_SENDTO);
                it.setData(Uri.parse("smsto:" + phone1));
                break;
            case R.id.fc_call1:
                it.setAction(Intent.ACTION_CALL);
                it.setData(Uri.parse("tel:" + phone1));
                break;
            case R.id.fc_sms2:
                it.setAction(Intent.ACTION_SENDTO);
                it.setData(Uri.parse("smsto:" + phone2));
                break;
            case R.id.fc_call2:
                it.setAction(Intent.ACTION_CALL);
                it.setData(Uri.parse("tel:" + phone2));
                break;
        }
        getActivity().startActivity(it);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed and the icon recycled before super.onDestroy runs.
        TT_map.onDestroy();
        markerIcon.recycle();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The map view is resumed and paused before the super call, the opposite order to the
        // WebView controller.
        TT_map.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        TT_map.onPause();
        super.onPause();
    }


}
