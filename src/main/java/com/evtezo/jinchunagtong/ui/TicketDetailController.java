/*
 * Shows a ticket image and lets the user confirm a meal with it. handleSignal stores the incoming
 * signal, and init reads the ticket id from its intValue and the GIF address from its action, so
 * the signal must arrive before init for the image to load and the id to be set. The image is
 * downloaded behind a wait dialog and then played in the GIF view. The submit button asks for
 * confirmation and then posts the user id, ticket id and user type. On success a refresh signal
 * goes to TicketController and this controller closes.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.felipecsl.gifimageview.library.GifImageView;
import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.bean.NoData;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.ToastUtil;
import com.tp.evtezo.util.file.FileUtil;
import com.tp.evtezo.widget.dialog.MaterialDialog;

import java.io.File;

@C(Layout = R.layout.c_ticket_detail)
public class TicketDetailController extends BaseController {

    public static final String TAG = "TicketDetailController";
    private Signal signal = null;

    private GifImageView TT_img;
    private Button TT_submit;

    @S(name = "TicketDetailController")
    @Override
    public boolean handleSignal(Signal signal) {
        // Kept so that init, which runs later, can read the ticket id and image address from it.
        this.signal = signal;
        return super.handleSignal(signal);
    }

    private void getGif(String url) {
        // The download runs asynchronously, and each callback is responsible for closing the wait
        // dialog that init opened.
        ActionUtils.getInstance(this).download(new ActionUtils.OnFileResponse<File>() {
            @Override
            public void onProgress(float total, float progress) {
                // Only logs progress as a percentage: for example total 200 and progress 50 give
                // 25.
                L.e("download"," p --> " + progress/total * 100);
            }

            @Override
            public void onSucceed(File data) {
                hideWaitDialog();
                // The downloaded file is read back as a byte array for the GIF view, and animation
                // starts only after the bytes are set.
                TT_img.setBytes(FileUtil.File2byte(data.getAbsolutePath()));
                TT_img.startAnimation();
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure the dialog closes but no message is shown and the image stays empty.
                hideWaitDialog();
            }
        }, url);
    }

    /**
     * Ticket id sent as "tid". It stays 0 when no signal was received.
     */
    private int id = 0;
    private void doSubmit() {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse() {
            @Override
            public void onSucceed(Object data) {
                ToastUtil.toast(TicketDetailController.this,"您可以用餐了。", Gravity.CENTER);
                // An intValue of -1 aimed at TicketController tells that screen to reload its list
                // before this one is popped.
                SignalManager.sendSignal(new Signal.Bulider().setTarget("TicketController").setIntValue(-1).Build());/*刷新列表界面*/
                popController();
            }

            @Override
            public void onFailed(String msg, int code) {
                // Shows the server's message and keeps the controller open, so the user can
                // confirm again.
                ToastUtil.toast(TicketDetailController.this,msg,Gravity.CENTER);
            }
        }, NoData.class, false, "http://www.api-host.example/jct/api.php?_R=Modules&_M=JDI&_C=Dinner&_A=haveDinner"
                ,"uid",AppContext.getInstance().getCurrentUser().getUid()
                ,"tid",id+""
                ,"pid",AppContext.getInstance().getCurrentUser().getType()+"");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back,R.string.my_ticket);

        // Without a signal, both the id and the image load are skipped, and a later submit sends
        // tid 0.
        if (signal != null) {
            id = signal.intValue;/*门票id*/
            if (signal.action != null) {
                // Not cancelable, so the user waits until the download callback hides it.
                showWaitDialog("正在获取信息...",false);
                getGif(signal.action);/*门票地址*/
            }
        }

        TT_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog dialog = new MaterialDialog(TicketDetailController.this);
                dialog.setTitle("提示");
                dialog.setMessage("\n    真的确认用餐吗？点错了可就没饭吃了。\n");
                dialog.setPositiveButton("确认用餐", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is asynchronous, so the dialog is dismissed at once
                                // and does not wait for the result.
                                doSubmit();
                                dialog.dismiss();
                            }
                        });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
