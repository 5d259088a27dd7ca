package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.adapter.NewsAdapter;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

@C(Layout = R.layout.c_news)
public class NewsController extends BaseController {

    private SwipeRecyclerView TT_list;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_6);

        NewsAdapter adapter = new NewsAdapter(this, R.layout.i_main, Base.class);
        adapter.setType(0);
        TT_list.set(adapter, Api.NEWS);
    }
}
