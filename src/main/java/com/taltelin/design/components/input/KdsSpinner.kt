package com.taltelin.design.components.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

/**
 * A drop-down of the design system: the choices of its android:entries, and a validation message
 * under it.
 */
class KdsSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val spinner = Spinner(context)
    private val messageView = TextView(context)

    init {
        orientation = VERTICAL
        messageView.visibility = View.GONE
        messageView.setTextColor(Color.rgb(0xC6, 0x28, 0x28))
        addView(spinner)
        addView(messageView)
        attrs?.let {
            val values = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.entries))
            values.getTextArray(0)?.let { entries ->
                spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, entries)
            }
            values.recycle()
        }
    }

    val selectedItemPosition: Int
        get() = spinner.selectedItemPosition

    val selectedItem: Any?
        get() = spinner.selectedItem

    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = listener
    }


    /** Shows the message under the drop-down when [invalid], hides it otherwise. */
    fun showValidationMessage(invalid: Boolean) {
        messageView.visibility = if (invalid) View.VISIBLE else View.GONE
    }

    /** Shows [label] as the message under the drop-down. */
    fun setMessageLabel(label: CharSequence?) {
        messageView.text = label
    }
}
