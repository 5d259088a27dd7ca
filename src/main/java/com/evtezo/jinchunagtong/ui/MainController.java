/*
 * Home screen with a circular menu whose items and click handling depend on the logged-in user's
 * type, plus scan and message buttons and an unread badge. init sizes the layout from the screen
 * height and then picks parallel arrays of icons, colors and texts along with a matching listener.
 * A user of type 5 gets the nine-item set handled by MenuItemOnClickListener. Other users and
 * guests get the eight-item set handled by MenuItemOnClickListener2. handleSignal writes the
 * signal's action text onto the badge, onResume requests the message count whenever someone is
 * logged in, and Back sends the app to the home screen.
 */
package com.evtezo.jinchunagtong.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.utils.HttpUtils;
import com.evtezo.jinchunagtong.widget.CircleMenuLayout;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.util.DisplayUtils;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.widget.BadgeView;

@C(Layout = R.layout.c_main)
/**
 * 首页的Controller
 */
public class MainController extends BaseController {
	public static final String TAG = "MainController";

	@Override
	@S(name = TAG)
	public boolean handleSignal(Signal signal) {
		// badge is only created in init, so a signal that arrives earlier is passed on without
		// touching it.
		if (signal != null && signal.action != null && badge != null) {
			badge.setText(signal.action);
			badge.show();
		}
		return super.handleSignal(signal);
	}

	private ImageView TT_bg, TT_scan, TT_notice;
	private CircleMenuLayout TT_menu;
	private RelativeLayout TT_container;

	/**
	 * Parallel arrays: index i of icos, colors and texts forms menu item i, and that index is the
	 * pos given to MenuItemOnClickListener2.
	 */
	int[] icos = {R.mipmap.ic_home_item_1, R.mipmap.ic_home_item_4, R.mipmap.ic_home_item_8, R.mipmap.ic_home_item_2, R.mipmap.ic_home_item_6, R.mipmap.ic_home_item_3, R.mipmap.ic_home_item_5, R.mipmap.ic_home_item_7};
	int[] colors = {R.color.orange, R.color.pink, R.color.blue, R.color.orange_light, R.color.red, R.color.purple, R.color.green_dark, R.color.green_light};
	int[] texts = {R.string.home_item_1, R.string.home_item_4, R.string.home_item_8, R.string.home_item_2, R.string.home_item_6, R.string.home_item_3, R.string.home_item_5, R.string.home_item_7};

	/**
	 * The nine-item set is laid out the same way, e.g. index 2 pairs ic_home_item_10 with brown
	 * and home_item_10 and opens StationController.
	 */
	int[] icos2 = {R.mipmap.ic_home_item_1, R.mipmap.ic_home_item_4, R.mipmap.ic_home_item_10, R.mipmap.ic_home_item_11, R.mipmap.ic_home_item_8, R.mipmap.ic_home_item_2, R.mipmap.ic_home_item_6, R.mipmap.ic_home_item_3, R.mipmap.ic_home_item_5};
	int[] colors2 = {R.color.orange, R.color.pink, R.color.brown, R.color.green_light, R.color.blue, R.color.orange_light, R.color.red, R.color.purple, R.color.green_dark};
	int[] texts2 = {R.string.home_item_1, R.string.home_item_4, R.string.home_item_10, R.string.home_item_11, R.string.home_item_8, R.string.home_item_2, R.string.home_item_6, R.string.home_item_3, R.string.home_item_5};

	private BadgeView badge;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		TT_menu.setPadding(0.01f);
		int screenHeight = 0;
		// 19 is KITKAT. Below it, 24 dp is subtracted from the display height; from KITKAT on, the
		// status bar is translucent and the full height is used.
		if (Build.VERSION.SDK_INT < 19) {
			screenHeight = getWindowManager().getDefaultDisplay().getHeight() - DisplayUtils.dip2px(this, 24);
		} else {
			screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		}
		L.e(L.TAG, "screenHeight --> " + screenHeight);

