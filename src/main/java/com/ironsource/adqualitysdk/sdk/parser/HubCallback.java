package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.WebView;

/**
 * What the client wrapper calls on page started and finished; it hands them to the hub.
 */
final class HubCallback {
    private final WebViewListenerHub hub;

    HubCallback(WebViewListenerHub hub) {
        this.hub = hub;
    }

    /**
     * The url is passed on but the favicon is not, and onPageFinished drops the url as well.
     */
    void onPageStarted(WebView webView, String url) {
        this.hub.onPageStarted(webView, url);
    }

    void onPageFinished(WebView webView) {
        this.hub.onPageFinished(webView);
    }
}
