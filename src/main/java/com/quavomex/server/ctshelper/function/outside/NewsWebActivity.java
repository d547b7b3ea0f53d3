/*
 * Shows a web page in an in-app WebView with a title bar and a back button. start() puts the url
 * and title into the launch intent. initViews, called from BaseBindingActivity.onCreate, reads
 * them back, enables JavaScript, loads the page and sets the title. Both the back key and the back
 * button close the screen rather than going back in page history.
 */
package com.quavomex.server.ctshelper.function.outside;

import com.quavomex.server.ctshelper.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.databinding2.BaseBinding;

public class NewsWebActivity extends BaseBindingActivity<BaseBinding> implements View.OnClickListener {

    /** Keeps every navigation inside this WebView. */
    public static final class RedirectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            return true;
        }
    }

    /**
     * The NEW_TASK flag lets callers pass a non-activity context. CLEAR_TOP reuses an existing
     * instance in the task and drops the activities above it.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, NewsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        String stringExtra = getIntent().getStringExtra("url");
        this.binding.webView.setWebViewClient(new RedirectWebViewClient());
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.loadUrl(stringExtra);
        this.binding.backButton.setOnClickListener(this);
        String stringExtra2 = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the string resource, so the bar never stays
        // blank.
        if (!TextUtils.isEmpty(stringExtra2)) {
            this.binding.titleText.setText(stringExtra2);
        } else {
            this.binding.titleText.setText(R.string.news_web_title);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of navigating back through the WebView's history.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backImageId) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_activity_news_layout;
    }
}
