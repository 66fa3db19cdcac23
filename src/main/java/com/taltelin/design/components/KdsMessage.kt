package com.taltelin.design.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.taltelin.design.util.KdsMessagePosition

/**
 * A message box with a label. Messages stacked one under another join into one box: the first
 * has rounded top corners, the last rounded bottom corners and those between none.
 */
class KdsMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var position: KdsMessagePosition = KdsMessagePosition.DEFAULT
        private set

    private val box = GradientDrawable().apply { setColor(MESSAGE_BACKGROUND) }
    private val cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density

    init {
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        background = box
        configureMessage()
    }

    /**
     * Shows [label] as the message.
     */
    fun setMessageLabel(label: CharSequence?) {
        text = label
    }

    /**
     * Places the message in its stack, rounding the corners that stand at the stack's ends.
     */
    fun configureMessage(position: KdsMessagePosition = this.position) {
        this.position = position
        val top = if (position == KdsMessagePosition.DEFAULT || position == KdsMessagePosition.TOP) cornerRadius else 0f
        val bottom = if (position == KdsMessagePosition.DEFAULT || position == KdsMessagePosition.BOTTOM) cornerRadius else 0f
        box.cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        invalidate()
    }

    private companion object {
        const val CORNER_RADIUS_DP = 4f
        const val PADDING_DP = 12f
        const val MESSAGE_BACKGROUND = 0xFFE3F2FD.toInt()
    }
}
