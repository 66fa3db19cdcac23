package com.taltelin.design.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * An input for a person's name: letters, spaces, hyphens, apostrophes and periods.
 */
class KdsNameInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    override fun inputTypeOf(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

    override fun isValid(): Boolean = text.isNotBlank() && text.trim().all { it.isLetter() || it == ' ' || it == '-' || it == '\'' || it == '.' }
}
