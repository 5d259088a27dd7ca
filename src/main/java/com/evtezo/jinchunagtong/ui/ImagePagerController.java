/*
 * Shows a list of image locations as a swipeable pager of zoomable image views, opened at a chosen
 * page. handleSignal stores the incoming signal in a static field, and init later reads its list
 * and start index from there. init builds one PhotoView per entry up front, so the inner adapter
 * only attaches and detaches those prebuilt views. With no stored signal carrying a list, the
 * pager has no pages.
 */
package com.evtezo.jinchunagtong.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.widget.ImageViewPager;
import com.evtezo.jinchunagtong.widget.photoview.PhotoView;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;

import java.util.ArrayList;
import java.util.List;

@C(Layout = R.layout.c_image_pager)
/**
 * 图片展示的Controller
 *
 */
public class ImagePagerController extends BaseController {

	public static final String TAG = "ImagePagerController";
	/**
	 * Static, so a signal handled before this screen's init still reaches it; only the last signal
	 * received is kept.
	 */
	private static Signal signal = null;

	@Override
	@S(name = TAG)
	public boolean handleSignal(Signal signal) {
		ImagePagerController.signal = signal;
		return true;
	}

	private ImageViewPager TT_pager;

	private List<String> uri;
	private List<View> views = new ArrayList<View>();
	private int index = 0;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setToolbar(R.mipmap.ic_arrow_back, "");
		toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
		if (signal != null && signal.objectValue != null) {
			uri = (List<String>) signal.objectValue;
			index = signal.intValue;

			for (String u : uri) {
				PhotoView photoView = new PhotoView(this);
				if (u.contains("jct")) {
					photoView.loadImage(this, "http://www.contest.example" + u);

				} else if (u.contains("http://")) {
					photoView.loadImage(this, u);

				} else if (u.contains("file://")) {
					photoView.setImageBitmap(BitmapFactory.decodeFile(u.substring(7, u.length())));
				} else {
					ImageLoader.getInstance().displayImage(u, photoView);
				}
				views.add(photoView);
			}
		}
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
		TT_pager.setAdapter(pagerAdapter);
		// Example: a list of three paths with intValue 2 opens on the third image.
		TT_pager.setCurrentItem(index);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		public ImagePagerAdapter() {

		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are identified by the views themselves, since instantiateItem returns the view
			// it added.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays in the list so the same position can be shown
			// again.
			container.removeView(views.get(position % views.size()));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position % views.size()));
			return views.get(position);
		}
	}
}
