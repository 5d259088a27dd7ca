/*
 * Generic RecyclerView adapter that inflates one layout per row and asks a listener for the next
 * page when the last row is bound. Callers replace the list with setDataList, which does not
 * notify, or append with addDataList, which does. onBindViewHolder fires onLoadMore only while
 * loading is enabled and the list size is a whole multiple of page_size, so a short final page
 * stops further requests. Subclasses call super.onBindViewHolder to keep this trigger and then
 * fill the row themselves.
 */
package com.tp.evtezo.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List dataList = new ArrayList();

    private boolean canloadmore = true ;
    //构造函数
    public BaseAdapter(Context mContext, int layoutId, Class dataClass) {
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.dataClass = dataClass;

    }

    private OnLoadMoreListener onLoadMoreListener = null;

    public Context mContext;

    public Class dataClass;

    public int layoutId = 0;

    public void setDataList(List dataList) {
        // Only swaps the reference, so the caller must call notifyDataSetChanged before the
        // RecyclerView shows the new rows.
        this.dataList = dataList;

    }

    public void addDataList(List dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List getDataList() {
        return dataList;
    }

    public void CanLoadMore(boolean ok)
    {
        canloadmore = ok ;
    }

    public Class getDataClass() {
        return dataClass;
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    //获得RecyclerView要显示的数量
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //渲染，即加载显示每一个Item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return BaseViewHolder.newInstance(view);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (canloadmore) {
            // Example with page_size 10: with 20 items, binding position 19 fires onLoadMore; with
            // 23 items, 23 % 10 is 3, so no call is made. A page_size of 0 throws
            // ArithmeticException here.
            if (position == getItemCount() - 1 && dataList.size() % page_size == 0) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    private int page_size = 10 ;
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
