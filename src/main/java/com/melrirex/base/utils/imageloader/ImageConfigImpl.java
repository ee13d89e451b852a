/*
 * Immutable set of load options made through Builder. Each builder setter stores one value and
 * returns the builder for chaining, and build copies all five into final package-private fields
 * that ImageLoader reads. Options left unset keep Java defaults: a null url and view, false flags
 * and placeholder 0, which ImageLoader treats as no placeholder.
 */
package com.melrirex.base.utils.imageloader;

import android.widget.ImageView;

/**
 * What ImageLoader loads: the image's address, the view it goes into and how it is cut.
 */
public class ImageConfigImpl {
    final String url;
    final ImageView imageView;
    final boolean centerCrop;
    /**
     * When both circle and centerCrop are set, ImageLoader applies only circle.
     */
    final boolean circle;
    final int placeholder;

    /**
     * The values are copied, so changing the builder after build leaves this config unchanged.
     */
    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        centerCrop = builder.centerCrop;
        circle = builder.circle;
        placeholder = builder.placeholder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private boolean centerCrop;
        private boolean circle;
        private int placeholder;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder isCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
