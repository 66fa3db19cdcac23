package com.taltelin.bedrock.telemetry

import android.util.Log
import com.taltelin.mobile.telemetry.metrons.ApplicationFailure
import com.taltelin.mobile.telemetry.metrons.Span
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The app's telemeter: what it records goes to [Conduit.global].
 */
object Telemetry : Telemeter {

    /**
     * What a block of work records into; [Telemetry.scope] hands one to the block.
     */
    interface Scope : Telemeter

    override fun record(metron: Any) {
        Conduit.global.send(metron)
    }

    /**
     * Runs [block] with a scope that records to this telemeter; a failure of the block is recorded
     * as an [ApplicationFailure] and not thrown on.
     */
    fun scope(block: (Scope) -> Unit) {
        val scope = object : Scope {
            override fun record(metron: Any) = this@Telemetry.record(metron)
        }
        try {
            block(scope)
        } catch (e: Exception) {
            scope.record(ApplicationFailure(e))
        }
    }
}

fun Telemetry.d(tag: String, message: String) {
    Log.d(tag, message)
}

fun Telemetry.v(tag: String, message: String) {
    Log.v(tag, message)
}

/**
 * Runs [block] and records how long it took as a [Span] named [name]; a failure is recorded as an
 * [ApplicationFailure] and thrown on.
 */
suspend fun <T> recordCoroutine(telemeter: Telemeter, name: String, block: suspend CoroutineScope.() -> T): T {
    val start = System.currentTimeMillis()
    try {
        return coroutineScope { block() }
    } catch (e: Exception) {
        telemeter.record(ApplicationFailure(e))
        throw e
    } finally {
        telemeter.record(Span(name, System.currentTimeMillis() - start))
    }
}

@JvmName("recordCoroutineOn")
suspend fun <T> Telemeter.recordCoroutine(name: String, block: suspend CoroutineScope.() -> T): T =
    recordCoroutine(this, name, block)

/**
 * [recordCoroutine] on [Telemetry], for work started in a coroutine scope.
 */
suspend fun <T> CoroutineScope.record(name: String, block: suspend CoroutineScope.() -> T): T =
    recordCoroutine(Telemetry, name, block)
