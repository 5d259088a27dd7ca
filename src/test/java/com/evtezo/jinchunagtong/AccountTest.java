/*
 * Robolectric tests of login, tourist entry and password reset, driven through views looked up by
 * their ui_ id names. Each test starts a LoginController, types into fields and clicks, then
 * checks the last toast, the next started activity and the current user in AppContext. Outcomes
 * that don't follow the click at once are awaited with waitUntil, and the reset flow takes the
 * code for a phone from server.codeFor.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.ui.FindPasswordController;
import com.evtezo.jinchunagtong.ui.LoginController;
import com.evtezo.jinchunagtong.ui.MainController;

import org.junit.Test;

public class AccountTest extends AppTest {

    /**
     * The explicit type argument casts the generic view lookup to EditText.
     */
    private void type(Activity a, String id, String text) {
        this.<EditText>view(a, id).setText(text);
    }

    private void click(Activity a, String id) {
        view(a, id).performClick();
    }

    /**
     * Returns without waiting, so each caller waits for the outcome it expects.
     */
    private LoginController loginWith(String user, String password) {
        LoginController login = start(LoginController.class);
        type(login, "ui_username", user);
        type(login, "ui_password", password);
        click(login, "ui_login");
        return login;
    }

    /**
     * Polls until the toast matches, for toasts that don't appear together with the click.
     */
    private void waitToast(final String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    @Test
    public void loginOpensMain() {
        final LoginController login = loginWith("admin", "123456");
        // peek leaves the queued start in place for next to take.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainController);
        assertEquals("admin", AppContext.getInstance().getCurrentUser().getUsername());
        assertNotNull(AppContext.getInstance().getCurrentUser().getSid());
        // The login screen is expected to finish itself after opening the main screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Empty-field checks are asserted right after the click without waiting, so they are
        // expected to toast at once.
        LoginController login = loginWith("", "123456");
        assertEquals(login.getString(R.string.emptey_username), lastToast());
        login = loginWith("admin", "");
        assertEquals(login.getString(R.string.empty_password), lastToast());
        // No screen is expected to have been started by either refused attempt.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginController login = loginWith("admin", "wrong");
        // Waits for the exact toast text expected for a wrong password; the current user must then
        // stay unset.
        waitToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AppContext.getInstance().getCurrentUser());
    }

    @Test
    public void touristReachesMainWithoutTickets() {
        LoginController login = start(LoginController.class);
        // Tourist entry is asserted at once, with no wait, unlike the logged-in path.
        click(login, "ui_am_tourist");
        Activity main = next(login);
        assertTrue(main instanceof MainController);
        ((ViewGroup) view(main, "ui_menu")).getChildAt(0).performClick();
        assertEquals("您无此权限。", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private FindPasswordController askCode(String phone) {
        LoginController login = start(LoginController.class);
        click(login, "ui_forget_password");
        FindPasswordController find = (FindPasswordController) next(login);
        // Asking with an empty phone is expected to toast at once.
        click(find, "ui_get_code");
        assertEquals(find.getString(R.string.empty_phone), lastToast());
        type(find, "ui_phone", phone);
        click(find, "ui_get_code");
        waitToast(find.getString(R.string.code_sent));
        return find;
    }

    @Test
    public void findPasswordThenLogin() {
        String phone = "13800000001";
        FindPasswordController find = askCode(phone);
        click(find, "ui_submit");
        assertEquals(find.getString(R.string.empty_code), lastToast());
        // Uses the code the server gave for this phone, so the test needs no fixed value.
        type(find, "ui_code", server.codeFor(phone));
        click(find, "ui_submit");
        assertEquals(find.getString(R.string.empty_password), lastToast());
        type(find, "ui_password", "abc123");
        // The confirmation differs only in its last character, to reach the equality check.
        type(find, "ui_sure_password", "abc124");
        click(find, "ui_submit");
        assertEquals(find.getString(R.string.password_not_same), lastToast());
        type(find, "ui_sure_password", "abc123");
        click(find, "ui_submit");
        waitToast(find.getString(R.string.find_password_ok));
        assertTrue(find.isFinishing());

        // The old password must now fail and the new one succeed, which shows the reset took
        // effect.
        loginWith("admin", "123456");
        waitToast("用户名或密码错误");
        final LoginController login = loginWith("admin", "abc123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainController);
    }

    @Test
    public void wrongCodeIsRefused() {
        FindPasswordController find = askCode("13800000001");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(find, "ui_code", "000000".equals(server.codeFor("13800000001")) ? "111111" : "000000");
        type(find, "ui_password", "abc123");
        type(find, "ui_sure_password", "abc123");
        click(find, "ui_submit");
        waitToast("验证码错误");
        // A refused code leaves the reset screen open.
        assertFalse(find.isFinishing());
    }
}
