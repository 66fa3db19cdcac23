/*
 * RecyclerView holder that wraps a receipt widget list item. create inflates the item without
 * attaching it, and bind forwards the data and host to the inner ReceiptWidgetView, then may
 * change the card width.
 */
package com.taltelin.mobile.mypurchases.activeorders.receiptwidget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.mypurchases.activeorders.adjustCardWidth
import com.taltelin.mobile.mypurchases.databinding.ReceiptWidgetListItemBinding
import com.taltelin.mobile.purchasehistory.model.WidgetData

class ReceiptWidgetViewHolder(val binding: ReceiptWidgetListItemBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(data: WidgetData.ReceiptPrompt, widthAdjustment: Int = 0, host: ReceiptWidgetView.Host) {
    binding.receiptWidget.apply {
      bind(data, host)
      // A widthAdjustment of 0, the default, leaves the card width as inflated.
      if (widthAdjustment != 0) adjustCardWidth(widthAdjustment)
    }
  }

  companion object {
    fun create(parent: ViewGroup): ReceiptWidgetViewHolder {
      // attachToParent is false because RecyclerView adds the item view itself.
      val binding: ReceiptWidgetListItemBinding =
        ReceiptWidgetListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return ReceiptWidgetViewHolder(binding)
    }
  }
}
