/*
 * Events passed on about one WebView: page start and finish, messages the page's script sends, and
 * visibility changes with a reason.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageStarted(WebView webView, String url);

    void onPageFinished(WebView webView);

    void onJsMessage(WebView webView, String method, String payload);

    void onVisibilityChanged(WebView webView, String reason, boolean visible);
}
