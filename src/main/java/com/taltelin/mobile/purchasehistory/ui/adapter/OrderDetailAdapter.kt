/*
 * Base RecyclerView adapter for order detail screens: subclasses must handle store address clicks
 * and allow-subs instructions, while price disclaimer and cancel-order clicks default to doing
 * nothing.
 */
package com.taltelin.mobile.purchasehistory.ui.adapter

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.taltelin.mobile.store.model.Address

abstract class OrderDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open fun onPriceDisclaimerTextClick(textView: TextView) {}

    abstract fun onStoreAddressClick(address: Address)

    open fun onCancelOrderClick() {}

    abstract fun showAllowSubsInstructionsInfo()
}
