/*
 * The transfer to self-checkout was refused because an item of the bag is there in a greater
 * quantity than self-checkout takes; the screen shows the title and message and goes back to the
 * bag.
 */
package com.taltelin.mobile.esbg.model

import com.taltelin.mobile.util.app.ApplicationException

class MaxQuantityItemException(
    val title: String,
    val errorMessage: String
) : ApplicationException(title, errorMessage)
