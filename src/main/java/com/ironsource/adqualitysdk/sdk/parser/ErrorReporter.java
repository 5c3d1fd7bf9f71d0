/*
 * Logs a message with its throwable at Android's error level, under the tag the caller gives.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.util.Log;

final class ErrorReporter {

    private ErrorReporter() {
    }

    static void report(String tag, String message, Throwable error, boolean flag) {
        Log.e(tag, message, error);
    }
}
