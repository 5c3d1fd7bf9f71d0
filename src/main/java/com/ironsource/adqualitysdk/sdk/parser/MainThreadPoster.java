/*
 * Queues a runnable on the main looper. It runs later on the main thread and is never run inline
 * by post.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.os.Handler;
import android.os.Looper;

final class MainThreadPoster {

    private MainThreadPoster() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
