/*
 * Reads a WebView's client and installs a script bridge under the name nativeBridge. Calls the
 * page makes to nativeBridge.postMessage reach Bridge. Bridge looks up the hub that
 * WebViewRegistrar stored for its view in WebViewListenerHub.instancesByView, and forwards the
 * method and payload to it.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

final class WebViewReflector {
    static final String BRIDGE_NAME = "nativeBridge";

    private WebViewReflector() {
    }

    static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    static void installBridge(WebView webView) {
        webView.addJavascriptInterface(new Bridge(webView), BRIDGE_NAME);
    }

    /**
     * What the page calls: the message goes to the hub registered for the view.
     */
    public static final class Bridge {
        private final WeakReference<WebView> viewRef;

        Bridge(WebView webView) {
            this.viewRef = new WeakReference<>(webView);
        }

        /**
         * Only methods with this annotation can be called from page script on current Android
         * versions.
         */
        @JavascriptInterface
        public void postMessage(String method, String payload) {
            // The message is dropped when the view has been collected or no hub is registered for
            // it.
            WebView webView = this.viewRef.get();
            WebViewListenerHub hub = webView == null ? null : (WebViewListenerHub) WebViewListenerHub.instancesByView.get(webView);
            if (hub != null) {
                hub.onJsMessage(webView, method, payload);
            }
        }
    }
}
