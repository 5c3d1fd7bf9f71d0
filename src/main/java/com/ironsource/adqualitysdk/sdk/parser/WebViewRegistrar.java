/*
 * Registers a hub in the shared view-to-hub map when it is constructed. That registration is how
 * the script bridge later finds the hub for a view.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.WebView;

/**
 * Puts the hub into WebViewListenerHub.instancesByView under its view.
 */
final class WebViewRegistrar {

    @SuppressWarnings("unchecked")
    WebViewRegistrar(WebViewListenerHub hub) {
        WebView webView = hub.viewHolder.viewRef.get();
        if (webView != null) {
            WebViewListenerHub.instancesByView.put(webView, hub);
        }
    }
}
