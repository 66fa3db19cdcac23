package com.taltelin.design.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.taltelin.design.util.EditTextTag

/**
 * An input for a ten-digit phone number; its field carries [EditTextTag.PHONE_INPUT].
 */
class KdsPhoneInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    override fun editTextTag(): String = EditTextTag.PHONE_INPUT

    override fun inputTypeOf(): Int = InputType.TYPE_CLASS_PHONE

    override fun isValid(): Boolean = text.filter { it.isDigit() }.length == 10
}
