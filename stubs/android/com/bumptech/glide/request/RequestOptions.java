// Stand-in for Glide's RequestOptions: carries the bitmap transformation of a request.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class RequestOptions {
    private final Transformation<Bitmap> transformation;

    private RequestOptions(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
    }

    /**
     * Keeps only the transformation, unlike Glide's options with their many settings.
     */
    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions(transformation);
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }
}
