// Stand-in for Glide's Transformation: turns a decoded resource into the one to display.
package com.bumptech.glide.load;

public interface Transformation<T> {
    T transform(T resource);
}
