/*
 * Where the experiment client reports what happens: debug and warning messages, and errors, each
 * with metadata (the keys of Constants.Log.Metadata).
 */
package com.taltelin.mobile.abacus.configuration

interface Logger {
    fun debug(message: String, metadata: Map<String, String>)
    fun warning(message: String, metadata: Map<String, String>)
    fun error(tr: Throwable, metadata: Map<String, String>)
}
