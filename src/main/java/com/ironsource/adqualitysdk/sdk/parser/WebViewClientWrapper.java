package com.ironsource.adqualitysdk.sdk.parser;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Takes the WebView's place of its client: the original client, when there is one, is still
 * called first, then the hub's callback.
 */
final class WebViewClientWrapper extends WebViewClient {
    private final WebViewClient original;
    private final HubCallback hubCallback;

    WebViewClientWrapper(WebViewClient original, HubCallback hubCallback) {
        this.original = original;
        this.hubCallback = hubCallback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Null when the view had no client of its own, and then only the hub is told.
        if (this.original != null) {
            this.original.onPageStarted(view, url, favicon);
        }
        // The hub hears of each page only after the original client has handled it.
        this.hubCallback.onPageStarted(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.original != null) {
            this.original.onPageFinished(view, url);
        }
        // The same order as at page start: the original client first, then the hub.
        this.hubCallback.onPageFinished(view);
    }
}
