package com.taltelin.mobile.mypurchases.common.network

import javax.inject.Inject

/**
 * Looks up the stores that the purchases screens show.
 */
class SimpleStoreFetcher @Inject constructor()
