/*
 * Loads images into ImageViews from three kinds of path and reports the result through optional
 * success and failure actions. dispatchLoad picks the route: network URLs go straight to Glide;
 * paths containing the app's package name become File objects for Glide; any other path is read as
 * an asset on the CPU pool, cached in a shared map and set on the view. The Glide route blurs when
 * asked. For network URLs it also logs start, failure and success events, and it records each
 * remote download so later loads skip the start event. Two helpers save bitmaps to the cache
 * directory and set the status bar mode from how bright an image is.
 */
package tp.ai.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import blurtransforms.Blur;
import tp.ai.utils.Callback.TpAction;

public abstract class ImageLoader {
    /**
     * Holds decoded asset bitmaps keyed by asset path. Nothing here removes an entry. Loads on the
     * CPU pool write it at the same time, so it is a concurrent map.
     */
    private static final ConcurrentHashMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    /**
     * The actions are raw types. On every route the success action gets a Drawable and the failure
     * action gets a String message.
     */
    public static void loadWithPlaceholder(String path, ImageView view, TpAction.Action successAction, TpAction.Action failAction, Drawable placeholder) {
        dispatchLoad(path, view, successAction, failAction, false, placeholder);
    }

    public static void load(String path, ImageView view, TpAction.Action<Drawable> successAction, TpAction.Action<String> failAction) {
        loadWithPlaceholder(path, view, successAction, failAction, null);
    }

    public static void adjustStatusBarMode(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Above 127, the middle of the 0–255 range, the top of the image counts as light and light
        // status-bar mode is set. A value of 127 or less turns light mode off.
        if (averageBrightness(bitmap) > 127) {
            BarUtils.setStatusBarLightMode(activity, true);
        } else {
            BarUtils.setStatusBarLightMode(activity, false);
        }
    }

    /**
     * blur true blurs with radius 25. False passes radius 0.
     */
    public static void loadImage(String path, ImageView view, TpAction.Action<Drawable> successAction, TpAction.Action<String> failAction, boolean blur) {
        dispatchLoad(path, view, successAction, failAction, blur, null);
    }

    public static void loadBitmapAsync(final String path, final TpAction.Action callback) {
        // ThreadUtils decodes the bitmap on its CPU pool and delivers onSuccess on the main
        // thread, so the callback may touch views.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // The result is null when the asset is missing or cannot be decoded, and the
                // callback still runs.
                invokeCallback(result);
            }

            @Override
            public Bitmap doInBackground() throws Throwable {
                return loadAssetBitmap(path);
            }

