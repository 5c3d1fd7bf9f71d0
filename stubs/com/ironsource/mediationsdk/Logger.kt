// Stand-in for the mediation host's logger (the host is not part of this project): writes to android.util.Log.
package com.ironsource.mediationsdk.logger

import android.util.Log

enum class IronLog {
    INTERNAL, ADAPTER_API, ADAPTER_CALLBACK;

    fun verbose(message: String = "") {
        Log.v(name, message)
    }

    fun error(message: String) {
        Log.e(name, message)
    }
}
