@file:JvmName("CartItemViewHolderKt")

package com.taltelin.mobile.cart.ui.cart

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls the lambda when the watched textview has updated its value.
 */
fun EditText.afterTextChanged(listener: (String) -> Unit) {
    // Each call adds a new watcher without removing earlier ones, so calling it twice on one field
    // makes every edit reach both lambdas.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the string "null" through toString.
            listener(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }
    })
}
