/*
 * A pager adapter over a FragmentPagerItems list: the count and titles come from the list, and
 * getItem builds a new fragment from the stored class name using the list's context.
 */
package com.tp.evtezo.widget.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** One fragment page per item; the fragment is instantiated from its class name. */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems items;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate needs a public no-argument constructor in that class;
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
        return Fragment.instantiate(items.context, items.get(position).className);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
