package com.taltelin.design.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * An input for search terms.
 */
class KdsSearchInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    override fun inputTypeOf(): Int = InputType.TYPE_CLASS_TEXT

    override fun isValid(): Boolean = text.isNotBlank()
}
