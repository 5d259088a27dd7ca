package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

/**
 * 通知公告
 */
@C(Layout = R.layout.c_notice)
public class NoticeController extends BaseController {

    private SwipeRecyclerView TT_list;

    private int[] viewColors = {
            R.color.color1,
            R.color.color2,
            R.color.color3,
            R.color.color4,
            R.color.color5
    };

    private int[] logos = {
            R.mipmap.ic_notice_1,
            R.mipmap.ic_notice_2,
            R.mipmap.ic_notice_3
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_5);

        final BindAdapter adapter = new BindAdapter(this, R.layout.i_notice, Base.class, new String[]{"title", "update_time"});
        TT_list.set(adapter, Api.API_URL + Api.LIST_MANUAL);

        adapter.setDoSomeForView(new BindAdapter.DoSomeForView() {
            @Override
            public void doSome(int i, View view, final View v) {
                final Base notice = (Base) adapter.getDataList().get(i);

                v.findViewById(R.id.item_v).setBackgroundResource(viewColors[i % viewColors.length]);
                ((ImageView) v.findViewById(R.id.item_logo)).setImageResource(logos[i % logos.length]);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                                .setAction(notice.getTitle())
                                .setObjectValue("/jct/index.php/Jct/Index/content/cate/15/id/" + notice.getId()).Build());
                        pushController(DetailController.class);
                    }
                });
            }
        });
    }
}
