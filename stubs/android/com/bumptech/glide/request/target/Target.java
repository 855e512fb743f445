// Stand-in for Glide's Target: receives the loaded resource (for into(ImageView), sets it on the view).
package com.bumptech.glide.request.target;

public interface Target<R> {
    void onResourceReady(R resource);
}
