/*
 * Checks the content screens a tourist opens from the home menu: the news and notice lists, the
 * event tabs, the introduction with its video page, the manual images and the picture pager. It
 * also checks how the detail screen turns a path into a URL. Most tests open a menu entry, wait
 * for a list row to bind, tap it, and pass the started DetailController to assertDetail.
 * assertDetail compares the toolbar title and the WebView's last loaded URL. Fragment pages inside
 * view pagers are found through the support fragment manager rather than by id.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.evtezo.jinchunagtong.ui.MainController;
import com.evtezo.jinchunagtong.ui.ManualController;
import com.evtezo.jinchunagtong.ui.fc.EventOneController;
import com.evtezo.jinchunagtong.ui.fc.EventThreeController;
import com.evtezo.jinchunagtong.ui.fc.EventTwoController;
import com.evtezo.jinchunagtong.ui.fc.IntroductionOneController;
import com.evtezo.jinchunagtong.ui.fc.IntroductionTwoController;
import com.evtezo.jinchunagtong.utils.VideoJSInterface;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.widget.TipView;

import org.junit.Test;

public class ContentScreensTest extends AppTest {

    /**
     * Relative content path; the app is expected to prefix it with Api.BASE_URL when loading it.
     */
    private static final String PAGE = "/jct/index.php/Jct/Index/content/cate/";

    /** Opens the home menu item at pos as a tourist. */
    private Activity open(int pos) {
        MainController main = start(MainController.class);
        ((ViewGroup) view(main, "ui_menu")).getChildAt(pos).performClick();
        return next(main);
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null, so a screen
     * with several lists yields the first.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Waits for the list under root to show row i, then taps it. */
    private void tapRow(final View root, final int i) {
        // The extra idle(100) moves the virtual clock so delayed posts run. A row's holder exists
        // only after the data arrives and layout binds position i.
        waitUntil(() -> {
            idle(100);
            return list(root).findViewHolderForAdapterPosition(i) != null;
        });
        // The holder is looked up again after the wait and clicked through its item view.
        list(root).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private View page(Activity a, Class<?> c) {
        // Moves the clock first so pending fragment transactions attach. The first attached
        // fragment of type c gives the view; if none is attached, the test fails.
        idle(100);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return f.getView();
        throw new AssertionError("no " + c.getSimpleName());
    }

    /**
     * The tab views sit in the first child of ui_tab, so index i selects the i-th tab.
     */
    private void tab(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) view(a, "ui_tab")).getChildAt(0)).getChildAt(i).performClick();
    }

    /**
     * String.valueOf turns a null title into "null" rather than throwing.
     */
    private String title(Activity a) {
        return String.valueOf(((Toolbar) view(a, "toolbar")).getTitle());
    }

    private void assertDetail(Activity detail, String title, String url) {
        assertTrue(detail instanceof DetailController);
        assertEquals(title, title(detail));
        assertEquals(url, shadowOf((WebView) view(detail, "ui_content")).getLastLoadedUrl());
    }

    private Activity detail(String title, String url) {
        // The signal is sent before the activity exists, so the test passes only if
        // DetailController picks up the title (action) and the URL (object value) at startup.
        SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController").setAction(title).setObjectValue(url).Build());
        return start(DetailController.class);
    }

    @Test
    public void detailLoadsPathOnBaseUrlAndFullAddressAsIs() {
        // A relative path is loaded on BASE_URL, e.g. PAGE + "16/id/1" becomes BASE_URL + PAGE +
        // "16/id/1". A full http address is loaded unchanged.
        assertDetail(detail("标题", PAGE + "16/id/1"), "标题", Api.BASE_URL + PAGE + "16/id/1");
        assertDetail(detail("外链", "http://mp.weixin.qq.com/s?x=1"), "外链", "http://mp.weixin.qq.com/s?x=1");
    }

    @Test
    public void newsListOpensDetail() {
        // Menu position 4 is expected to be the news list; its row 1 carries a full address, which
        // the detail screen must load as is.
        Activity news = open(4);
        assertEquals(news.getString(R.string.home_item_6), title(news));
        tapRow(news.getWindow().getDecorView(), 1);
        assertDetail(next(news), "选手报到", "http://www.contest-site.example/index.php/Jct/Index/content/cate/34/id/52");
    }

    @Test
    public void eventTabsListAndOpenDetail() {
        // Menu position 3 opens the events pager, which has three tabs; the first row of tab one
        // opens a detail page built from a relative path.
        Activity events = open(3);
        ViewPager pager = view(events, "ui_viewpager");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(events.getString(R.string.event_tab_3), pager.getAdapter().getPageTitle(2));
        tapRow(page(events, EventOneController.class), 0);
        assertDetail(next(events), "开幕式", Api.BASE_URL + PAGE + "16/id/21");
        // After the tab is switched, the pager's current item must follow, and tab three must fill
        // with its own three rows.
        tab(events, 2);
        assertEquals(2, pager.getCurrentItem());
        View three = page(events, EventThreeController.class);
        waitUntil(() -> {
            idle(100);
            return list(three).getAdapter().getItemCount() == 3;
        });
    }

    @Test
    public void eventTabWithoutItsListShowsNoOtherTabsRows() throws Exception {
        Activity events = open(3);
        waitUntil(() -> {
            idle(100);
            return list(page(events, EventTwoController.class)).getAdapter().getItemCount() == 2;
        });
        // The network goes down only after tab two's two rows have arrived and before tab three is
        // selected, so tab three's request fails.
        network(false);
        tab(events, 2);
        View three = page(events, EventThreeController.class);
        TipView tip = three.findViewById(R.id.tip_view);
        waitUntil(() -> tip.getState() == TipView.State.EMPTY);
        // The failed tab must show no rows at all, not the two rows loaded by tab two.
        assertEquals(0, list(three).getAdapter().getItemCount());
    }

    @Test
    public void noticesOpenDetail() {
        // Menu position 6 is expected to be the notice list.
        Activity notices = open(6);
        assertEquals(notices.getString(R.string.home_item_5), title(notices));
        tapRow(notices.getWindow().getDecorView(), 1);
        assertDetail(next(notices), "报到须知", Api.BASE_URL + PAGE + "15/id/2");
    }

    @Test
    public void introductionHasTwoTabsAndPlaysVideos() {
        // Tab one of the introduction lists pages; tab two is a WebView loading Api.GONGQINGTUAN.
        Activity intro = open(5);
        tapRow(page(intro, IntroductionOneController.class), 1);
        assertDetail(next(intro), "交通指南", Api.BASE_URL + PAGE + "43/id/12");

        tab(intro, 1);
        WebView web = (WebView) page(intro, IntroductionTwoController.class).findViewById(R.id.fc_content);
        assertEquals(Api.GONGQINGTUAN, shadowOf(web).getLastLoadedUrl());
        // Gets the object the WebView registered under this script name.
        VideoJSInterface js = (VideoJSInterface) shadowOf(web).getJavascriptInterface("VideoJSInterface");
        js.playVideo("http://www.contest.example/jct/Uploads/v.mp4");
        Intent play = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://www.contest.example/jct/Uploads/v.mp4", play.getDataString());
    }

    @Test
    public void manualShowsTwoHalvesAtScreenWidth() {
        // Menu position 1 opens the manual, which shows its picture as two images.
        Activity manual = open(1);
        assertTrue(manual instanceof ManualController);
        int width = manual.getWindowManager().getDefaultDisplay().getWidth();
        Bitmap top = ((BitmapDrawable) ((ImageView) view(manual, "ui_img1")).getDrawable()).getBitmap();
        Bitmap bottom = ((BitmapDrawable) ((ImageView) view(manual, "ui_img2")).getDrawable()).getBitmap();
        assertEquals(width, top.getWidth());
        assertEquals(width, bottom.getWidth());
        // Delta 1 lets the two heights differ by one pixel, e.g. from rounding when each half is
        // scaled to the screen width.
        assertEquals(top.getHeight(), bottom.getHeight(), 1);
        assertTrue(top.getHeight() > 0);
    }

    @Test
    public void imagePagerStartsAtTheTappedPicture() {
        // Menu position 7 opens a list whose rows hold pictures.
        Activity signs = open(7);
        View root = signs.getWindow().getDecorView();
        waitUntil(() -> {
            idle(100);
            return list(root).findViewHolderForAdapterPosition(0) != null;
        });
        // The click goes to item_img2, the row's second picture, not to the row itself. The pager
        // must therefore open with two pictures and start at index 1.
        list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_img2).performClick();
        Activity pager = next(signs);
        ViewPager images = view(pager, "ui_pager");
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
    }
}
