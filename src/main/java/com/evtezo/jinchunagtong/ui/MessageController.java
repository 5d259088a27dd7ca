package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Message;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.TimeUtil;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

/**
 * 我的消息
 */
@C(Layout = R.layout.c_message)
public class MessageController extends BaseController {

    private SwipeRecyclerView TT_list;
    private BindAdapter adapter;

    @Override
    @S(name = "MessageController")
    public boolean handleSignal(Signal signal) {
        if (signal.intValue == -1 && adapter != null) {
            TT_list.onRefresh();
        }
        return super.handleSignal(signal);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.message);
        adapter = new BindAdapter(this, R.layout.i_message, Message.class, new String[]{"title", "create_time", "is_read"});
        adapter.setDoSomeForView(new BindAdapter.DoSomeForView() {
            @Override
            public void doSome(int position, View v, View convertView) {
                final Message message = (Message) adapter.getDataList().get(position);
                if (v.getId() == R.id.item_create_time) {
                    ((TextView) v).setText(TimeUtil.longToString(message.getCreate_time(), "yyyy-MM-dd HH:mm"));
                } else if (v.getId() == R.id.item_is_read) {
                    ((TextView) v).setText(message.getIs_read() == 1 ? R.string.message_read : R.string.message_unread);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SignalManager.sendSignal(new Signal.Bulider().setTarget("MessageDetail").setAction(message.getId()).Build());
                        pushController(MessageDetailController.class);
                    }
                });
            }
        });
        TT_list.set(adapter, Api.API_URL + Api.MESSAGE, "uid", AppContext.getInstance().getCurrentUser().getUid());
    }
}
