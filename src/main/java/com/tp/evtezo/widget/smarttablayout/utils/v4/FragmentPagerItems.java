/*
 * A list of page title and fragment class-name pairs, built through with(context) and Creator.add,
 * which resolves each title from a string resource with the list's context. create returns the
 * same list the Creator fills, so adding after create still changes it.
 */
package com.tp.evtezo.widget.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/** Page titles and fragment classes for a FragmentPagerItemAdapter. */
public class FragmentPagerItems extends ArrayList<FragmentPagerItems.Item> {

    /**
     * Kept for FragmentPagerItemAdapter, which instantiates fragments with it.
     */
    final Context context;

    private FragmentPagerItems(Context context) {
        this.context = context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Item {
        final CharSequence title;
        final String className;

        Item(CharSequence title, String className) {
            this.title = title;
            this.className = className;
        }
    }

    public static class Creator {
        private final FragmentPagerItems items;

        Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(int titleRes, Class<? extends Fragment> cls) {
            // Stores the class name rather than the class, so the adapter instantiates by name.
            items.add(new Item(items.context.getText(titleRes), cls.getName()));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
