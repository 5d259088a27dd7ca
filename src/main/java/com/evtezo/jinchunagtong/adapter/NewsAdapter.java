/*
 * RecyclerView adapter that binds Base news items into NewsViewHolder rows, loading the cover
 * through the Context cast to Controller and showing the update time and title. A type value set
 * from outside chooses which content category a tapped item opens. The click sends a Signal to
 * DetailController with the title, cover and item URL, then pushes DetailController on the
 * Context, which must therefore also be an AController. Rows slide in horizontally when they are
 * bound.
 */
package com.evtezo.jinchunagtong.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.evtezo.jinchunagtong.bean.Base;
import com.evtezo.jinchunagtong.holder.NewsViewHolder;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.evtezo.jinchunagtong.widget.AdapterAnimHelper;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.controller.AController;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.util.L;
import com.tp.evtezo.widget.recycler.BaseAdapter;

public class NewsAdapter extends BaseAdapter {

    /**
     * Length of the slide-in animation in milliseconds.
     */
    private int mDuration = 300;

    private Interpolator mInterpolator = new LinearInterpolator();

    private int mLastPosition = -1;

    private boolean isFirstOnly = true;

    public NewsAdapter(Context mContext, int layoutId, Class dataClass) {
        super(mContext, layoutId, dataClass);
    }

    /**
     * Chooses the detail URL prefix used on click; set it before items are tapped, because the
     * listener reads it at click time.
     */
    private int type = 0;
    public void setType(int type) {this.type = type;}

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return NewsViewHolder.newInstance(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final Base news = (Base) dataList.get(position);
        final NewsViewHolder holder = (NewsViewHolder) viewHolder;

        // Odd positions get holder type 1 and even positions get type 0, which matches the slide
        // direction chosen below.
        holder.setType(position%2==1?1:0);
        holder.setItemCover((Controller) mContext, news.getCover());

        holder.setItemTime(news.getUpdate_time());
        holder.setItemTitle(news.getTitle());

        holder.setItemOnClickListener(new NewsViewHolder.ItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                L.e("NewsAdapter", "onClick --> http://www.contest-site.example/index.php/Jct/Index/content/cate/34/id/" + news.getId());

                // The ternary gives cate 34 for type 0 and cate 26 for every other type, so any
                // type outside 0 to 3 keeps the cate 26 absolute URL.
                String url = type == 0 ? "http://www.contest-site.example/index.php/Jct/Index/content/cate/34/id/"
                        : "http://www.contest-site.example/index.php/Jct/Index/content/cate/26/id/";

                // Types 0 and 1 map to absolute URLs (cate 34 and 26), while types 2 and 3 map to
                // relative paths (cate 16 and 17).
                switch(type) {
                    case 0: url ="http://www.contest-site.example/index.php/Jct/Index/content/cate/34/id/";break;
                    case 1: url ="http://www.contest-site.example/index.php/Jct/Index/content/cate/26/id/";break;
                    case 2: url ="/jct/index.php/Jct/Index/content/cate/16/id/";break;
                    case 3: url ="/jct/index.php/Jct/Index/content/cate/17/id/";break;
                }

                // The item id is appended to the prefix: for example, type 2 with id 5 gives
                // /jct/index.php/Jct/Index/content/cate/16/id/5.
                SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                        .setAction(news.getTitle())
                        .setStringValue(news.getCover())
                        .setObjectValue(url + news.getId())
                        .Build());

                ((AController) mContext).pushController(DetailController.class);
            }
        });

        // When isFirstOnly is set, rows at or below mLastPosition are reset with
        // AdapterAnimHelper.clear instead of being animated again.
        if (isFirstOnly && position <= mLastPosition) {
            AdapterAnimHelper.clear(holder.itemView);
        } else {
            // 奇数项从右侧滑入，偶数项从左侧滑入
            Animator animator;
            // The start offset is the root view's full width, so the row begins off screen and
            // settles at translationX 0 over mDuration milliseconds.
            if (position%2==1) {
                animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", holder.itemView.getRootView().getWidth(), 0);
            } else {
                animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", -holder.itemView.getRootView().getWidth(), 0);
            }
            animator.setDuration(mDuration).start();
            animator.setInterpolator(mInterpolator);
        }
    }

}
