package com.taltelin.bedrock.telemetry

/**
 * Carries each recorded metron to every relay configured on it. [global] is the app's conduit.
 */
class Conduit {

    class Configuration internal constructor(internal val relays: MutableMap<String, Relay>)

    @Volatile
    private var relays: Map<String, Relay> = emptyMap()

    /**
     * Changes the set of relays; a relay added under a name already in use replaces the old one.
     */
    @Synchronized
    fun configure(block: Configuration.() -> Unit) {
        val configuration = Configuration(LinkedHashMap(relays))
        configuration.block()
        relays = configuration.relays
    }

    fun send(metron: Any) {
        relays.values.forEach { it.relay(metron) }
    }

    companion object {
        @JvmStatic
        val global = Conduit()
    }
}

fun Conduit.Configuration.addRelay(name: String, relay: Relay) {
    relays[name] = relay
}
