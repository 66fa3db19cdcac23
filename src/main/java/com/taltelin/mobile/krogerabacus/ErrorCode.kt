package com.taltelin.mobile.krogerabacus

/**
 * What kind of Abacus error happened ([value], the key it is reported under) and the HTTP status
 * the experiment service answered with, 0 when it answered none.
 */
data class ErrorCode(val value: String, val responseCode: Long = 0)
