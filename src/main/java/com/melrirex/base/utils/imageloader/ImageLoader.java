/*
 * Singleton that turns an ImageConfigImpl into one Glide request. It loads the url, uses a nonzero
 * placeholder resource both while loading and on error, chooses the crop, and sets the result into
 * the config's view.
 */
package com.melrirex.base.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Loads an image into a view with Glide, as an ImageConfigImpl describes it.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageConfigImpl config) {
        RequestBuilder<Drawable> request = Glide.with(context).load(config.url);
        if (config.placeholder != 0) {
            request = request.placeholder(config.placeholder).error(config.placeholder);
        }
        // Circle takes precedence over centerCrop; with neither flag set, this code leaves the
        // image uncropped.
        if (config.circle) {
            request = request.circleCrop();
        } else if (config.centerCrop) {
            request = request.centerCrop();
        }
        request.into(config.imageView);
    }
}
