package com.taltelin.bedrock.telemetry

/**
 * A destination of recorded metrons, added to a [Conduit] under a name.
 */
interface Relay {
    fun relay(metron: Any)
}
