/*
 * Shows a refreshable list of Sign entries requested with the current user's uid, or "-1" when
 * nobody is logged in. Each row opens a detail page, shows up to three images that open an image
 * pager, and has a like button. Logged-in users of type 2, 3 or 4 can open a project-state dialog
 * from the menu. The shared state field is loaded in init, changed by the dialog's radio group and
 * sent by its first button, and once it is 2 the second button leads to ShowSignController. An
 * incoming signal with an object value is treated as a Share and opens a share dialog instead.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.Share;
import com.evtezo.jinchunagtong.bean.Sign;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.utils.ShareUtil;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.util.Toolkit;
import com.tp.evtezo.widget.dialog.MaterialDialog;
import com.tp.evtezo.widget.imageview.AsyImageView;
import com.tp.evtezo.widget.recycler.BindAdapter;
import com.tp.evtezo.widget.recycler.SwipeRecyclerView;

@C(Layout = R.layout.c_sign)
public class SignController extends BaseController {

    public static final String TAG = "SignController";

    private SwipeRecyclerView TT_list;
    /**
     * Kept as a field so the row binder can read each row's Sign from the adapter's data list.
     */
    private BindAdapter adapter;
    /**
     * Hold the buttons of the most recently built state dialog; showDialog replaces them on every
     * call, and the first button's listener updates the second through this field.
     */
    private TextView btn1, btn2;

    /**
     * Project state, where 0, 1 and 2 map to rb3, rb1 and rb2. A value of 2 locks the dialog's
     * editing controls and unlocks the step into ShowSignController. It stays 0 until getState
     * succeeds.
     */
    private int state = 0;

    @Override
    @S(name = "SignController")
    public boolean handleSignal(Signal signal) {
        // Only a signal with a non-null object value is consumed, and that value is cast to Share,
        // so any other type would throw ClassCastException here.
        if (signal != null && signal.objectValue != null) {
            showShareDialog((Share) signal.objectValue);
            // the consumed signal is not passed on
            signal = null;
        }

        // When the share dialog was shown, the superclass receives null instead of the signal.
        return super.handleSignal(signal);
    }

    /**
     * Builds a two-button dialog: the first button only closes it, and the second shares the url,
     * title and description through ShareUtil and then closes it.
     */
    private void showShareDialog(final Share share) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("提示");

        View contentView = getLayoutInflater().inflate(R.layout.v_share_dialog, null);
        // These locals shadow the btn1 and btn2 fields, so the share dialog never touches the
        // state dialog's buttons.
        TextView btn1 = (TextView) contentView.findViewById(R.id.btn1);
        TextView btn2 = (TextView) contentView.findViewById(R.id.btn2);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.getInstance(SignController.this).share(share.getUrl(), share.getTitle(), share.getDes(),
                        null);
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.home_item_7);

        // The row layout is bound with these four Sign field names; extra per-row behaviour is
        // attached below through setDoSomeForView.
        adapter = new BindAdapter(this, R.layout.i_sign, Sign.class, new String[]{
                "title", "content", "create_time", "zan"
        });
        // With no logged-in user the list still loads, sending uid "-1".
        TT_list.set(adapter, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Invest&_A=cooperateShowList",
                "uid",
                AppContext.getInstance().getCurrentUser() == null ? "-1" : AppContext.getInstance().getCurrentUser()
                        .getUid());

        adapter.setDoSomeForView(new SignListDoSomeForView());

        // getState dereferences the current user, so it runs only when one exists; otherwise state
        // keeps its initial 0.
        if (AppContext.getInstance().getCurrentUser() != null)
            getState();

    }

    /**
     * Sends a like for one item, with type "1" when uid is a user id and "2" when it is a device
     * id. On success it adds one to the count shown in zanView, so "5" becomes "6", and switches
     * the icon to the liked image.
     */
    private void Zan(String uid, final String type, String id, final TextView zanView, final
    ImageView zanImg) {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                zanView.setText("" + (Integer.parseInt(zanView.getText().toString()) + 1));
                zanImg.setImageResource(R.mipmap.ic_zan_is);
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(SignController.this, msg, 17);
            }
        }, NoData.class, false, "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Invest&_A=Zan",
                "uid", uid, "id", id, "type", type);
    }

    /**
     * Reads the project state for the logged-in user; the server returns it as a string that is
     * parsed into state, so "2" makes the next dialog open in its locked form.
     */
    private void getState() {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<String>() {
            @Override
            public void onSucceed(String data) {
                state = Integer.parseInt(data);
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(SignController.this, msg, 17);
            }
        }, String.class, false,
                "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Invest&_A=getProjectStatus",
                "uid", AppContext.getInstance().getCurrentUser().getUid());
    }

    /**
     * Sends the chosen state to the server and reports success with a toast. The local state field
     * has already been changed by the radio group before this runs.
     */
    private void updateState(int type) {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                ToastUtil.toast(SignController.this, "更新状态成功.", 17);
            }

            @Override
            public void onFailed(String msg, int code) {
                ToastUtil.toast(SignController.this, msg, 17);
            }
        }, NoData.class, false,
                "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Invest&_A=changeProjectStatus",
                "uid", AppContext.getInstance().getCurrentUser().getUid(),
                "type", "" + type);
    }

    private void showDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("项目状态");

        View contentView = getLayoutInflater().inflate(R.layout.v_sign_dialog, null);
        RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.rg);
        RadioButton rb1 = (RadioButton) contentView.findViewById(R.id.rb1);
        RadioButton rb2 = (RadioButton) contentView.findViewById(R.id.rb2);
        RadioButton rb3 = (RadioButton) contentView.findViewById(R.id.rb3);
        btn1 = (TextView) contentView.findViewById(R.id.btn1);
        btn2 = (TextView) contentView.findViewById(R.id.btn2);

        // With state 2, btn1, rb1 and rb3 are disabled and btn2 is enabled and coloured primary.
        // Otherwise the roles swap; with state 0, for example, btn1 is enabled in primary and btn2
        // is disabled in the secondary colour.
        btn1.setTextColor(getResources().getColor(state != 2 ? R.color.primary : R.color.text_secondary));
        btn1.setEnabled(state != 2);
        rb1.setEnabled(state != 2);
        rb3.setEnabled(state != 2);
        btn2.setTextColor(getResources().getColor(state != 2 ? R.color.text_secondary : R.color.primary));
        btn2.setEnabled(state == 2 ? true : false);

        L.e("showDialog", "state --> " + state);
        // Preselects the radio button that matches state; a value other than 0, 1 or 2 leaves none
        // checked.
        switch (state) {
            case 0:
                rb3.setChecked(true);
                break;
            case 1:
                rb1.setChecked(true);
                break;
            case 2:
                rb2.setChecked(true);
                break;
        }

        // The listener is attached after the preselection, so that preselection does not pass
        // through it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each selection writes state at once, before btn1 sends it to the server.
                switch (i) {
                    case R.id.rb1:
                        state = 1;
                        break;
                    case R.id.rb2:
                        state = 2;
                        break;
                    case R.id.rb3:
                        state = 0;
                        break;
                }
            }
        });
        // Sends the current state, then enables btn2 only when that state is 2. This happens right
        // away, without waiting for the server's reply.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateState(state);
                btn2.setTextColor(getResources().getColor(state == 2 ? R.color.primary : R.color
                        .text_secondary));
                btn2.setEnabled(state == 2 ? true : false);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leads to ShowSignController and closes the dialog.
                pushController(ShowSignController.class);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sign, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Without a logged-in user, the add action only shows a toast and stops here,
                // before the user type is read.
                if (AppContext.getInstance().getCurrentUser() == null) {
                    ToastUtil.toast(SignController.this, "您无此权限。", 17);
                    return super.onOptionsItemSelected(item);
                }
                // Only user types 2, 3 and 4 get the dialog; other types fall through without any
                // feedback.
                if (AppContext.getInstance().getCurrentUser().getType() == 2 || AppContext.getInstance()
                        .getCurrentUser().getType() == 3 || AppContext.getInstance().getCurrentUser().getType() == 4)
                    showDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attaches click handling, images and the like button to each bound row, using position i to
     * find its Sign.
     */
    private class SignListDoSomeForView implements BindAdapter.DoSomeForView {

        @Override
        public void doSome(int i, View view, final View itemView) {
            final Sign s = (Sign) adapter.getDataList().get(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title and a relative path built from the item id are sent to
                    // DetailController by signal before that controller is pushed.
                    SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController").setAction(s
                            .getTitle()).setObjectValue("/jct/index.php/Jct/Index/showContent/id/" + s.getId()).Build());
                    pushController(DetailController.class);
                }
            });

            LinearLayout itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
            // The image strip is shown only when the item has at least one picture; a null or
            // empty list hides it.
            if (s.getPic() != null && s.getPic().size() > 0) {
                itemContainer.setVisibility(View.VISIBLE);
                final AsyImageView img1 = (AsyImageView) itemView.findViewById(R.id.item_img1);
                final AsyImageView img2 = (AsyImageView) itemView.findViewById(R.id.item_img2);
                final  AsyImageView img3 = (AsyImageView) itemView.findViewById(R.id.item_img3);
                // Every slot is first loaded with an empty string. Only the first min(picture
                // count, 3) slots then get real urls, so with two pictures img1 and img2 are
                // filled and img3 keeps the empty load.
                img1.loadImage(SignController.this, "");
                img2.loadImage(SignController.this, "");
                img3.loadImage(SignController.this, "");

                final AsyImageView[] imageViews = {img1, img2, img3};

                // Bounded by both the picture count and the three slots, so pictures beyond the
                // third are not shown here.
                for (int j = 0; j < s.getPic().size() && j < imageViews.length; j++) {
                    // Copied into a final local so the click listener can pass this index to the
                    // image pager together with the full picture list.
                    final int finalI = j;
                    // Picture paths from the server are relative and are prefixed with the host
                    // here.
                    imageViews[j].loadImage(SignController.this, "http://www.contest.example" + s.getPic().get(j));
                    imageViews[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SignalManager.sendSignal(new Signal.Bulider().setTarget("ImagePagerController")
                                    .setIntValue(finalI).setObjectValue(s.getPic()).Build());
                            pushController(ImagePagerController.class);
                        }
                    });
                }

            } else {
                itemContainer.setVisibility(View.GONE);
            }
            LinearLayout itemZanBtn = (LinearLayout) itemView.findViewById(R.id.item_zan_btn);

            // The icon reflects is_zan only, where 1 means liked; the count text itself is bound
            // by the adapter.
            if (s.getIs_zan() == 1) {
                ((ImageView) itemView.findViewById(R.id.item_zan_img)).setImageResource(R.mipmap.ic_zan_is);
            } else {
                ((ImageView) itemView.findViewById(R.id.item_zan_img)).setImageResource(R.mipmap.ic_zan);
            }
            itemZanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in user likes with their uid and type "1"; anyone else likes with
                    // the device id from Toolkit and type "2".
                    if (AppContext.getInstance().getCurrentUser() != null) {
                        Zan(AppContext.getInstance().getCurrentUser().getUid(), "1", "" + s
                                .getId(), (TextView) itemView.findViewById(R.id.item_zan), (ImageView) itemView
                                .findViewById(R.id.item_zan_img));
                    } else {
                        Zan(Toolkit.getPhoneUniqueId(SignController.this), "2", "" + s
                                .getId(), (TextView) itemView.findViewById(R.id.item_zan), (ImageView) itemView
                                .findViewById(R.id.item_zan_img));
                    }
                }
            });
        }

    }

}
