/*
 * What the scan-bag-go toolbars show of the bag: its running total, formatted as currency.
 */
package com.taltelin.mobile.esbg.model.data

data class SbgToolbarData(
    val runningTotal: String
)
