/*
 * Covers the home screen for each role and the screens reached from it: scanning, the personal
 * page, trip details and editing, password change, messages, and push messages. started() consumes
 * the next started intent and reduces it to a short name: the simple class name, or the action for
 * an implicit intent. find() searches a view tree for text. push() delivers a push broadcast to
 * the app's own package. Each test logs in first, except for the tourist part of
 * homeForVolunteerAndTourist, which logs out.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.ui.MainController;
import com.evtezo.jinchunagtong.ui.MessageController;
import com.evtezo.jinchunagtong.ui.PersonalController;
import com.evtezo.jinchunagtong.ui.ScanController;
import com.evtezo.jinchunagtong.ui.TripController;
import com.evtezo.jinchunagtong.ui.UpdatePassword;
import com.evtezo.jinchunagtong.ui.fc.TripTwoController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started. getShortClassName gives ".ui.MessageController"
        // for a class inside the package, and the greedy regex strips everything up to the last
        // dot, leaving "MessageController".
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "") : i.getAction();
    }

    private static String text(Activity a, String id) {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        return ((TextView) v).getText().toString();
    }

    /**
     * Depth-first search returning the first TextView whose text contains the substring, or null;
     * containers are only searched through their children.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * The broadcast carries the push action and the JSON extra, limited to the app's package.
     * idle(10) then moves the clock so the receiver and anything it posts can run.
     */
    private void push(String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage("com.evtezo.jinchunagtong").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        idle(10);
    }

    @Test
    public void home() throws Exception {
        login("admin");
        MainController main = start(MainController.class);
        final ViewGroup menu = view(main, "ui_menu");
        // The menu holds one child besides the items, so an admin sees 8 items and a volunteer
        // sees 9.
        assertEquals(8, menu.getChildCount() - 1);
        final ViewGroup badge = view(main, "ui_badge");
        // Waits for the badge's second child to become visible; it must then show 2.
        waitUntil(() -> badge.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) badge.getChildAt(1)).getText().toString());
        view(main, "ui_notice").performClick();
        assertEquals("MessageController", started(main));
        menu.getChildAt(8).performClick();
        assertEquals("PersonalController", started(main));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the home screen must start the system home intent instead of closing the app.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        view(main, "ui_scan").performClick();
        Activity scan = next(main);
        Intent request = shadowOf(scan).getNextStartedActivity();
        // The scan screen must immediately request the scanner by this action.
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        // Feeds a scan result back as if the scanner returned it; a URL result must open
        // DetailController and close the scan screen.
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.contest.example/a"));
        assertEquals("DetailController", started(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void homeForVolunteerAndTourist() throws Exception {
        login("volunteer");
        ViewGroup menu = view(start(MainController.class), "ui_menu");
        assertEquals(9, menu.getChildCount() - 1);
        AppContext.getInstance().logout(RuntimeEnvironment.getApplication());
        MainController main = start(MainController.class);
        menu = view(main, "ui_menu");
        // After logout the user is a tourist; the last menu child must refuse with a toast and
        // open the login screen.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals("您无此权限。", lastToast());
        assertEquals("LoginController", started(main));
    }

    @Test
    public void personal() throws Exception {
        login("admin");
        PersonalController p = start(PersonalController.class);
        assertEquals("张选手", text(p, "ui_name"));
        view(p, "ui_trip").performClick();
        assertEquals("TripController", started(p));
        view(p, "ui_password").performClick();
        assertEquals("UpdatePassword", started(p));
        view(p, "ui_logout").performClick();
        assertEquals("LoginController", started(p));
        // Logging out from the personal page must also clear the current user in AppContext.
        assertNull(AppContext.getInstance().getCurrentUser());
    }

    /**
     * Returns the view of the trip's second tab, or null if that fragment is not attached.
     */
    private static View tabTwo(TripController trip) {
        for (Fragment f : trip.getSupportFragmentManager().getFragments()) if (f instanceof TripTwoController) return f.getView();
        return null;
    }

    @Test
    public void trip() throws Exception {
        login("admin");
        final TripController trip = start(TripController.class);
        waitUntil(() -> "G101".equals(text(trip, "fc_banci")));
        assertEquals("李志愿", text(trip, "fc_name1"));
        view(trip, "fc_sure").performClick();
        // Checked with no wait, so the label must change at click time, not after a server reply.
        assertEquals("已会面", text(trip, "fc_sure"));

        View two = tabTwo(trip);
        assertEquals("天津宾馆", ((TextView) two.findViewById(R.id.fc_stay_place)).getText().toString());
        assertEquals(2, ((ViewGroup) two.findViewById(R.id.fc_meals)).getChildCount());
        BaiduMap map = ((MapView) two.findViewById(R.id.fc_map)).getMap();
        assertEquals(1, map.getMarkers().size());
        // The map centre must match 39.12 to within 1e-6.
        assertEquals(39.12, map.getCenter().latitude, 1e-6);

        view(trip, "fc_xiugai").performClick();
        Activity edit = next(trip);
        ((EditText) view(edit, "ui_checi")).setText("G202");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        // The trip screen, still alive beneath the edit screen, must show the edited value, and
        // the edit screen must finish.
        waitUntil(() -> "G202".equals(text(trip, "fc_banci")));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void tripOfUserWithoutOneShowsServersWordNotLastUsersTrip() throws Exception {
        login("admin");
        final TripController seen = start(TripController.class);
        waitUntil(() -> "G101".equals(text(seen, "fc_banci")));
        // Logs out between the two users, so the second screen sees only the investor's session.
        AppContext.getInstance().logout(seen);
        login("investor");
        TripController trip = start(TripController.class);
        waitUntil(() -> "暂无行程".equals(lastToast()));
        View two = tabTwo(trip);
        // The investor has no trip, so tab two must be empty rather than showing the admin's trip
        // from the first screen.
        assertEquals("", ((TextView) two.findViewById(R.id.fc_stay_place)).getText().toString());
        assertEquals(0, ((ViewGroup) two.findViewById(R.id.fc_meals)).getChildCount());
    }

    @Test
    public void updatePassword() throws Exception {
        login("admin");
        final UpdatePassword up = start(UpdatePassword.class);
        // Each row holds old, new and confirm password plus the expected toast. The rows walk
        // through empty old, empty new, mismatch, wrong old password, and finally success with the
        // password login() uses.
        String[][] steps = {{"", "", "", "旧密码不能为空"}, {"1", "", "", "新密码不能为空"},
                {"1", "a", "b", "新密码和确认密码不一致。"}, {"1", "abc", "abc", "旧密码错误"}, {"123456", "abc", "abc", "修改密码成功!。"}};
        for (final String[] s : steps) {
            ((EditText) view(up, "ui_old_password")).setText(s[0]);
            ((EditText) view(up, "ui_new_password")).setText(s[1]);
            ((EditText) view(up, "ui_sure_password")).setText(s[2]);
            shadowOf(up).clickMenuItem(R.id.action_submit);
            // Every expected toast differs from the one before, so a toast left by the previous
            // step cannot satisfy the wait.
            waitUntil(() -> s[3].equals(lastToast()));
        }
        // Only the final, successful step is expected to close the screen.
        assertTrue(up.isFinishing());
    }

    @Test
    public void messages() throws Exception {
        login("admin");
        final MessageController list = start(MessageController.class);
        final RecyclerView rv = view(list, "recycler_view");
        waitUntil(() -> {
            idle(100);
            // getChildCount counts the row views laid out, not the adapter's items.
            return rv.getChildCount() == 3;
        });
        final View row = rv.getChildAt(0);
        assertEquals("未读", ((TextView) row.findViewById(R.id.item_is_read)).getText().toString());
        row.performClick();
        final Activity detail = next(list);
        waitUntil(() -> "请确认您的行程信息。".equals(text(detail, "ui_content")));
        assertEquals("行程提醒", text(detail, "ui_title"));
        waitUntil(() -> {
            idle(100);
            // The list must mark row 0 read after its detail opens, without being started again.
            return "已读".equals(((TextView) rv.getChildAt(0).findViewById(R.id.item_is_read)).getText().toString());
        });
    }

    @Test
    public void push() throws Exception {
        login("admin");
        final MainController main = start(MainController.class);
        // A message with type 4 and content 1 must open a detail screen showing that message's
        // content.
        push("{\"type\":4,\"content\":\"1\"}");
        final Activity detail = next(main);
        waitUntil(() -> "欢迎来到天津参加比赛。".equals(text(detail, "ui_content")));

        push("{\"type\":3}");
        // A type 3 push must show a dialog containing the text 1.1 and a download button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(find(d.getWindow().getDecorView(), "1.1") != null);
        find(d.getWindow().getDecorView(), "下载").performClick();
        // Tapping download must start an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, started(detail));
    }
}
