// Stand-in for the mediation host's ad data and error types (the host is not part of this project).
package com.ironsource.mediationsdk.adunit.adapter.utility

enum class AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL,
    ADAPTER_ERROR_TYPE_INTERNAL
}

/** What the host hands to a load: the bid payload and the network's configuration for the ad unit. */
class AdData(val serverData: String?, val configuration: Map<String, Any?>) {

    fun getString(key: String): String? = configuration[key] as? String
}
