package com.evtezo.jinchunagtong.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Share;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@C(Layout = R.layout.c_show_sign)
public class ShowSignController extends BaseController {

    private EditText TT_title, TT_content;
    private ImageView TT_img1, TT_img2, TT_img3;
    private Button TT_publish;
    private ImageView[] slots;

    private byte[][] pics = new byte[3][];
    private List<String> paths = new ArrayList<String>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.show_sign_title);

        slots = new ImageView[]{TT_img1, TT_img2, TT_img3};
        for (int i = 0; i < slots.length; i++) {
            final int index = i;
            slots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, index);
                }
            });
        }
        TT_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(TT_title.getText()) || TextUtils.isEmpty(TT_content.getText())) {
                    ToastUtil.toast(ShowSignController.this, "请填写标题和内容", Gravity.CENTER);
                    return;
                }
                showWaitDialog("正在发布…", false);
                paths.clear();
                upload(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode > 2) return;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            pics[requestCode] = out.toByteArray();
            slots[requestCode].setImageBitmap(BitmapFactory.decodeByteArray(pics[requestCode], 0,
                    pics[requestCode].length));
        } catch (IOException e) {
            ToastUtil.toast(this, "图片读取失败", Gravity.CENTER);
        }
    }

    private String uid() {
        return AppContext.getInstance().getCurrentUser().getUid();
    }

    private void upload(final int i) {
        if (i >= pics.length) {
            publish();
            return;
        }
        if (pics[i] == null) {
            upload(i + 1);
            return;
        }
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<String>() {
            @Override
            public void onSucceed(String data) {
                paths.add(data);
                upload(i + 1);
            }

            @Override
            public void onFailed(String msg, int code) {
                hideWaitDialog();
                ToastUtil.toast(ShowSignController.this, msg, Gravity.CENTER);
            }
        }, String.class, false, Api.API_URL + Api.UPLOAD_IMAGE, "uid", uid(),
                "img", Base64.encodeToString(pics[i], Base64.NO_WRAP));
    }

    private void publish() {
        ActionUtils.getInstance(this).request(new ActionUtils.OnResponse<Share>() {
            @Override
            public void onSucceed(Share data) {
                hideWaitDialog();
                SignalManager.sendSignal(new Signal.Bulider().setTarget("SignController").setObjectValue(data).Build());
                popController();
            }

            @Override
            public void onFailed(String msg, int code) {
                hideWaitDialog();
                ToastUtil.toast(ShowSignController.this, msg, Gravity.CENTER);
            }
        }, Share.class, false, Api.API_URL + Api.PUBLISH_SIGN, "uid", uid(), "title", TT_title.getText().toString(),
                "content", TT_content.getText().toString(), "pic", TextUtils.join(",", paths));
    }
}
