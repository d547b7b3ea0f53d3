/*
 * Shows a web page in the binding's WebView, using the "url" and "title" intent extras. A string
 * resource serves as the title when the extra is null or empty. The system back button and the
 * back image both finish the activity instead of stepping back through web history.
 */
package com.evvavex.wifi.dialog.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvavex.wifi.dialog.R;

import com.evvavex.wifi.dialog.databinding.ActivityNewsBinding;

public class NewsWebActivity extends BaseBindingActivity<ActivityNewsBinding> implements View.OnClickListener {

    public static final int FLAG_NONE = 0;

    @Override
    public void setupViews() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // Returning true after loading the link in this same WebView keeps navigation inside the
        // activity rather than passing it to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = binding.webView.getSettings();
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        settings.setJavaScriptEnabled(true);

        binding.webView.loadUrl(url);
        binding.imgBack.setOnClickListener(this);
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        } else {
            binding.title.setText(R.string.news_page_title);
        }
    }

    @Override
    public void onBackPressed() {
        // This closes the screen at once, even when the WebView has pages to go back to.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_layout;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();
        }
    }
}
