/*
 * Loads the intent's "url" into a WebView with JavaScript enabled and titles the screen with the
 * last path segment; MyWebChromeClient reports load progress back through onUpdateProgress.
 */
package com.renlalix.collectoricrrs.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.widgets.MyWebChromeClient;

import java.io.File;

/**
 * Opens the document at the intent's "url" in a WebView with a progress bar.
 */
public class WebViewActivity extends BaseActivity implements MyWebChromeClient.ProgressListener {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");
        // getName keeps the text after the last slash, for example ".../docs/report.pdf" gives
        // "report.pdf".
        getSupportActionBar().setTitle(new File(url).getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onUpdateProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar stays visible while loading and hides at 100, the value reported when the page
        // has finished.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
