/*
 * Closed set of two singleton markers, so a when over them can be exhaustive.
 */
package com.taltelin.mobile.pharmacy.common

sealed class SourceActivity{
    object ApplicationHomeWidget : SourceActivity()
    object PharmacyHomePage : SourceActivity()
}
