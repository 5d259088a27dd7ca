/*
 * Lists event-introduction entries, showing each entry's cover and title, from an endpoint called
 * without a type parameter. A tap sends a signal targeted at "DetailController" with the title as
 * action, the cover as string value and a link as object value. It then pushes DetailController.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.os.Bundle;
import android.view.View;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.common.BaseFController;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

/**
 * 赛事介绍
 */
@C(Layout = R.layout.fc_introduction_one)
public class IntroductionOneController extends BaseFController {
    private SwipeRecyclerView TT_list;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final BindAdapter adapter = new BindAdapter(getActivity(), R.layout.i_introduce_one, Base.class, new String[]{"cover", "title"});
        // Load-more is turned off before the adapter is attached to the list.
        adapter.CanLoadMore(false);
        TT_list.set(adapter, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Notice&_A=tjIntroduceCate");

        adapter.setDoSomeForView(new BindAdapter.DoSomeForView() {
            @Override
            public void doSome(final int i, View view, final View v) {
                final Base data = (Base) adapter.getDataList().get(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                                .setAction(data.getTitle())
                                .setStringValue(data.getCover())
                                .setObjectValue(i == 0 ?
                                        "http://mp.weixin.qq.com/s?__biz=MzA3MjU4MDUyMA==&mid=208155278&idx=1&sn=be2ac0e84948e18f42d38d26e2adb106&scene=1&srcid=0909ZxrXkthZU9py4hmCZoOO#rd" :
                                        "/jct/index.php/Jct/Index/content/cate/43/id/" + data.getId()).Build());
                        pushController(DetailController.class);
                    }
                });
            }
        });
    }
}
