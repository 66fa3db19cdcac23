package com.taltelin.mobile.components.extensions

import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog.Builder

/**
 * Sets the positive button of the dialog without a click listener.
 *
 * @param text The text to display in the positive button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setPositiveButton(text: CharSequence): Builder {
    // A null listener still shows the button, and tapping it dismisses the dialog.
    return setPositiveButton(text, null)
}

/**
 * Sets the positive button of the dialog without a click listener.
 *
 * @param textId The resource id of the text to display in the positive button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setPositiveButton(@StringRes textId: Int): Builder {
    // Calls the member overload taking a resource id, not this extension, because members win over
    // extensions.
    return setPositiveButton(textId, null)
}

/**
 * Sets the neutral button of the dialog without a click listener.
 *
 * @param text The text to display in the neutral button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setNeutralButton(text: CharSequence): Builder {
    // A null listener keeps the default behaviour, where tapping dismisses the dialog.
    return setNeutralButton(text, null)
}

/**
 * Sets the neutral button of the dialog without a click listener.
 *
 * @param textId The resource id of the text to display in the neutral button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setNeutralButton(@StringRes textId: Int): Builder {
    // The member overload is chosen, so this does not recurse into itself.
    return setNeutralButton(textId, null)
}

/**
 * Sets the negative button of the dialog without a click listener.
 *
 * @param text The text to display in the negative button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setNegativeButton(text: CharSequence): Builder {
    // Tapping still dismisses the dialog even with no listener.
    return setNegativeButton(text, null)
}

/**
 * Sets the negative button of the dialog without a click listener.
 *
 * @param textId The resource id of the text to display in the negative button
 * @return This Builder object to allow for chaining of calls to set methods
 */
fun Builder.setNegativeButton(@StringRes textId: Int): Builder {
    // Resolves to the member overload, so there is no recursion.
    return setNegativeButton(textId, null)
}
