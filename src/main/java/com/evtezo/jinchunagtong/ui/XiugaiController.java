/*
 * Edits an existing trip and sends the changes to the server. handleSignal receives the Trip in
 * objectValue, and init reads it directly, so that signal must arrive before init. init fills in
 * the train number, head count, date and boarding-station spinner. The spinner leaves out the
 * first station, and a picker dialog sets the arrival time. Submitting copies the fields into the
 * Trip and posts them. On success the returned trip is stored in AppContext and sent to
 * TripOneController before the controller closes.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Trip;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.dialog.MaterialDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@C(Layout = R.layout.c_xiugai)
public class XiugaiController extends BaseController{

    public static final String TAG = "XiugaiController";
    private EditText TT_checi,TT_count;
    private TextView TT_time;
    private Spinner TT_chezhan;

    private Trip trip;

    /**
     * Filled from the edit fields at submit time, and both are sent as strings.
     */
    private String transportNum = "",peopleNum = "";
    /**
     * Seeded from the trip in init and replaced by the picker's value (the parsed time divided by
     * 1000).
     */
    private long arrivalTime = 0;
    /**
     * Index into AppContext.STATIONS, which starts at 1 because entry 0 is left out of the
     * spinner.
     */
    private int transport = 0;/*上车站点*/

    private void xiugai() {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<Trip>() {
            @Override
            public void onSucceed(Trip data) {
                // The server's copy of the trip replaces the app-wide one, so later screens see
                // what was actually saved.
                AppContext.getInstance().setTrip(data);
                SignalManager.sendSignal(new Signal.Bulider().setTarget("TripOneController").setObjectValue(data).Build());/*刷新至我的行程*/
                popController();
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure the dialog closes and the user stays on the edit screen; the local
                // trip keeps the edited values.
                hideWaitDialog();
                ToastUtil.toast(XiugaiController.this,msg,Gravity.CENTER);
            }
        }, Trip.class, false, "http://www.api-host.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=updateTripInfo"
                ,"uid", AppContext.getInstance().getCurrentUser().getUid()
                ,"transportNum",transportNum
                ,"peopleNum",peopleNum
                ,"arrivalTime",arrivalTime+""
                ,"transport",transport+"");
    }

    @S(name = "XiugaiController")
    @Override
    public boolean handleSignal(Signal signal) {
        // A signal without an object leaves any earlier trip unchanged. Any object carried is cast
        // to Trip.
        if (signal != null && signal.objectValue != null)
            trip = (Trip) signal.objectValue;
        return super.handleSignal(signal);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back,"修改行程");

        TT_checi.setText(trip.getTransportNum());
        TT_count.setText(trip.getPeopleNum());
        TT_time.setText(TimeUtil.longToString(trip.getArrivalTime(),"yyyy-MM-dd"));
        arrivalTime = trip.getArrivalTime();
        // The list is one shorter than STATIONS and shifted by one: with 5 stations, stations[0]
        // is STATIONS[1] and stations[3] is STATIONS[4].
        String[] stations = new String[AppContext.STATIONS.length - 1];
        for (int i = 0;i < stations.length;i ++){
            stations[i] = AppContext.STATIONS[i + 1];/*去除发起点*/
        }
        TT_chezhan.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,stations));
        TT_chezhan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts a spinner position back to a STATIONS index: position 0 gives transport
                // 1.
                transport = position + 1;/*上车站点位置*/
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The reverse mapping: a stored transport of 3 selects position 2. The field transport
        // stays 0 until onItemSelected fires.
        TT_chezhan.setSelection(trip.getTransport() - 1);/*上车站点默认*/
        // 通过Calendar获取系统时间
        final Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
        Date mDate = new Date();
        mCalendar.setTime(mDate);
        final int mYear;
        final int mMonth;
        final int mDay;
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        TT_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog dialog = new MaterialDialog(XiugaiController.this);
                dialog.setTitle("选择时间");
                View contentView = getLayoutInflater().inflate(R.layout.v_time_picker, null);
                final TimePicker timepicker = (TimePicker) contentView.findViewById(R.id.v_time_picker);
                final DatePicker datepicker = (DatePicker) contentView.findViewById(R.id.v_date_picker);
                timepicker.setIs24HourView(true); // 设置24小时制
                dialog.setContentView(contentView);
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months are zero-based, hence the +1, and no part is
                        // zero-padded. For example, month index 2 with minute 5 gives "...-3-...
                        // HH:5".
                        String time = datepicker.getYear() + "-" + (datepicker.getMonth() + 1) + "-"
                                + datepicker.getDayOfMonth() + " " + timepicker.getCurrentHour() + ":"
                                + timepicker.getCurrentMinute();
                        // The label now shows both date and time, whereas init showed only the
                        // date.
                        TT_time.setText(time);
                        L.e("Chose","time --> " + time);
                        L.e("Chose","long --> " + TimeUtil.stringToLong(time,"yyyy-MM-dd HH:mm")/1000);
                        // Dividing by 1000 gives the unit this field carries into the request and
                        // into the trip at submit.
                        arrivalTime = TimeUtil.stringToLong(time,"yyyy-MM-dd HH:mm") / 1000;/*时间戳*/
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_xiugai, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit fields are read first and copied into the trip; xiugai then reads the same
        // fields to build the request.
        if (item.getItemId() == R.id.action_submit) {
            showWaitDialog("请稍后...", false);
            transportNum = TT_checi.getText().toString();
            peopleNum = TT_count.getText().toString();
            // The shared trip object is changed before the server answers, so it holds the edits
            // even if the request fails.
            trip.setTransportNum(transportNum);
            trip.setPeopleNum(peopleNum);
            trip.setArrivalTime(arrivalTime);
            trip.setTransport(transport);
            xiugai();
        }
        return super.onOptionsItemSelected(item);
    }
}
