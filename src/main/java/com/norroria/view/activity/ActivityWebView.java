package com.norroria.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.norroria.base.BaseActivity;

/**
 * Shows the "webViewURL" page in a WebView, with the "title" extra as the screen title.
 */
public class ActivityWebView extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("webViewURL"));
    }
}
