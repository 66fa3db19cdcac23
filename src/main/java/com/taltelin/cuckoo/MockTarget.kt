/*
 * Where a mock response comes from: the data file (a path the read function understands) and the
 * HTTP code it is served with. URL manipulators change it by their rules.
 */
package com.taltelin.cuckoo

data class MockTarget(val dataPath: String, val code: Int = 200)
