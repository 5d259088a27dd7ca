/*
 * Changes the user's password from a form with old, new and confirm fields. Pressing the menu's
 * submit item validates the form in order: old password present, both new fields present, then new
 * and confirm equal. Only when all three checks pass does it store the values in fields, show a
 * wait dialog and post them. On success a toast is shown and the controller closes. On failure the
 * server message is shown and the form stays open.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.util.ToastUtil;

@C(Layout = R.layout.c_update_password)
public class UpdatePassword extends BaseController {

    private EditText TT_old_password,TT_new_password,TT_sure_password;
    /**
     * Filled by onOptionsItemSelected just before updatePassword reads them, so updatePassword
     * must not be called before that.
     */
    private String oldPassword,newPassword;

    private void updatePassword() {
        ActionUtils.getInstance(this)
                .request(new ActionUtils.OnResponse() {
                    @Override
                    public void onSucceed(Object data) {
                        // Both callbacks close the non-cancelable dialog opened in
                        // onOptionsItemSelected.
                        hideWaitDialog();
                        ToastUtil.toast(UpdatePassword.this, "修改密码成功!。", Gravity.CENTER);
                        popController();
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        hideWaitDialog();
                        ToastUtil.toast(UpdatePassword.this,msg,Gravity.CENTER);
                    }
                }, NoData.class, false, "http://www.api-host.example/jct/api.php?_R=Modules&_M=JDI&_C=Person&_A=updatePassword"
                        , "newPassword", newPassword
                        , "oldPassword", oldPassword);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back,"修改密码");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_xiugai, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                oldPassword = TT_old_password.getText().toString();
                // TextUtils.isEmpty only rejects null or a zero-length string, so a password of
                // spaces passes.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.toast(this,"旧密码不能为空",Gravity.CENTER);
                    // Every early return still delegates to super, just like the normal path.
                    return super.onOptionsItemSelected(item);
                }
                newPassword = TT_new_password.getText().toString();
                String surePassword = TT_sure_password.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(surePassword)) {
                    ToastUtil.toast(this,"新密码不能为空",Gravity.CENTER);
                    return super.onOptionsItemSelected(item);
                }
                // The comparison is exact and case-sensitive: for example "abc" and "abd" stop
                // here and send no request.
                if (!newPassword.equals(surePassword)) {
                    ToastUtil.toast(this,"新密码和确认密码不一致。",Gravity.CENTER);
                    return super.onOptionsItemSelected(item);
                }
                showWaitDialog("请稍后...",false);
                updatePassword();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
