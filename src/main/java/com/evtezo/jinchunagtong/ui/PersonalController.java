package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;

/**
 * 个人中心
 */
@C(Layout = R.layout.c_personal)
public class PersonalController extends BaseController implements View.OnClickListener {

    private TextView TT_name, TT_trip, TT_password, TT_logout;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.personal);
        TT_name.setText(AppContext.getInstance().getCurrentUser().getName());
        TT_trip.setOnClickListener(this);
        TT_password.setOnClickListener(this);
        TT_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_trip:
                pushController(TripController.class);
                break;
            case R.id.ui_password:
                pushController(UpdatePassword.class);
                break;
            case R.id.ui_logout:
                AppContext.getInstance().logout(this);
                break;
        }
    }
}
