/*
 * Fills in mock JSON before it is served.
 */
package com.taltelin.cuckoo.jsonmanipulators

interface JsonManipulator {
    fun manipulate(json: String): String
}
