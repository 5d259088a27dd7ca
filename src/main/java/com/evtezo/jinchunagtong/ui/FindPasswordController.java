package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.util.ToastUtil;

/**
 * 找回密码的Controller
 */
@C(Layout = R.layout.c_find_password)
public class FindPasswordController extends BaseController implements View.OnClickListener {

    private EditText TT_phone, TT_code, TT_password, TT_sure_password;
    private Button TT_get_code, TT_submit;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.find_password);
        TT_get_code.setOnClickListener(this);
        TT_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = TT_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.empty_phone));
            return;
        }
        if (view.getId() == R.id.ui_get_code) {
            request(getString(R.string.code_sent), false, Api.API_URL + Api.VER, "phone", phone);
            return;
        }
        String code = TT_code.getText().toString();
        String password = TT_password.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.empty_code));
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(TT_sure_password.getText().toString())) {
            toast(getString(R.string.empty_password));
        } else if (!password.equals(TT_sure_password.getText().toString())) {
            toast(getString(R.string.password_not_same));
        } else {
            showWaitDialog("请稍后...", false);
            request(getString(R.string.find_password_ok), true, Api.API_URL + Api.FIND_PASSWORD,
                    "phone", phone, "verify", code, "password", password);
        }
    }

    private void request(final String okMsg, final boolean back, String url, String... kv) {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                hideWaitDialog();
                toast(okMsg);
                if (back) popController();
            }

            @Override
            public void onFailed(String msg, int code) {
                hideWaitDialog();
                toast(msg);
            }
        }, NoData.class, false, url, kv);
    }

    private void toast(String msg) {
        ToastUtil.toast(this, msg, Gravity.CENTER);
    }
}
