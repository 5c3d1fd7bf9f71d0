/*
 * Checks that a WebViewListenerHub, wrapped around a WebView that already has its own
 * WebViewClient, passes page events to both that client and its listeners. It also checks that
 * messages posted to the JavaScript bridge recorded by Robolectric's shadow reach the listeners. A
 * proxy listener logs each call's name with every argument but the first.
 */
package com.ironsource.adqualitysdk.sdk.parser

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ironsource.adapters.recording
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewListenerHubTest {

    @Test
    fun pageEventsAndMessagesReachTheListenerAndTheOriginalClient() {
        val events = mutableListOf<String>()
        val webView = WebView(RuntimeEnvironment.getApplication())
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                events += "original started $url"
            }

            override fun onPageFinished(view: WebView, url: String) {
                events += "original finished $url"
            }
        }
        WebViewListenerHub(webView, "ad").listeners += recording<WebViewListener> { name, args ->
            events += "$name ${args.drop(1).joinToString()}"
        }
        // Calls go through whichever client the WebView now holds; for each event, the expected
        // list has the original client running before the listener.
        webView.webViewClient.onPageStarted(webView, "page", null)
        webView.webViewClient.onPageFinished(webView, "page")
        (shadowOf(webView).getJavascriptInterface(WebViewReflector.BRIDGE_NAME) as WebViewReflector.Bridge)
            .postMessage("impression", "{}")
        // The trailing space in "onPageFinished " means the listener got nothing, or an empty
        // string, after its first argument.
        assertEquals(
            listOf("original started page", "onPageStarted page", "original finished page", "onPageFinished ", "onJsMessage impression, {}"),
            events
        )
    }
}
