/*
 * Keeps the state kept about one WebView: the view held weakly, so the holder does not keep it
 * alive, a weak reference to a client, and the hooked flag.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
    public static final String TAG = "WebViewListenerHub";
    public final WeakReference<WebView> viewRef;
    public WeakReference<WebViewClient> clientRef;
    public boolean hooked;

    public WebViewHolder(WebView webView) {
        this.viewRef = new WeakReference<>(webView);
    }
}
