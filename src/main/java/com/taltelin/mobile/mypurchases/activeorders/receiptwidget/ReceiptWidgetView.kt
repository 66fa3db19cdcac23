/*
 * Card view that inflates the receipt widget layout and fills it from a receipt prompt. bind sets
 * the icon and texts, draws a full progress bar, and sends both tap targets through the Host
 * callback.
 */
package com.taltelin.mobile.mypurchases.activeorders.receiptwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.taltelin.mobile.mypurchases.common.view.SegmentedProgressBar
import com.taltelin.mobile.mypurchases.databinding.ReceiptWidgetBinding
import com.taltelin.mobile.purchasehistory.model.OrderSummary
import com.taltelin.mobile.purchasehistory.model.WidgetData
import com.taltelin.mobile.ui.extensions.setText

class ReceiptWidgetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
  /**
   * The layout is inflated with attachToParent set to true, so it becomes this card's child at
   * construction and binding is ready before bind runs.
   */
  val binding: ReceiptWidgetBinding = ReceiptWidgetBinding.inflate(LayoutInflater.from(context), this, true)
  
  fun bind(data: WidgetData.ReceiptPrompt, host: Host) {
    binding.apply {
      with(data) {
        icon.setImageResource(purchaseType.iconRes)
        header.setText(headerRes)
        // subHeaderRes picks the single or double string from the count of subHeaderExtras, so the
        // spread arguments line up with that string's placeholders.
        subHeader.setText(subHeaderRes, *subHeaderExtras)
      }
      
      progressBar.apply {
        setProgress(100)
        setDots(SegmentedProgressBar.Dot.dotsForPurchaseType(data.purchaseType))
      }

      // The whole card and the link both open the same order summary through the host.
      receiptWidget.setOnClickListener { host.navigateToOrderDetails(data.orderSummary) }
      orderDetailsLink.setOnClickListener { host.navigateToOrderDetails(data.orderSummary) }
    }
  }
  
  interface Host {
    fun navigateToOrderDetails(summary: OrderSummary)
  }
}
