/*
 * A RecyclerView holder that keeps only its item view; newInstance and getView wrap the
 * constructor and itemView.
 */
package com.tp.evtezo.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder newInstance(View itemView) {
        return new BaseViewHolder(itemView);
    }

    public View getView() {
        return itemView;
    }
}