		// Scales against a 1280-pixel reference height, e.g. a 1920 screen gives sc 1.5 and a top
		// padding of (int) 352.5 = 352.
		float sc = (float) screenHeight / (float) 1280;
		L.e(L.TAG, " sc --> " + sc);
		TT_container.setPadding(0, (int) (235 * sc), 0, 0);
		badge = new BadgeView(this, findViewById(R.id.ui_badge));
		// Guests and users of any type other than 5 get the same eight-item menu.
		if (AppContext.getInstance().getCurrentUser() != null) {
			if (AppContext.getInstance().getCurrentUser().getType() == 5) {
				TT_menu.setMenuItems(icos2, colors2, texts2);
				TT_menu.setOnMenuItemClickListener(new MenuItemOnClickListener());
			} else {
				TT_menu.setMenuItems(icos, colors, texts);
				TT_menu.setOnMenuItemClickListener(new MenuItemOnClickListener2());
			}
		} else {
			TT_menu.setMenuItems(icos, colors, texts);
			TT_menu.setOnMenuItemClickListener(new MenuItemOnClickListener2());
		}
		TT_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pushController(ScanController.class);
			}
		});
		TT_notice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The badge is hidden on every tap, even when a guest is refused.
				badge.hide();
				if (AppContext.getInstance().getCurrentUser() == null) {
					ToastUtil.toast(MainController.this, "您无此权限。", Gravity.CENTER);
				} else {
					pushController(MessageController.class);
				}
			}
		});
	}

	private class MenuItemOnClickListener implements CircleMenuLayout.OnMenuItemClickListener {
		@Override
		public void itemClick(View view, int pos) {
			switch (pos) {
			case 0:// 门票
				if (AppContext.getInstance().getCurrentUser() == null) {
					ToastUtil.toast(MainController.this, "您无此权限。", Gravity.CENTER);
				} else {
					pushController(TicketController.class);
				}
				break;
			case 1:// 使用说明
				pushController(ManualController.class);
				break;
			case 2:
				pushController(StationController.class);
				break;
			case 3:
				pushController(CheckController.class);
				break;
			case 4:
				pushController(SpaceController.class);
				break;
			case 5:
				pushController(EventController.class);
				break;
			case 6:
				pushController(NewsController.class);
				break;
			case 7:
				if (AppContext.getInstance().getCurrentUser() == null) {
					pushController(SignController.class);
				} else {
					// A logged-in user of type 2, 3 or 4 gets the sign screen here, as does a
					// guest; other types get the introduction screen.
					if(AppContext.getInstance().getCurrentUser().getType() == 2||AppContext.getInstance().getCurrentUser().getType() == 3||AppContext.getInstance().getCurrentUser().getType() == 4)
						pushController(SignController.class);
					else
					pushController(IntroductionController.class);
				}
				break;
			// Only the nine-item menu reaches this case, where index 8 is home_item_5.
			case 8:
				pushController(NoticeController.class);
				break;
			default:
				break;
			}
		}

		@Override
		public void itemCenterClick(View view) {// 中间按钮
			// A guest is told they lack permission and then sent to login; a logged-in user opens
			// the personal screen.
			if (AppContext.getInstance().getCurrentUser() == null) {
				ToastUtil.toast(MainController.this, "您无此权限。", Gravity.CENTER);
				pushController(LoginController.class);
			} else {
				pushController(PersonalController.class);
			}
		}
	}

	private class MenuItemOnClickListener2 implements CircleMenuLayout.OnMenuItemClickListener {
		@Override
		public void itemClick(View view, int pos) {
			// Positions follow the eight-item arrays, so the same screen sits at a different pos
			// than in the nine-item listener, e.g. SpaceController is 2 here and 4 there.
			switch (pos) {
			case 0:// 门票
				if (AppContext.getInstance().getCurrentUser() == null) {
					ToastUtil.toast(MainController.this, "您无此权限。", Gravity.CENTER);
				} else {
					pushController(TicketController.class);
				}
				break;
			case 1:// 使用说明
				pushController(ManualController.class);
				break;
			case 2:
				pushController(SpaceController.class);
				break;
			case 3:
				pushController(EventController.class);
				break;
			case 4:
				pushController(NewsController.class);
				break;
			case 5:
				pushController(IntroductionController.class);
				break;
			case 6:
				pushController(NoticeController.class);
				break;
			case 7:
				pushController(SignController.class);
				break;
			default:
				break;
			}
		}

		@Override
		public void itemCenterClick(View view) {// 中间按钮
			if (AppContext.getInstance().getCurrentUser() == null) {
				ToastUtil.toast(MainController.this, "您无此权限。", Gravity.CENTER);
				pushController(LoginController.class);
			} else {
				pushController(PersonalController.class);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppContext.getInstance().getCurrentUser() != null) {
			HttpUtils.getMessageCount(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is handled; it starts the launcher home screen as a new task
		// and leaves this screen in place underneath.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		// Returns true for every key, so no key reaches the default handling.
		return true;
	}
}
