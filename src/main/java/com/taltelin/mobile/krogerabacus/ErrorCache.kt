package com.taltelin.mobile.krogerabacus

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Abacus errors already reported, by error code and experiment, so that one is reported once;
 * the experiment's entries are dropped when its assignment succeeds again.
 */
@Singleton
class ErrorCache @Inject constructor() {

    private val reported = mutableSetOf<Pair<String, String>>()

    @Synchronized
    fun contains(errorCode: String, experimentKey: String): Boolean = (errorCode to experimentKey) in reported

    @Synchronized
    fun add(errorCode: String, experimentKey: String) {
        reported.add(errorCode to experimentKey)
    }

    @Synchronized
    fun clear(experimentKey: String) {
        reported.removeAll { it.second == experimentKey }
    }
}
