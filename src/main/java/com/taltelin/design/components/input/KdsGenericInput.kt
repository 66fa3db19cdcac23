package com.taltelin.design.components.input

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.KdsInputFilterType

/**
 * A text input of the design system: a title, the text field, and a validation message under it
 * that shows in the colour of its state.
 */
open class KdsGenericInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    protected val titleView = TextView(context)
    val editText = TextInputEditText(context)
    protected val messageView = TextView(context)
    private var messageState = ValidationMessageState.ERROR

    init {
        orientation = VERTICAL
        titleView.visibility = View.GONE
        editText.tag = editTextTag()
        editText.inputType = inputTypeOf()
        messageView.visibility = View.GONE
        addView(titleView)
        addView(editText)
        addView(messageView)
        attrs?.let {
            val values = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text, android.R.attr.hint))
            values.getString(1)?.let { hint -> setInputTitle(hint) }
            values.getString(0)?.let { text -> setText(text) }
            values.recycle()
        }
        setMessageState(ValidationMessageState.ERROR)
    }

    /** The tag of the text field, by which screens find it. */
    protected open fun editTextTag(): String = EditTextTag.TEXT_INPUT

    protected open fun inputTypeOf(): Int = InputType.TYPE_CLASS_TEXT

    /** What the field holds. */
    val text: String
        get() = editText.text?.toString().orEmpty()

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setInputTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
        editText.hint = title
    }


    /** Whether the field holds something valid; a plain input only needs some text. */
    open fun isValid(): Boolean = text.isNotBlank()

    /** Shows the message under the input when [invalid], hides it otherwise. */
    fun showValidationMessage(invalid: Boolean) {
        messageView.visibility = if (invalid) View.VISIBLE else View.GONE
    }

    /** Shows [label] as the message under the input. */
    fun setMessageLabel(label: CharSequence?) {
        messageView.text = label
    }

    fun setMessageState(state: ValidationMessageState) {
        messageState = state
        messageView.setTextColor(
            when (state) {
                ValidationMessageState.ERROR -> Color.rgb(0xC6, 0x28, 0x28)
                ValidationMessageState.INFO -> Color.rgb(0x1E, 0x4D, 0x8C)
                ValidationMessageState.SUCCESS -> Color.rgb(0x2E, 0x7D, 0x32)
            }
        )
    }

    /** Draws the field's line in the error colour while [error]. */
    fun setBackgroundStateToError(error: Boolean) {
        editText.backgroundTintList = if (error) {
            android.content.res.ColorStateList.valueOf(Color.rgb(0xC6, 0x28, 0x28))
        } else {
            null
        }
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun setKdsInputFilter(filters: List<KdsInputFilterType>) {
        editText.filters = filters.map { it.toInputFilter() }.toTypedArray<InputFilter>()
    }

    fun onFocusChangedListener(listener: OnFocusChangeListener) {
        editText.onFocusChangeListener = listener
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    fun setImeOptions(options: Int) {
        editText.imeOptions = options
    }

    override fun hasFocus(): Boolean = editText.hasFocus()

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        editText.requestFocus(direction, previouslyFocusedRect)
}
