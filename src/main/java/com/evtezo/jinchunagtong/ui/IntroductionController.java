/*
 * Shows a tab strip over a view pager that holds two fragment pages, each with its own title. The
 * adapter is set on the pager before the strip is bound to it, so the strip can build one tab per
 * page.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.ui.fc.IntroductionOneController;
import com.evtezo.jinchunagtong.ui.fc.IntroductionTwoController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.widget.smarttablayout.SmartTabLayout;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tp.evtezo.widget.smarttablayout.utils.v4.FragmentPagerItems;

@C(Layout = R.layout.c_introduction)
public class IntroductionController extends BaseController {

	private SmartTabLayout TT_tab;
	private ViewPager TT_viewpager;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_3);

		// Page order follows the add calls: the first tab is IntroductionOneController and the
		// second is IntroductionTwoController.
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).add(R.string.home_item_3_1, IntroductionOneController.class)
				.add(R.string.home_item_3_2, IntroductionTwoController.class)
				.create());

		TT_viewpager.setAdapter(adapter);

		TT_tab.setViewPager(TT_viewpager);
	}
}
