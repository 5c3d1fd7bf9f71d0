// Stand-in for the mediation host's bidding callback (the host is not part of this project).
package com.ironsource.mediationsdk.bidding

interface BiddingDataCallback {

    fun onSuccess(biddingData: Map<String, Any>)

    fun onFailure(errorMessage: String)
}
