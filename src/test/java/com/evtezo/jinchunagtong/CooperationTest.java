/*
 * Exercises the cooperation screens with different logged-in roles. These cover likes and
 * navigation in the sign list, the investor's state dialog, publishing an item with a picture and
 * sharing it, and the volunteer's check-in list with its filter dialog. Each step that reads a row
 * goes through row(), which scrolls to the row and moves the virtual clock until it binds. Changes
 * made on the server are checked by starting a new activity, which loads the list again. login
 * runs before an activity starts, so the screen sees that user from creation.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtezo.jinchunagtong.bean.Sign;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.ui.CheckController;
import com.evtezo.jinchunagtong.ui.DetailController;
import com.evtezo.jinchunagtong.ui.ImagePagerController;
import com.evtezo.jinchunagtong.ui.MainController;
import com.evtezo.jinchunagtong.ui.ShowSignController;
import com.evtezo.jinchunagtong.ui.SignController;
import com.tp.evtezo.widget.recycler.BaseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class CooperationTest extends AppTest {

    private RecyclerView list(Activity a) {
        return view(a, "recycler_view");
    }

    /** Row i of a's list once it shows. */
    private View row(Activity a, int i) {
        // Scrolling on every pass makes off-screen rows bind; idle(600) moves the virtual clock so
        // delayed posts and layout run.
        waitUntil(() -> {
            list(a).scrollToPosition(i);
            idle(600);
            return list(a).findViewHolderForAdapterPosition(i) != null;
        });
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Resolves the view id by name inside row i and returns its text.
     */
    private String text(Activity a, int i, String id) {
        return ((TextView) row(a, i).findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    private void tap(Activity a, int i, int id) {
        row(a, i).findViewById(id).performClick();
    }

    /**
     * The row is looked up again on each poll, so a holder rebound after the reply is still read
     * correctly.
     */
    private void like(Activity a, int i, String expected) {
        tap(a, i, R.id.item_zan_btn);
        waitUntil(() -> expected.equals(((TextView) row(a, i).findViewById(R.id.item_zan)).getText().toString()));
    }

    /**
     * Takes the next started intent from the queue, so each call sees a new one.
     */
    private String nextName(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signListLikesPicturesAndDetail() throws Exception {
        // A visitor with no login: liking row 0 must raise its count to 3, and a second like must
        // be refused with a toast.
        Activity visitor = start(SignController.class);
        assertEquals("寻找投资", text(visitor, 0, "item_title"));
        like(visitor, 0, "3");
        tap(visitor, 0, R.id.item_zan_btn);
        waitUntil(() -> "您已经赞过了".equals(lastToast()));

        // As admin, row 1 goes to 1 like, while row 2 refuses a like and keeps its count at 1.
        login("admin");
        Activity a = start(SignController.class);
        like(a, 1, "1");
        // Clears the visitor's refusal toast, so the wait below can only match a toast raised by
        // the admin's tap.
        ShadowToast.reset();
        tap(a, 2, R.id.item_zan_btn);
        waitUntil(() -> "您已经赞过了".equals(lastToast()));
        assertEquals("1", text(a, 2, "item_zan"));
        // Tapping a picture opens the pager, while tapping the row itself opens the detail screen.
        tap(a, 0, R.id.item_img2);
        assertEquals(ImagePagerController.class.getName(), nextName(a));
        row(a, 1).performClick();
        assertEquals(DetailController.class.getName(), nextName(a));
    }

    /**
     * Opens the screen's add menu item and returns the dialog it shows.
     */
    private Dialog stateDialog(Activity a) {
        shadowOf(a).clickMenuItem(R.id.action_add);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void investorStateDialogButtonsFollowState() throws Exception {
        login("investor");
        Activity a = start(SignController.class);
        // Waits for the first row, so the screen's load has finished before the menu is used.
        row(a, 0);
        Dialog d = stateDialog(a);
        assertTrue(d.findViewById(R.id.btn1).isEnabled());
        assertFalse(d.findViewById(R.id.btn2).isEnabled());
        d.findViewById(R.id.rb2).performClick();
        d.findViewById(R.id.btn1).performClick();
        waitUntil(() -> "更新状态成功.".equals(lastToast()));
        assertTrue(d.findViewById(R.id.btn2).isEnabled());
        d.dismiss();

        Activity again = start(SignController.class);
        // Reads the private state field by reflection; the new screen must have loaded state 2
        // from the server.
        waitUntil(() -> (int) ReflectionHelpers.getField(again, "state") == 2);
        d = stateDialog(again);
        assertFalse(d.findViewById(R.id.btn1).isEnabled());
        assertTrue(d.findViewById(R.id.btn2).isEnabled());
        d.findViewById(R.id.btn2).performClick();
        assertEquals(ShowSignController.class.getName(), nextName(again));
    }

    @Test
    public void publishShowUploadsPictureThenShares() throws Exception {
        // The sign list is started first so the share chooser can be checked on it after the
        // publish screen closes.
        login("investor");
        Activity sign = start(SignController.class);
        row(sign, 0);
        Activity show = start(ShowSignController.class);
        ((EditText) view(show, "ui_title")).setText("新项目");
        ((EditText) view(show, "ui_content")).setText("寻找合作");
        view(show, "ui_img1").performClick();
        Intent pick = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // The path is relative to the working directory, and getAbsoluteFile makes the file URI
        // absolute.
        Uri png = Uri.fromFile(new File("stubs/backend/files/p1.png").getAbsoluteFile());
        // Delivers the picker's result as if the user had picked this PNG.
        shadowOf(show).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png));
        view(show, "ui_publish").performClick();
        // The publish screen finishing marks that the upload and publish have completed.
        waitUntil(show::isFinishing);

        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.btn2).performClick();
        // The chooser is looked for on the sign activity, because the publish screen has finished
        // by now.
        Intent chooser = shadowOf(sign).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("新项目", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "寻找合作 http://www.contest.example/jct/index.php/Jct/Index/showContent/id/"));

        // A fresh list must show the new item first, with exactly one picture attached.
        Activity again = start(SignController.class);
        assertEquals("新项目", text(again, 0, "item_title"));
        Sign s = (Sign) ((BaseAdapter) list(again).getAdapter()).getDataList().get(0);
        assertEquals(1, s.getPic().size());
    }

    @Test
    public void volunteerChecksInAndOutAndFilters() throws Exception {
        // Empties XIAOZU first, so the wait below can only pass once the app has filled it with
        // three entries.
        AppContext.XIAOZU = new String[0];
        login("volunteer");
        MainController main = start(MainController.class);
        ((ViewGroup) view(main, "ui_menu")).getChildAt(3).performClick();
        Activity a = next(main);
        assertTrue(a instanceof CheckController);
        assertEquals("项目甲", text(a, 0, "item_name"));
        assertEquals("签到", text(a, 0, "item_check_btn"));
        tap(a, 0, R.id.item_check_btn);
        // Row 0 flips to the cancel label after check-in. Row 1 starts already checked in and
        // flips back when tapped.
        waitUntil(() -> "取消签到".equals(text(a, 0, "item_check_btn")));
        assertEquals("取消签到", text(a, 1, "item_check_btn"));
        tap(a, 1, R.id.item_check_btn);
        waitUntil(() -> "签到".equals(text(a, 1, "item_check_btn")));

        waitUntil(() -> AppContext.getXIAOZU().length == 3);
        shadowOf(a).clickMenuItem(R.id.action_check_filter);
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner xiaozu = d.findViewById(R.id.v_xiaozu), changdi = d.findViewById(R.id.v_changdi);
        assertEquals("创新组", xiaozu.getAdapter().getItem(1));
        // The time spinner is expected to offer three entries.
        assertEquals(3, ((Spinner) d.findViewById(R.id.v_time)).getAdapter().getCount());
        xiaozu.setSelection(1);
        changdi.setSelection(1);
        d.findViewById(R.id.v_submit).performClick();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 2);
        // After the count changes, the clock moves on so rows rebind before their text is read.
        idle(600);
        assertEquals("项目戊", text(a, 1, "item_name"));
    }
}
