/*
 * Tests the list screens: meal tickets, pickup stations with filter and search, the address book's
 * letter index, the maker space list, and the empty, cached, paged and offline states of
 * SwipeRecyclerView. The private helpers come first. rows waits for an exact adapter count, row
 * scrolls to a position before reading its view, press clicks a labelled button in the newest
 * dialog, and filter drives the sort dialog. The asserted counts (3 tickets, 6 stations, 6
 * contacts) are those of the data the logged-in users are expected to have.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.evtezo.jinchunagtong.bean.*;
import com.evtezo.jinchunagtong.ui.*;
import com.evtezo.jinchunagtong.widget.LetterListView;
import com.felipecsl.gifimageview.library.GifImageView;
import com.tp.evtezo.widget.TipView;
import com.tp.evtezo.widget.recycler.BaseAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

public class ListJobsTest extends AppTest {

    /**
     * Waits until the adapter holds exactly n items, then idles 600 ms so pending layout work runs
     * before rows are read.
     */
    private RecyclerView rows(Activity a, int n) {
        RecyclerView rv = view(a, "recycler_view");
        waitUntil(() -> rv.getAdapter().getItemCount() == n);
        idle(600);
        return rv;
    }

    private static List data(RecyclerView rv) {
        return ((BaseAdapter) rv.getAdapter()).getDataList();
    }

    /**
     * Scrolling first matters because findViewHolderForAdapterPosition gives null for positions
     * not laid out, which would throw here; an id of 0 returns the whole row view.
     */
    private View row(RecyclerView rv, int i, int id) {
        rv.scrollToPosition(i);
        idle(100);
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * findViewsWithText matches any view whose text contains the label, ignoring case, so the
     * equals check keeps only exact labels; every exact match in the latest dialog is clicked.
     */
    private void press(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (text(v).equals(label)) v.performClick();
    }

    @Test
    public void mealTickets() throws Exception {
        login("admin");
        TicketController a = start(TicketController.class);
        RecyclerView rv = rows(a, 3);
        // Row 0 is expired and row 2 is outside meal time; both only toast, and the assertNull
        // shows neither opened a screen.
        row(rv, 0, R.id.item_name).performClick();
        assertEquals("餐票已过期", lastToast());
        row(rv, 2, R.id.item_name).performClick();
        assertEquals("不在用餐时间范围内。", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Getting tickets grows the list from 3 to 6 rows.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_get_ticket));
        rows(a, 6);
        assertEquals("成功领取餐票", lastToast());

        // Row 1 opens the detail screen; the test waits for its gif to load before submitting and
        // confirming in the dialog, then waits for the list data to mark ticket 1 used.
        row(rv, 1, R.id.item_name).performClick();
        Activity d = next(a);
        GifImageView gif = view(d, "ui_img");
        waitUntil(() -> gif.getDrawable() != null);
        view(d, "ui_submit").performClick();
        press("确认用餐");
        waitUntil(d::isFinishing);
        assertEquals("您可以用餐了。", lastToast());
        waitUntil(() -> ((Ticket) data(rv).get(1)).getIs_use() == 1);
        idle(600);
        // A used ticket gives the same expired toast as row 0.
        row(rv, 1, R.id.item_name).performClick();
        assertEquals("餐票已过期", lastToast());
    }

    /**
     * Opens the sort dialog and selects spinner position station; when days is 0 or more, the date
     * is set to today plus days, and a negative days leaves the date untouched. The idle after
     * setSelection lets the spinner's selection callback run before submit.
     */
    private void filter(StationController a, int station, int days) {
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        Dialog f = ShadowDialog.getLatestDialog();
        ((Spinner) f.findViewById(R.id.v_station)).setSelection(station);
        idle(100);
        if (days >= 0) {
            f.findViewById(R.id.v_time).performClick();
            DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
        }
        f.findViewById(R.id.v_submit).performClick();
    }

    @Test
    public void pickUpStations() throws Exception {
        login("volunteer");
        StationController a = start(StationController.class);
        RecyclerView rv = rows(a, 6);
        // Two taps on row 0's button: the first confirms the meeting (status 1, label becomes 撤销),
        // the second cancels it (status 0, label back to 确认会面), so the label always names the next
        // action.
        for (String next : new String[]{"撤销", "确认会面"}) {
            row(rv, 0, R.id.item_sure).performClick();
            press("确定");
            waitUntil(() -> ((Station) data(rv).get(0)).getStatus() == (next.equals("撤销") ? 1 : 0));
            idle(100);
            assertEquals(next, text(row(rv, 0, R.id.item_sure)));
        }

        // Station position 5 with no date leaves one row; position 0 with tomorrow's date leaves
        // three; the search then narrows by name.
        filter(a, 5, -1);
        rows(a, 1);
        assertEquals("周五", ((Station) data(rv).get(0)).getName());
        filter(a, 0, 1);
        rows(a, 3);
        SearchView search = view(a, "ui_search");
        search.setQuery("李", true);
        rows(a, 1);
        assertEquals("李四", ((Station) data(rv).get(0)).getName());
        search.setQuery("赵", true);
        rows(a, 0);
        // With no match the data list becomes null rather than empty, and the toast reports no
        // data.
        assertNull(data(rv));
        assertEquals("暂无数据", lastToast());
    }

    @Test
    public void addressBook() throws Exception {
        login("volunteer");
        StationController st = start(StationController.class);
        st.onOptionsItemSelected(new RoboMenuItem(R.id.action_mail));
        MailController m = (MailController) next(st);
        ListView list = view(m, "ui_list");
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        LetterListView letters = view(m, "ui_letter");
        // the book sorted by province: A-安徽, B-北京, B-北京, G-广东, S-上海, T-天津
        String abc = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Each code is the letter, then the expected first visible position, then the top of the
        // first child. For example "B10" means touching B brings item 1, the first 北京 row, to the
        // top at offset 0.
        for (String jump : new String[]{"A00", "B10", "G30"}) {
            // Aims at the middle of the letter's band: for A, index 1 gives (1 + 0.5) * height /
            // 27.
            float y = (abc.indexOf(jump.charAt(0)) + 0.5f) * letters.getHeight() / abc.length();
            letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            // Giving the list a fixed 400x120 size and laying it out applies the jump before its
            // first visible position and child top are read.
            list.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(120, EXACTLY));
            list.layout(0, 0, 400, 120);
            assertEquals(jump, jump.charAt(0) + "" + list.getFirstVisiblePosition() + list.getChildAt(0).getTop());
        }
        // After the jump to G, the first child is the 广东 contact; its sms and call buttons must
        // start SENDTO and CALL intents with that contact's number.
        for (int id : new int[]{R.id.item_sms, R.id.item_call}) {
            list.getChildAt(0).findViewById(id).performClick();
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(id == R.id.item_sms ? Intent.ACTION_SENDTO + " smsto:13900000006" : Intent.ACTION_CALL + " tel:13900000006",
                    i.getAction() + " " + i.getDataString());
        }
    }

    @Test
    public void makerSpace() {
        SpaceController a = start(SpaceController.class);
        RecyclerView rv = rows(a, 2);
        // Row 0 fills item_right_title and row 1 fills item_left_title, so consecutive rows use
        // different layouts.
        assertEquals("创客空间一", text(row(rv, 0, R.id.item_right_title)));
        assertEquals("创客空间二", text(row(rv, 1, R.id.item_left_title)));
        row(rv, 1, 0).performClick();
        Activity d = next(a);
        assertEquals("创客空间二", ((Toolbar) view(d, "toolbar")).getTitle().toString());
    }

    @Test
    public void swipeRecyclerViewRules() throws Exception {
        // With the network off and nothing loaded before, the screen ends in the EMPTY state with
        // the no-data text.
        network(false);
        TipView tip = view(start(SpaceController.class), "tip_view");
        waitUntil(() -> tip.getState() == TipView.State.EMPTY);
        assertEquals("暂无数据", text(tip.getChildAt(1)));

        network(true);
        RecyclerView rv = view(start(SpaceController.class), "recycler_view");
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        int n = rv.getAdapter().getItemCount();
        quietAtEnd(rv, n);

        network(false);
        // Offline again, a new screen still shows the n rows loaded earlier in the CONTENT state,
        // so it falls back on what the previous load kept.
        SpaceController cached = start(SpaceController.class);
        assertEquals(n, rows(cached, n).getChildCount());
        assertEquals(TipView.State.CONTENT, ((TipView) view(cached, "tip_view")).getState());

        network(true);
        NewsController news = start(NewsController.class);
        RecyclerView list = view(news, "recycler_view");
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        idle(600);
        int total = list.getAdapter().getItemCount();
        SwipeRecyclerView swipe = view(news, "ui_list");
        // Setting page size to total - 1 on both the view and its adapter splits the news into two
        // pages: the refresh loads total - 1 rows, and scrolling to row total - 2 brings in the
        // last one.
        swipe.setPage_size(total - 1);
        ((BaseAdapter) list.getAdapter()).setPage_size(total - 1);
        swipe.onRefresh();
        rows(news, total - 1);
        row(list, total - 2, 0);
        rows(news, total);
        quietAtEnd(list, total);
        // A refresh drops back to one page, and the second page then returns with no scroll call
        // in between.
        swipe.onRefresh();
        rows(news, total - 1);
        rows(news, total);
        network(false);
        swipe.onRefresh();
        rows(news, 0);
        assertEquals("网络连接失败", lastToast());
    }

    /**
     * Scrolls to the last of n rows. The 300 ms real sleep gives work on other threads time to
     * finish, and the idle then runs what it posted. The unchanged count and the missing toast
     * show that reaching the end of a full list neither loads more nor complains.
     */
    private void quietAtEnd(RecyclerView rv, int n) throws InterruptedException {
        row(rv, n - 1, 0);
        Thread.sleep(300);
        idle(600);
        assertEquals(n, rv.getAdapter().getItemCount());
        assertNull(lastToast());
    }
}
