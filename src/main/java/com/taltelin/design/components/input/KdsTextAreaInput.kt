package com.taltelin.design.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * An input for several lines of text.
 */
class KdsTextAreaInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    override fun inputTypeOf(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

    override fun isValid(): Boolean = text.isNotBlank()
}
