// Stand-in for Glide's RequestBuilder (placeholder, listener, and the one obfuscated member the app calls): loads an http(s) URL or a File off the main thread, decodes, transforms, and sets the image on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final Object model;
    private Drawable placeholder;
    private RequestListener<TranscodeType> listener;
    private Transformation<Bitmap> transformation;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        listener = requestListener;
        return this;
    }

    public RequestBuilder<TranscodeType> sgc888r8888rR8() {
        return this;
    }

    /**
     * Replaces any earlier transformation (null when the options carry none), whereas Glide merges
     * options.
     */
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        transformation = options.getTransformation();
        return this;
    }

    /**
     * Unlike Glide, there is no cache, no main-thread check and no cancelling of an earlier
     * request on the same view, so a slower earlier load can overwrite a later one.
     */
    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        if (placeholder != null)
            view.setImageDrawable(placeholder);
        Target<TranscodeType> target = resource -> view.setImageDrawable((Drawable) resource);
        DataSource dataSource = model instanceof File ? DataSource.LOCAL : DataSource.REMOTE;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = decode();
                if (transformation != null)
                    bitmap = transformation.transform(bitmap);
                TranscodeType drawable = (TranscodeType) new BitmapDrawable(context.getResources(), bitmap);
                main.post(() -> {
                    if (listener == null || !listener.onResourceReady(drawable, model, target, dataSource, true))
                        target.onResourceReady(drawable);
                });
            } catch (Exception e) {
                GlideException error = e instanceof GlideException ? (GlideException) e
                        : new GlideException("Failed to load " + model + ": " + e.getMessage());
                main.post(() -> {
                    if (listener != null)
                        listener.onLoadFailed(error, model, target, true);
                });
            }
        });
    }

    private Bitmap decode() throws Exception {
        Bitmap bitmap;
        if (model instanceof File) {
            bitmap = BitmapFactory.decodeFile(((File) model).getPath());
        } else if (model instanceof String) {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) model).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300)
                    throw new GlideException("HTTP " + code + " for " + model);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        } else {
            // Only File and String models load here; Glide also accepts Uri, resource ids and
            // more.
            throw new GlideException("Unsupported model " + model);
        }
        if (bitmap == null)
            throw new GlideException("Failed to decode " + model);
        return bitmap;
    }
}
