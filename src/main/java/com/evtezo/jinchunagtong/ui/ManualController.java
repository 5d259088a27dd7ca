/*
 * Shows one manual image split into top and bottom halves, each scaled to the screen width in its
 * own zoomable view.
 */
package com.evtezo.jinchunagtong.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.evtezo.jinchunagtong.widget.photoview.PhotoView;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.util.L;

@C(Layout = R.layout.c_manual)
/**
 * 使用说明的Controller
 *
 */
public class ManualController extends BaseController {

	private PhotoView TT_img1;
	private PhotoView TT_img2;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setToolbar(R.mipmap.ic_arrow_back,R.string.home_item_4);

		L.e("ManualController", "width --> " + getWindowManager().getDefaultDisplay().getWidth());

		Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_manual);
		// The top half starts at row 0 and the bottom half at row height/2; both are height/2
		// tall.
		Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight() / 2);
		Bitmap bm2 = Bitmap.createBitmap(bm, 0, bm.getHeight() / 2, bm.getWidth(), bm.getHeight() / 2);

		TT_img1.setImageBitmap(zoomImg(bm1, getWindowManager().getDefaultDisplay().getWidth()));
		TT_img2.setImageBitmap(zoomImg(bm2, getWindowManager().getDefaultDisplay().getWidth()));
	}

	/**
	 * 将图片按指定宽度等比缩放
	 */
	private Bitmap zoomImg(Bitmap bm, int newWidth) {
		int width = bm.getWidth(); // 获得图片的宽高
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width; // 计算缩放比例
		Matrix matrix = new Matrix(); // 取得想要缩放的matrix参数
		// One factor for both axes keeps the aspect ratio, e.g. a 720x1000 half on a 1080-wide
		// screen scales by 1.5 to 1080x1500.
		matrix.postScale(scaleWidth, scaleWidth);
		L.e(L.TAG, "Height --> " + height * scaleWidth);// 图片按指定比例缩放后的高度
		// The last argument turns on pixel filtering while scaling.
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true); // 得到新的图片
	}
}