            public void invokeCallback(Bitmap bitmap) {
                if (callback != null) {
                    callback.Invoke(bitmap);
                }
            }
        });
    }

    public static Bitmap loadAssetBitmap(String assetPath) {
        Bitmap bitmap = null;
        // A cache hit returns the stored bitmap. A miss decodes from assets and stores only
        // non-null results, so a missing asset is tried again on every call.
        if (bitmapCache.containsKey(assetPath)) {
            return bitmapCache.get(assetPath);
        } else {
            AssetManager assets = Utils.getApp().getAssets();
            try {
                // If opening throws, the error is printed and bitmap stays null. Callers treat
                // that as "file not exist".
                InputStream open = assets.open(assetPath);
                bitmap = BitmapFactory.decodeStream(open);
                open.close();

                if (bitmap != null) {
                    bitmapCache.put(assetPath, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    public static void dispatchLoad(String path, ImageView view, TpAction.Action successAction, TpAction.Action failAction, boolean shouldBlur, Drawable placeholderDrawable) {
        // isNetworkUrl accepts http and https URLs.
        if (URLUtil.isNetworkUrl(path)) {
            loadWithGlide(path, view, successAction, failAction, shouldBlur, placeholderDrawable);
        } else if (path.contains(AppUtils.getAppPackageName())) {
            loadWithGlide(FileUtils.getFileByPath(path), view, successAction, failAction, shouldBlur, placeholderDrawable);
        } else {
            // Any other path is treated as an asset path. Blur and placeholder are not applied on
            // this route.
            loadBitmapAsync(path, (TpAction.Action<Bitmap>) bitmap -> applyBitmap(view, successAction, failAction, bitmap));
        }
    }

    // Average luminance of the top fifth of the bitmap.
    private static float averageBrightness(Bitmap bitmap) {
        long n = 0;
        int width = bitmap.getWidth();
        // Integer division. A bitmap shorter than 5 pixels gives height 0, so the average is 0/0,
        // which is NaN. NaN fails the > 127 test, so dark mode is chosen.
        int height = bitmap.getHeight() / 5;

        // For example, a 100x500 bitmap samples its top 100x100 pixels.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int ARGB = bitmap.getPixel(x, y);
                int R = Color.red(ARGB);
                int G = Color.green(ARGB);
                int B = Color.blue(ARGB);

                // Uses the Rec. 601 luma weights. A white pixel (255,255,255) adds 255, and pure
                // red adds round(76.245) = 76. The sum is a long, so large bitmaps do not overflow
                // it.
                n += Math.round(0.299 * R + 0.587 * G + 0.114 * B);
            }
        }

        return (float) n / (float) (width * height);
    }

    public static String saveBitmapToCache(String name, Bitmap bitmap) {
        String cachePath = PathUtils.getInternalAppCachePath();
        // The path is returned whether or not saving succeeded, because the result of
        // ImageUtils.save is not checked.
        String savedPath = cachePath + "/" + name + ".jpg";
        ImageUtils.save(bitmap, savedPath, Bitmap.CompressFormat.JPEG);
        return savedPath;
    }

    /**
     * view must not be null. On success the bitmap is set and then passed on as a Drawable. When
     * the bitmap is null, the fixed message "file not exist" is passed instead.
     */
    private static void applyBitmap(ImageView view, TpAction.Action successAction, TpAction.Action failAction, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            if (successAction != null) {
                successAction.Invoke(ImageUtils.bitmap2Drawable(bitmap));
            }
        } else if (failAction != null) {
            failAction.Invoke("file not exist");
        }
    }

    private static void loadWithGlide(Object model, ImageView view, TpAction.Action successAction, TpAction.Action failAction, boolean shouldBlur, Drawable placeholderDrawable) {
        // Binding to the view's context ties the request to that context's lifecycle.
        RequestBuilder glideRequest = Glide.with(view.getContext()).load(model);
        if (placeholderDrawable != null) {
            glideRequest = glideRequest.placeholder(placeholderDrawable);
        }
        String modelUrl;
        if (model instanceof String) {
            modelUrl = (String) model;
            // Checking the record first means a URL that has loaded remotely before does not send
            // a start event again. File models get an empty modelUrl.
            boolean hasRecord = NetworkUtils.hasDownloadRecord(modelUrl);
            if (URLUtil.isNetworkUrl(modelUrl) && !hasRecord) {
                AnalyticsHelper.trackEvent("AI_LOAD_IMG_START", "imgUrl", modelUrl);
            }
        } else {
            modelUrl = "";
        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        String imgUrl = modelUrl;
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failure events go out only for network URL strings. A null exception turns into
                // the message "error".
                if (model instanceof String) {
                    String url = (String) model;
                    if (URLUtil.isNetworkUrl(url)) {
                        AnalyticsHelper.trackEvent("AI_LOAD_IMG_FAILD",
                                "imgUrl", imgUrl,
                                "msg", e != null ? e.getMessage() : "error"
                        );
                    }
                }
                if (failAction != null) {
                    failAction.Invoke(e != null ? e.getMessage() : "error");
                }
                // Returning false lets Glide carry on with its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only REMOTE loads count, so a memory or disk cache hit neither records the URL
                // nor reports success.
                if (dataSource == DataSource.REMOTE && model instanceof String) {
                    String url = (String) model;
                    if (URLUtil.isNetworkUrl(url)) {
                        // The record is stored under the plain URL, the same value
                        // hasDownloadRecord receives, with the AesCipher output as its value.
                        NetworkUtils.putDownloadRecord(imgUrl, ad.util.AesCipher.encrypt(imgUrl));
                        AnalyticsHelper.trackEvent("AI_LOAD_IMG_SUCCESS", "imgUrl", imgUrl);
                    }
                }
                if (successAction != null) {
                    successAction.Invoke(drawable);
                }
                // Returning false lets Glide set the drawable on the view itself.
                return false;
            }
        }).sgc888r8888rR8()
                .apply(RequestOptions.bitmapTransform(new Blur(shouldBlur ? 25 : 0, 3)))
                .into(view);
    }

}
