// Stand-in for Picasso's RequestCreator (obfuscated members kept as the app calls them): into(ImageView) hands the URL on to the Glide stand-in.
package com.squareup.picasso;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RequestCreator {
    private final String path;

    RequestCreator(String path) {
        this.path = path;
    }

    public RequestCreator sgc888r88888R() {
        return this;
    }

    public RequestCreator sgc8888r888888R() {
        return this;
    }

    public void into(ImageView target) {
        Glide.with(target.getContext()).load(path).into(target);
    }
}
