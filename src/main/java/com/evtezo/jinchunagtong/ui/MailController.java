/*
 * Loads a contact list from the server and shows each entry's province and name, with buttons to
 * text or call its phone number. When the list arrives, it builds an index from the part of each
 * province before the first "-" to the first row holding that key, then sets the adapter. A side
 * letter bar uses that index to jump the list. A floating text view added to the window shows the
 * touched key and is hidden by a delayed runnable. The letter listener does nothing until the
 * index exists.
 */
package com.evtezo.jinchunagtong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Mail;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.widget.LetterListView;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

@C(Layout = R.layout.c_mail)
/**
 * 邮箱簿列表
 *
 * */
public class MailController extends BaseController {

	private ListView TT_list;
	private LetterListView TT_letter;

	private TextView overlay;
	private OverlayThread overlayThread;

	private Handler handler;

	private HashMap<String, Integer> alphaIndexer;

	/**
	 * Stays null until the request succeeds.
	 */
	private List<Mail> mailList;

	private void getMailList() {
		ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<List<Mail>>() {
			@Override
			public void onSucceed(List<Mail> data) {
				mailList = data;
				alphaIndexer = new HashMap<String, Integer>();
				for (int i = 0; i < mailList.size(); i++) {
					String list = mailList.get(i).getProvince();
					// With no "-" in the string, the whole province becomes the key.
					String[] parts = list.split("-");
					String s = parts[0];
					// Only the first row per key is kept, e.g. provinces "A-x", "A-y", "B-z" give
					// {A=0, B=2}.
					if (!alphaIndexer.containsKey(s)) alphaIndexer.put(s, i);
				}
				// A new adapter is set on each success, only after the index is complete.
				TT_list.setAdapter(new MailAdapter());
			}

			@Override
			public void onFailed(String msg, int code) {
				ToastUtil.toast(MailController.this, msg, Gravity.CENTER);
			}
		}, Mail.class, true, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Trip&_A=mailList");
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setToolbar(R.mipmap.ic_arrow_back, R.string.mail);
		getMailList();
		initOverlay();
		TT_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());

	}

	private void initOverlay() {
		handler = new Handler();
		overlayThread = new OverlayThread();
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.v_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// Not focusable and not touchable, so the overlay takes no input from the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 2, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The overlay is attached to the window itself, not to this screen's layout, and starts
		// invisible.
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// the index only exists once the list has been loaded
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				TT_list.setSelection(position);
				overlay.setText(s);
				overlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide restarts the timer, so moving across letters keeps
				// the overlay up until 1500 ms after the last hit.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	private class MailAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns zero while no list has loaded.
			return mailList == null ? 0 : mailList.size();
		}

		@Override
		public Object getItem(int position) {
			return mailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View itemView = getLayoutInflater().inflate(R.layout.i_mails, null);
			TextView provinceTv = (TextView) itemView.findViewById(R.id.item_province);
			TextView nameTv = (TextView) itemView.findViewById(R.id.item_name);

			ImageView smsBtn = (ImageView) itemView.findViewById(R.id.item_sms);
			ImageView callBtn = (ImageView) itemView.findViewById(R.id.item_call);

			smsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SENDTO);
					// position is final, so both click handlers read the row they were built for.
					intent.setData(Uri.parse("smsto:" + mailList.get(position).getPhone()));
					startActivity(intent);
				}
			});

			callBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + mailList.get(position).getPhone()));
					startActivity(intent);
				}
			});
			provinceTv.setText(mailList.get(position).getProvince());
			nameTv.setText(mailList.get(position).getName());
			return itemView;
		}
	}

}
