/*
 * Derives the receipt widget's display resources from a receipt prompt. The header string is
 * chosen by purchase type, and the subheader string and its format arguments come from the
 * optional date and location. JvmName fixes the generated class name.
 */
@file:JvmName("ReceiptWidgetViewKt")

package com.taltelin.mobile.mypurchases.activeorders.receiptwidget

import com.taltelin.mobile.mypurchases.R
import com.taltelin.mobile.purchasehistory.model.PurchaseType.Delivery
import com.taltelin.mobile.purchasehistory.model.PurchaseType.InStore
import com.taltelin.mobile.purchasehistory.model.PurchaseType.Instacart
import com.taltelin.mobile.purchasehistory.model.PurchaseType.Pickup
import com.taltelin.mobile.purchasehistory.model.WidgetData

/**
 * Null values are dropped, so the array holds 0, 1 or 2 strings. A prompt with only a location
 * gives a one-element array.
 */
val WidgetData.ReceiptPrompt.subHeaderExtras: Array<String>
  get() = listOf(displayDate, displayLocation).filterNotNull().toTypedArray()

/**
 * Delivery and Instacart share the delivery header, and any other purchase type gets the fallback
 * header.
 */
val WidgetData.ReceiptPrompt.headerRes: Int
  get() = when (purchaseType) {
    Delivery,
    Instacart -> R.string.receipt_widget_header_delivery_complete
    InStore -> R.string.receipt_widget_header_instore_complete
    Pickup -> R.string.receipt_widget_header_pickup_complete
    else -> R.string.receipt_widget_header_fallback
  }

/**
 * Both date and location present gives a size of 2 and selects the double string. One or none
 * selects the single string.
 */
val WidgetData.ReceiptPrompt.subHeaderRes: Int
  get() = if (subHeaderExtras.size > 1) {
    R.string.receipt_widget_subheader_double
  } else {
    R.string.receipt_widget_subheader_single
  }
