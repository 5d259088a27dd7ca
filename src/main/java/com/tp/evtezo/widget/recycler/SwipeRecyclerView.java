/*
 * Combines a SwipeRefreshLayout, a RecyclerView and a TipView into one widget that pages through a
 * list from a server. set registers the widget as the adapter's load-more listener and starts a
 * refresh. Pull-to-refresh and select request page 1, while the adapter's onLoadMore requests page
 * + 1. ActionUtils answers through onSucceed or onFailed, which read STATE_TYPE to decide whether
 * to replace or append rows, then reset it to -1. When a refresh fails and the list is empty, the
 * JSON cached under cacheKey is shown instead.
 */
package com.tp.evtezo.widget.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.tp.evtezo.R;
import com.tp.evtezo.common.cache.Preference;
import com.tp.evtezo.common.http.parser.ParameterMap;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.util.DisplayUtils;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.TipView;
import com.tp.evtezo.widget.progressbar.SmoothProgressBar;

import java.util.Arrays;
import java.util.List;

/**
 * Pull-to-refresh list that requests pages from url and stores the latest list in Preference under
 * that url and the parameters given to set.
 */
public class SwipeRecyclerView  extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener,BaseAdapter.OnLoadMoreListener,ActionUtils.OnResponse {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SmoothProgressBar progressBar;

    private ParameterMap parameterMap;
    private TipView tipView;
    private static final String TAG = "SwipeRecyclerView";

    public SwipeRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.library_swipe_recycler, this);
        setPadding(0, 0, 0, DisplayUtils.dip2px(getContext(), 10));
        tipView = (TipView) findViewById(R.id.tip_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        progressBar = (SmoothProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(GONE);
        parameterMap = new ParameterMap();
        tipView.showLoading();
        // 刷新时拦截列表触摸
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh is pending. Because STATE_TYPE
                // starts as STATE_REFRESH, the list cannot be scrolled until the first response
                // resets it.
                return STATE_TYPE == STATE_REFRESH;
            }
        });
    }

    //设置刷新颜色
    public void setRefreshCircleColor(int colorId){
        swipeRefreshLayout.setColorSchemeResources(colorId);
    }

    private Context mContext;

    private BaseAdapter adapter;

    //默认状态－正惯刷新
    private static final int STATE_REFRESH = 0;
    private static final int STATE_MORE = 1;

    //默认当前为刷新状态
    private int STATE_TYPE = STATE_REFRESH;

    /**
     * Must be called before any refresh or load-more, because queryData and the callbacks use
     * adapter. cacheKey joins url with the parameters given here: url "list" with "type", "1"
     * gives "list[type, 1]". select does not change cacheKey.
     */
    public void set(BaseAdapter adapter, String url, String... parameters) {
        this.adapter = adapter;
        this.url = url;
        this.cacheKey = url + Arrays.toString(parameters);
        this.adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        parameterMap = new ParameterMap(parameters);
        // The adapter keeps a copy of page_size taken at this moment, so a later setPage_size
        // changes the request size but not the adapter's load-more check.
        adapter.setPage_size(page_size);
        onRefresh();
    }

    //调用刷新方法
    public void select(String... parameter) {
        // The new map drops all earlier parameters; queryData adds page and page_size back.
        parameterMap = new ParameterMap(parameter);
        onRefresh();
    }

    //当前页
    private int page = 1;
    //请求数据量
    public int page_size = 10;

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    //URL
    private String url = "";
    private String cacheKey = "";

    /**
     * Writes page and page_size into the shared parameterMap, overwriting earlier values, and asks
     * for a response parsed as the adapter's data class. mContext must be a Controller.
     */
    private void queryData(int p) {
        parameterMap.put("page", p + "");
        parameterMap.put("page_size", page_size + "");
        ActionUtils.getInstance((Controller) mContext).request(this, adapter.getDataClass(), true, url, parameterMap);
    }

    @Override public void onRefresh() {
        STATE_TYPE = STATE_REFRESH;
        swipeRefreshLayout.setRefreshing(true);
        queryData(1);
    }

    @Override public void onLoadMore() {
        STATE_TYPE = STATE_MORE;
        queryData(page + 1);
    }

    @Override public void onSucceed(Object data) {
        List list = (List) data;

        L.e(TAG, "STATE --> " + (STATE_TYPE == STATE_REFRESH ? STATE_REFRESH : STATE_MORE));
        // An empty or null page leaves the rows, page and cache unchanged; STATE_TYPE is still
        // reset below.
        if (list != null && list.size() > 0) {
            if (STATE_TYPE == STATE_REFRESH) {
                if (tipView.getState() != TipView.State.CONTENT) {
                    tipView.showContent();
                }
                // Reset to 1 because a refresh always requests the first page.
                page = 1;
                swipeRefreshLayout.setRefreshing(false);
                adapter.setDataList(list);
                // setDataList does not notify, so the redraw is sent to the handler as message 0
                // after 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 500);
            } else {
                adapter.addDataList(list);
                // page advances only after an appended page arrives, so a failed load-more
                // requests the same page again next time.
                page += 1;
            }
            progressBar.setVisibility(GONE);
            L.e(TAG,"Preference set url  " + url);
            L.e(TAG,"Preference set data "+ JSON.toJSONString(adapter.getDataList()));
            // Stores the whole accumulated list, not just the latest page.
            Preference.set(cacheKey ,JSON.toJSONString(adapter.getDataList()));

        }
        // -1 is neither state, so the touch listener lets touches through, and any further
        // response arriving now takes the append branch.
        STATE_TYPE = -1;
    }
    /**
     * Bound to the looper of the thread that constructs this view, so the delayed redraw runs
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override public void onFailed(String msg, int code) {
        tipView.showContent();
        progressBar.setVisibility(GONE);
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (STATE_TYPE == STATE_REFRESH) {
            // The cache is used only when the adapter holds an empty list; a null list and a
            // non-empty list both take the else branch.
            if (adapter.getDataList() != null && adapter.getDataList().size() == 0) {
                //假如本地存在缓存数据则显示本地缓存数据
                String cache = Preference.get(cacheKey);
                if (cache != null) {
                    L.e(TAG,"Preference get url  " + url);
                    tipView.showContent();
                    // Rebuilds the rows from the cached JSON as instances of the adapter's data
                    // class.
                    adapter.setDataList(JSON.parseArray(cache, adapter.getDataClass()));
                    adapter.notifyDataSetChanged();
                } else {
                    if (hasTipView) {
                        //假如不存在缓存数据则显示本地错误页面
                        tipView.showEmpty(null, "", "暂无数据");
                    }
                }
            }
            else {
                // After a failed refresh the existing rows are dropped, and getItemCount then
                // reports 0.
                adapter.setDataList(null);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(GONE);
                ToastUtil.toast(mContext, msg, Gravity.CENTER);
            }
        } else {
            // A failed load-more keeps the rows and page and only shows the message.
            ToastUtil.toast(mContext, msg, Gravity.CENTER);
        }
        STATE_TYPE = -1;
    }

    /**
     * Controls only whether the empty-state message appears when a refresh fails and no cache
     * exists.
     */
    private boolean hasTipView = true;

    public void hasTipView(boolean hasTipView) {
        this.hasTipView = hasTipView;
    }
}
