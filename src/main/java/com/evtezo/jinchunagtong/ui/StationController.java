/*
 * Lists volunteer meeting entries filtered by three fields that make up the current filter:
 * transport, arrivalTime and name. The search view sets name, and the filter dialog sets transport
 * and arrivalTime. Each change reloads the list through TT_list.select, with the arrival time sent
 * only when it is non-zero. The menu opens the filter dialog or MailController.
 */
package com.evtezo.jinchunagtong.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.adapter.StationAdapter;
import com.evtezo.jinchunagtong.bean.Station;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.widget.dialog.MaterialDialog;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@C(Layout = R.layout.c_station)
public class StationController extends BaseController {

    private SwipeRecyclerView TT_list;
    private SearchView TT_search;
    private MaterialDialog dialog;

    /**
     * Position of the chosen entry in AppContext.STATIONS; 0 until the spinner reports a
     * selection.
     */
    private int transport = 0;
    /**
     * Chosen arrival date in seconds since the epoch; 0 means no date filter and the parameter is
     * left out.
     */
    private long arrivalTime = 0;
    /**
     * Current search text; the empty string is sent when no name filter is set.
     */
    private String name = "";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_10);

        // A click anywhere on the search view expands it for typing.
        TT_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TT_search.setIconified(false);
            }
        });

        StationAdapter adapter = new StationAdapter(this, R.layout.i_station, Station.class);
        // The first load filters by transport only, at its initial value 0.
        TT_list.set(adapter, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=volunteerMeetingList",
                "transport", "" + transport);


        TT_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                name = s;
                // A zero arrivalTime means no date was chosen, so only transport and name are
                // sent.
                if (arrivalTime == 0) {
                    TT_list.select("transport", "" + transport, "name", name);
                } else {
                    TT_list.select("transport", "" + transport, "arrivalTime", "" + arrivalTime, "name", name);
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        TT_search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search clears only the name, while the transport and date filters
                // stay as they were.
                name = "";
                if (arrivalTime == 0) {
                    TT_list.select("transport", "" + transport, "name", name);
                } else {
                    TT_list.select("transport", "" + transport, "arrivalTime", "" + arrivalTime, "name", name);
                }
                return false;
            }
        });
    }

    /**
     * Builds a new filter dialog on every call and replaces the dialog field, so the submit button
     * always dismisses the dialog it belongs to.
     */
    public void initDialog() {
        dialog = new MaterialDialog(this);
        dialog.setTitle("筛选");
        View view = getLayoutInflater().inflate(R.layout.v_station_dialog, null);
        Spinner stationSp = (Spinner) view.findViewById(R.id.v_station);
        final TextView timeTv = (TextView) view.findViewById(R.id.v_time);
        Button btn = (Button) view.findViewById(R.id.v_submit);

        ArrayAdapter stationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                AppContext.STATIONS);
        stationSp.setAdapter(stationAdapter);
        stationSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is stored directly as the transport filter.
                transport = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Today's date is read only to be the date picker's initial value. Calendar.MONTH is
        // zero-based, which is the same convention DatePickerDialog takes.
        Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
        Date mydate = new Date();
        mycalendar.setTime(mydate);
        int year = mycalendar.get(Calendar.YEAR); //获取Calendar对象中的年
        int month = mycalendar.get(Calendar.MONTH);//获取Calendar对象中的月
        int day = mycalendar.get(Calendar.DAY_OF_MONTH);//获取这个月的第几天
        // The placeholder text is set each time the dialog is built, while arrivalTime keeps its
        // old value until submit sees the placeholder and resets it.
        timeTv.setText("全部");
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(StationController.this, new DatePickerDialog
                        .OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The picker's month is zero-based, so i1 = 0 is shown as month 1. Day and
                        // month are not zero-padded and are then parsed with the yyyy-MM-dd
                        // pattern.
                        timeTv.setText(i + "-" + (i1 + 1) + "-" + i2);
                        // TimeUtil returns milliseconds, which are divided by 1000 so the request
                        // carries seconds.
                        arrivalTime = TimeUtil.stringToLong(timeTv.getText().toString(), "yyyy-MM-dd") / 1000;
                        L.e("Station", "arrivalTime long  -->  " + arrivalTime);
                    }
                }, year, month, day).show();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeing the placeholder means no date was picked in this dialog, so the date
                // filter is cleared and left out of the request.
                if (timeTv.getText().toString().equals("全部")) {
                    arrivalTime = 0;
                    TT_list.select("transport", "" + transport, "name", name);
                } else {
                    TT_list.select("transport", "" + transport, "arrivalTime", "" + arrivalTime, "name", name);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_station, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                initDialog();
                break;
            case R.id.action_mail:
                pushController(MailController.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
