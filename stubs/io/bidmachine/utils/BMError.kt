// Stand-in for the BidMachine SDK's error (the network's SDK is not part of this project).
package io.bidmachine.utils

class BMError(val code: Int, val message: String) {

    companion object {
        const val NO_FILL = 3
        const val NOT_LOADED = 4
    }
}
