/*
 * Sends the user name, password and a device id to the login endpoint. On success it stores the
 * returned user, registers a push alias and moves to the main screen. onClick checks that both
 * fields are non-empty before doLogin runs. The other two links open password recovery or enter
 * the main screen as a guest without logging in.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.User;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.util.Toolkit;

import java.util.Set;

@C(Layout = R.layout.c_login)
/**
 * 登录的Controller
 */
public class LoginController extends BaseController implements View.OnClickListener {

	private EditText TT_username;
	private EditText TT_password;
	private Button TT_login;
	private TextView TT_forget_password;
	private TextView TT_am_tourist;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		TT_username.requestFocus();
		TT_login.setOnClickListener(this);
		TT_forget_password.setOnClickListener(this);
		TT_am_tourist.setOnClickListener(this);
	}

	private void doLogin() {
		ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<User>() {
			@Override
			public void onSucceed(User data) {
				AppContext.getInstance().setCurrentUser(data);
				// The alias is device id, underscore, user id, e.g. "abc_42"; the user id is read
				// back from AppContext right after being set above.
				final String tag = Toolkit.getPhoneUniqueId(LoginController.this) + "_" + AppContext.getInstance().getCurrentUser().getUid();
				JPushInterface.setAlias(LoginController.this, tag, new TagAliasCallback() {
					@Override
					public void gotResult(int i, String s, Set<String> set) {
						// A non-zero result code triggers one retry with the same alias and no
						// callback, so it is never retried a second time.
						if (i != 0) {
							JPushInterface.setAlias(LoginController.this, tag, null);
						}
						L.e("APP", "i " + i);
						L.e("APP", "s " + s);
					}
				});
				// The main screen is pushed before this one is popped, so login is not kept behind
				// it.
				pushController(MainController.class);
				popController();
			}

			@Override
			public void onFailed(String msg, int code) {
				// Shows the server's message; the fields keep their text for another try.
				ToastUtil.toast(LoginController.this, msg, Gravity.CENTER);
			}
		}, User.class, false, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Person&_A=login", "u", TT_username.getText().toString(), "p", TT_password.getText().toString(), "deviceNum", Toolkit.getPhoneUniqueId(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_login:
			if (TextUtils.isEmpty(TT_username.getText().toString())) {
				ToastUtil.toast(this, getString(R.string.emptey_username), Gravity.CENTER);
				return;
			}
			if (TextUtils.isEmpty(TT_password.getText().toString())) {
				ToastUtil.toast(this, getString(R.string.empty_password), Gravity.CENTER);
				return;
			}
			doLogin();
			break;
		case R.id.ui_forget_password:
			pushController(FindPasswordController.class);
			break;
		case R.id.ui_am_tourist:
			// Unlike a successful login, this leaves the login screen in place under the main
			// screen.
			pushController(MainController.class);
			break;

		default:
			break;
		}
	}
}
