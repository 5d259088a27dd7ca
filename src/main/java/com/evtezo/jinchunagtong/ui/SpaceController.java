/*
 * Shows a refreshable list of news items from the ckkjList endpoint, using NewsAdapter with type 1
 * and row layout i_main and sending no request parameters.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.adapter.NewsAdapter;
import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

@C(Layout = R.layout.c_space)
public class SpaceController extends BaseController {

    private SwipeRecyclerView TT_list;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_8);

        NewsAdapter adapter = new NewsAdapter(this, R.layout.i_main, Base.class);
        adapter.setType(1);
        TT_list.set(adapter, "http://www.contest.example/api.php?_R=Modules&_M=JDI&_C=News&_A=ckkjList");
    }
}
