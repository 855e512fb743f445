// Stand-in for Picasso's entry point: Picasso.get().load(url) gives a RequestCreator.
package com.squareup.picasso;

public class Picasso {
    private static final Picasso instance = new Picasso();

    public static Picasso get() {
        return instance;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(path);
    }
}
