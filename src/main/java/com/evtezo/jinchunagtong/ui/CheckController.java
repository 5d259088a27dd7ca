package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Check;
import com.evtezo.jinchunagtong.bean.XiaozuAndPlace;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.dialog.MaterialDialog;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

@C(Layout = R.layout.c_check)
public class CheckController extends BaseController {

    private SwipeRecyclerView TT_list;
    private BindAdapter adapter;
    private String uid;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_11);

        uid = AppContext.getInstance().getCurrentUser() == null ? "-1" : AppContext.getInstance().getCurrentUser()
                .getUid();
        adapter = new BindAdapter(this, R.layout.i_check, Check.class, new String[]{
                "name", "xiaozu", "changdi", "time"
        });
        adapter.setDoSomeForView(new BindAdapter.DoSomeForView() {
            @Override
            public void doSome(int i, View v, View itemView) {
                final Check c = (Check) adapter.getDataList().get(i);
                Button btn = (Button) itemView.findViewById(R.id.item_check_btn);
                btn.setText(c.getStatus() == 1 ? "取消签到" : "签到");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        check(c);
                    }
                });
            }
        });
        TT_list.set(adapter, Api.API_URL + Api.CHECK, "uid", uid, "xiaozu", "全部", "changdi", "全部", "time", "全部");

        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<XiaozuAndPlace>() {
            @Override
            public void onSucceed(XiaozuAndPlace data) {
                AppContext.setXIAOZU(data.getMatchCate());
                AppContext.setCHANGDI(data.getPlace());
                AppContext.setTIME(data.getMatchtime());
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(CheckController.this, msg, Gravity.CENTER);
            }
        }, XiaozuAndPlace.class, false, Api.API_URL + Api.XIAOZUANDPLACE);
    }

    private void check(final Check c) {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                c.setStatus(c.getStatus() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(CheckController.this, msg, Gravity.CENTER);
            }
        }, NoData.class, false, Api.API_URL + (c.getStatus() == 1 ? Api.CHECK_OUT : Api.CHECK_IN), "id", "" + c.getId());
    }

    private void showDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("筛选");
        View view = getLayoutInflater().inflate(R.layout.v_check_dialog, null);
        final Spinner xiaozu = spinner(view, R.id.v_xiaozu, AppContext.getXIAOZU());
        final Spinner changdi = spinner(view, R.id.v_changdi, AppContext.getCHANGDI());
        final Spinner time = spinner(view, R.id.v_time, AppContext.getTIME());
        view.findViewById(R.id.v_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TT_list.select("uid", uid, "xiaozu", value(xiaozu), "changdi", value(changdi), "time", value(time));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private Spinner spinner(View parent, int id, String[] items) {
        Spinner sp = (Spinner) parent.findViewById(id);
        sp.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items));
        return sp;
    }

    private static String value(Spinner sp) {
        return sp.getSelectedItem() == null ? "全部" : sp.getSelectedItem().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_check_filter) {
            showDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
