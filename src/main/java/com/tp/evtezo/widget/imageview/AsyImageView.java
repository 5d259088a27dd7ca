/*
 * An image view that shows a url through the shared Universal Image Loader instance, first
 * cancelling any earlier load for this view. An empty url shows default_image, or nothing. The
 * loader is set up with the default configuration on first use.
 */
package com.tp.evtezo.widget.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tp.evtezo.controller.Controller;

/** ImageView that loads a url through Universal Image Loader. */
public class AsyImageView extends ImageView {

    /** Drawable id shown for an empty url; 0 = none. */
    public int default_image;

    public AsyImageView(Context context) {
        super(context);
    }

    public AsyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(Controller controller, String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            // Cancelling before the empty-url branch stops an older request from later overwriting
            // the default image.
            loader.cancelDisplayTask(this);
        }
        if (TextUtils.isEmpty(url)) {
            if (default_image != 0) {
                setImageResource(default_image);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        if (!loader.isInited()) {
            // Initialised with the application context rather than the view's, since the loader
            // instance is shared.
            loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        loader.displayImage(url, this);
    }
}
