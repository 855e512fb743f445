// Stand-in for Glide's BitmapTransformation. Subclasses implement the hook
// `public Bitmap transform(Bitmap toTransform)`, called off the main thread on the decoded bitmap;
// return the bitmap to display (toTransform itself for no change).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public abstract Bitmap transform(Bitmap toTransform);
}
