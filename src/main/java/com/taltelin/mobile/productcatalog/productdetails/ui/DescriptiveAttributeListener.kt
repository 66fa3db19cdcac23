package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute

/**
 * This interface defines callbacks for clicks on the items in Descriptive Attribute List.
 *
 */
interface DescriptiveAttributeListener {
    /**
     * Called with the attribute whose row was pressed.
     */
    fun onDescriptiveAttributeSelected(descriptiveAttribute: DescriptiveAttribute)
}
