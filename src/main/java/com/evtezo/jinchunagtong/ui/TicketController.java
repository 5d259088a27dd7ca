/*
 * Lists the current user's meal tickets. A menu action asks the server for a new ticket and
 * refreshes the list when that succeeds, and a signal with intValue -1 also refreshes it. init
 * reads the current user's uid, so a logged-in user is needed.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.adapter.TicketAdapter;
import com.evtezo.jinchunagtong.bean.Ticket;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

@C(Layout = R.layout.c_ticket)
public class TicketController extends BaseController {

    public static final String TAG = "TicketController";

    private SwipeRecyclerView TT_list;

    @Override
    @S(name = "TicketController")
    public boolean handleSignal(Signal signal) {
        // Only intValue -1 triggers a refresh; every signal is still passed on to the superclass.
        switch (signal.intValue) {
            case -1:
                // Guards against a refresh signal arriving while TT_list is still null.
                if (TT_list != null)
                    TT_list.onRefresh();
                break;
        }
        return super.handleSignal(signal);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_1);

        TicketAdapter adapter = new TicketAdapter(this, R.layout.i_ticket, Ticket.class);
        TT_list.set(adapter,
                "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Dinner&_A=dinnerListForAndroid",
                "uid", AppContext.getInstance().getCurrentUser().getUid());

    }

    /**
     * Requests a new ticket for the current user. On success it refreshes the list so the ticket
     * appears, then shows a confirmation; on failure it shows the server's message.
     */
    private void doGetTicket() {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                TT_list.onRefresh();
                ToastUtil.toast(TicketController.this, "成功领取餐票", 17);
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(TicketController.this, msg, 17);
            }
        }, NoData.class, false, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Dinner&_A=newGetTicket",
                "uid", AppContext.getInstance().getCurrentUser().getUid());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ticket, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_get_ticket:
                doGetTicket();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
