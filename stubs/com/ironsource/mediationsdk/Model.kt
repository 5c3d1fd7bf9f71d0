// Stand-in for the mediation host's network settings (the host is not part of this project).
package com.ironsource.mediationsdk.model

/** Carries the network adapter that the host created for the network. */
class NetworkSettings(val networkAdapter: Any?)
