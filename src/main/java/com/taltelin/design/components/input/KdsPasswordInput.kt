package com.taltelin.design.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * An input for a password, shown hidden.
 */
class KdsPasswordInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    override fun inputTypeOf(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    override fun isValid(): Boolean = text.isNotEmpty()
}
