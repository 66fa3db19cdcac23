package com.taltelin.bedrock.telemetry

/**
 * Takes what the app records (analytics scenarios, failures, timings: its "metrons") and hands it
 * on to the relays of the [Conduit].
 */
interface Telemeter {
    fun record(metron: Any)
}
