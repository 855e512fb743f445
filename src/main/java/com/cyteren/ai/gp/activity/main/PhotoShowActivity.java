/*
 * Full-screen image viewer entered through a shared-element transition. startWithTransition puts
 * the thumbnail and art URLs into extras and pairs each passed view with its transition name.
 * initViews shows the thumbnail at once, from a file path or else an asset, and loads the full art
 * image about 400 ms later, using the current drawable as the placeholder. A tap outside the drawn
 * image, on the root, or on the back button finishes with the reverse transition. A mini MREC is
 * loaded on resume and hidden on pause.
 */
package com.cyteren.ai.gp.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.github.chrisbanes.photoview.OnViewTapListener;

import java.util.List;

import androidx.core.util.Pair;

import databinding.PhotoShowBinding;

import app.chat.control.ChatController;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.utils.ImageLoader;

public class PhotoShowActivity extends BaseFullScreenActivity<PhotoShowBinding> {
    @Override
    protected void initData() {

    }

    private void loadImage(String url) {
        // Passing the current drawable as the placeholder keeps the thumbnail visible until the
        // art image arrives.
        ImageLoader.loadWithPlaceholder(url, binding.photoView, null, null, binding.photoView.getDrawable());
    }

    private void onBackClicked(View v) {
        finishWithTransition();
    }

    private void finishWithTransition() {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
    }

    private void loadArtImageDelayed(String artImgUrl) {
        binding.photoView.post(() -> loadImage(artImgUrl));
    }

    @Override
    protected void initViews() {
        // Shared-element transitions match by name, so the launching view must carry "img_group"
        // too.
        binding.photoView.setTransitionName("img_group");
        String thumbImgUrl = getIntent().getStringExtra("INTENT_KEY_THUMB_IMG");
        String artImgUrl = getIntent().getStringExtra("INTENT_KEY_ART_IMG");

        // First read as a file path; if that gives null, read as an asset. With neither, the view
        // stays empty until the art loads.
        var b = ImageUtils.getBitmap(thumbImgUrl);
        if (b == null) {
            b = ImageLoader.loadAssetBitmap(thumbImgUrl);
        }
        if (b != null) {
            binding.photoView.setImageBitmap(b);
        }
        // Waits 400 ms, then loadArtImageDelayed posts once more before loading.
        binding.photoView.postDelayed(() -> loadArtImageDelayed(artImgUrl), 400);

        binding.photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                var d = binding.photoView.getDrawable();
                if (d == null) {
                    binding.btnBack.performClick();
                    return;
                }
                // Maps the image's intrinsic bounds through the view's matrix to get its on-screen
                // rectangle. A tap inside keeps the viewer open; with no drawable, any tap closes.
                RectF displayRect = new RectF(0f, 0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                binding.photoView.getImageMatrix().mapRect(displayRect);

                if (!displayRect.contains(x, y)) {
                    binding.btnBack.performClick();
                }
            }
        });

        // Makes taps on empty areas of the root close the viewer through the back button.
        binding.getRoot().setClickable(true);
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    private void onRootClicked(View view) {
        binding.btnBack.performClick();
    }

    @Override protected void onPause() {
        super.onPause();
        pauseMrecAd();
    }

    @Override protected void onResume() {
        super.onResume();
        loadMrecAd();
    }

    private void pauseMrecAd() {
        ChatController.hideNativeAdSimple(this, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini);
    }

    private void loadMrecAd() {
        // The placement key is this class's simple name, "PhotoShowActivity".
        ChatController.showOrLoadNativeAd(getClass().getSimpleName(), this, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini, binding.adLayout.adContainer);
    }

    public static void startWithTransition(Activity ctx, List transElements, String thumbImgUrl, String artImgUrl) {
        Bundle b = new Bundle();
        b.putString("INTENT_KEY_ART_IMG", artImgUrl);
        b.putString("INTENT_KEY_THUMB_IMG", thumbImgUrl);
        Pair<View, String>[] ps = new Pair[transElements.size()];
        for (int i = 0; i < transElements.size(); i++) {
            // Each element must be a View; the raw List is cast per item, and each view's own
            // transition name becomes the shared name.
            View v = (View) transElements.get(i);
            ps[i] = new Pair<>(v, v.getTransitionName());
        }
        ActivityUtils.startActivity(b, PhotoShowActivity.class, ActivityOptionsCompat.makeSceneTransitionAnimation(ctx, ps).toBundle());
    }

    @Override public View getTopView() {
        return binding.btnBack;
    }

    @Override public Bitmap getSnapshotBitmap() {
        return null;
    }

    @Override public View getBottomView() { return binding.adLayout.getRoot(); }

    @Override protected PhotoShowBinding getViewBinding(LayoutInflater inflater) {
        return PhotoShowBinding.inflate(inflater);
    }
}
