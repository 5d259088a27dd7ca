package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Message;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.util.ToastUtil;

/**
 * 消息详情，读取后服务器将其标为已读
 */
@C(Layout = R.layout.c_message_detail)
public class MessageDetailController extends BaseController {

    private TextView TT_title, TT_time, TT_content;
    private String id;

    @Override
    @S(name = "MessageDetail")
    public boolean handleSignal(Signal signal) {
        if (signal.action != null) id = signal.action;
        return super.handleSignal(signal);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.message_detail);
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<Message>() {
            @Override
            public void onSucceed(Message data) {
                TT_title.setText(data.getTitle());
                TT_time.setText(TimeUtil.longToString(data.getCreate_time(), "yyyy-MM-dd HH:mm"));
                TT_content.setText(data.getContent());
                SignalManager.sendSignal(new Signal.Bulider().setTarget("MessageController").setIntValue(-1).Build());
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(MessageDetailController.this, msg, Gravity.CENTER);
            }
        }, Message.class, false, Api.API_URL + Api.READ_MESSAGE, "id", id, "uid", AppContext.getInstance().getCurrentUser().getUid());
    }
}
