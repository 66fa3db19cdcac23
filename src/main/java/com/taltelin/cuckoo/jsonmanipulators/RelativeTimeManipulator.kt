/*
 * Replaces the placeholders {{name}} and {{name+N}} / {{name-N}} of mock JSON with a time relative
 * to now, so that mock data stays current: N counts the manipulator's unit from now.
 */
package com.taltelin.cuckoo.jsonmanipulators

abstract class RelativeTimeManipulator(private val name: String) : JsonManipulator {

    private val placeholder = Regex("\\{\\{" + Regex.escape(name) + "([+-]\\d+)?}}")

    override fun manipulate(json: String): String =
        placeholder.replace(json) { match -> format(match.groupValues[1].ifEmpty { "0" }.toLong()) }

    protected abstract fun format(offset: Long): String
}
