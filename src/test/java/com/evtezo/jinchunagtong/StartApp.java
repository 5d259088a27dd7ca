/*
 * Logs in first only when start.user is non-empty, then prints one SCREEN line for the splash and
 * one for the screen it moves to. collect walks the decor view depth-first, adding each visible
 * TextView's text, or its hint in parentheses when the text is empty.
 */
package com.evtezo.jinchunagtong;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtezo.jinchunagtong.ui.SplashController;

import org.junit.Test;

/**
 * The host's part of a start (README): launches SplashController, runs past its delay and prints
 * the screen it reaches. -Dstart.user=admin starts with that user saved.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) login(user);
        Activity splash = start(SplashController.class);
        print(splash);
        idle(3000);
        Activity screen = next(splash);
        waitUntil(() -> true);
        print(screen);
    }

    private void print(Activity a) {
        // Prefers the support action bar's title when the activity has one, since an AppCompat
        // screen may show its title there; otherwise the Activity title is used.
        CharSequence title = a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null
                ? ((AppCompatActivity) a).getSupportActionBar().getTitle() : a.getTitle();
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("SCREEN activity=" + a.getClass().getSimpleName() + " title=" + title + "\n  texts:" + texts);
    }

    private void collect(View v, StringBuilder texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field with hint Phone adds " [(Phone)]"; with no text and no hint, s is
            // empty and nothing is added.
            String s = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint() == null ? "" : "(" + t.getHint() + ")");
            if (!s.isEmpty()) texts.append(" [").append(s).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
