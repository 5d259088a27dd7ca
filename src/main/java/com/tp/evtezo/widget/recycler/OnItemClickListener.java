/*
 * Callback interface that receives the clicked view for a list item.
 */
package com.tp.evtezo.widget.recycler;

import android.view.View;

public  interface OnItemClickListener {
    void onItemClick(View view);
}
