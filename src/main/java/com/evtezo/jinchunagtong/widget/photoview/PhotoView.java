/*
 * ImageView that loads a picture from a url through Universal Image Loader. On first use it sets
 * up the shared loader with the default configuration if it is not yet initialized.
 */
package com.evtezo.jinchunagtong.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 显示图片的 ImageView，可从网址加载。
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(Context context, String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // The shared loader is given the application context rather than the caller's.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.displayImage(url, this);
    }
}
