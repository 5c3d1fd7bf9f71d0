package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class WebViewListenerHub implements WebViewListener {
    public static final WeakHashMap instancesByView;
    public final HashSet<WebViewListener> listeners;
    public final String name;
    public final WebViewHolder viewHolder;

    static {
        StringFog.decrypt("", "");
        instancesByView = new WeakHashMap();
    }

    public WebViewListenerHub(WebView webView, String name) {
        listeners = new HashSet<>();
        this.name = name;
        viewHolder = new WebViewHolder(webView);
        hookWebViewClient();
        new WebViewRegistrar(this);
        WebView heldView = viewHolder.viewRef.get();
        if (heldView != null) {
            try {
                WebViewReflector.installBridge(heldView);
            } catch (Exception e) {
                ErrorReporter.report(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
    }

    public final void hookWebViewClient() {
        HubCallback hubCallback = new HubCallback(this);
        WebView webView = this.viewHolder.viewRef.get();
        if (webView != null) {
            try {
                WebViewClientWrapper webViewClientWrapper = new WebViewClientWrapper(WebViewReflector.getWebViewClient(webView), hubCallback);
                this.viewHolder.clientRef = new WeakReference(webViewClientWrapper);
                webView.setWebViewClient(webViewClientWrapper);
                this.viewHolder.hooked = true;
                return;
            } catch (Exception e) {
                ErrorReporter.report(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
        this.viewHolder.hooked = false;
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.WebViewListener
    public final void onPageFinished(WebView webView) {
        for (WebViewListener webViewListener : new HashSet<>(this.listeners)) {
            if (webViewListener != null) {
                webViewListener.onPageFinished(webView);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.WebViewListener
    public final void onJsMessage(WebView webView, String method, String payload) {
        for (WebViewListener webViewListener : new HashSet<>(this.listeners)) {
            if (webViewListener != null) {
                webViewListener.onJsMessage(webView, method, payload);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.WebViewListener
    public final void onVisibilityChanged(WebView webView, String reason, boolean visible) {
        for (WebViewListener webViewListener : new HashSet<>(this.listeners)) {
            if (webViewListener != null) {
                webViewListener.onVisibilityChanged(webView, reason, visible);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.WebViewListener
    public final void onPageStarted(WebView webView, String url) {
        for (WebViewListener webViewListener : new HashSet<>(this.listeners)) {
            if (webViewListener != null) {
                webViewListener.onPageStarted(webView, url);
            }
        }
    }
}
