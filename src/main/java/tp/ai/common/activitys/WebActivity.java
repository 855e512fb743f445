/*
 * Shows a web page with a load progress bar and a close button. Push starts the activity with the
 * URL in an extra. BaseActivity's onCreate then calls initViews to hook progress updates, initData
 * to load the URL from that extra, and initListeners to make the close button finish the activity.
 */
package tp.ai.common.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import tp.ai.common.ui.base.BaseActivity;
import ui.binding.WebActivityBinding;

public class WebActivity extends BaseActivity<WebActivityBinding> {

    /**
     * Uses the application context, so it can be called from code that holds no Activity; the
     * "url" key must match the one read in initData.
     */
    public static void Push(String url) {
        Intent intent = new Intent(Utils.getApp(), WebActivity.class);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected WebActivityBinding getViewBinding(LayoutInflater inflater) {
        return WebActivityBinding.inflate(inflater);
    }

    @Override
    protected void initViews() {
        // A plain WebViewClient makes the WebView load clicked links itself instead of handing
        // them to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar shows while a load is in progress and hides at completion, e.g. 40
                // leaves it visible and 100 hides it.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListeners() {
        binding.closeButton.setOnClickListener(v -> finish());
    }
}
