package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute

/**
 * Contract for views that display descriptive attributes
 */

interface DescriptiveAttributesViewContract {

    /**
     * This method iterates over the product attributes and will set them in the view so that the
     * user can see them and interact with them.
     *
     * @param descriptiveAttributes List of attributes for the product.
     */
    fun displayDescriptiveAttributes(descriptiveAttributes: List<DescriptiveAttribute>)

    /**
     * Updates the view for the attribute passed.
     *
     * @param descriptiveAttribute Attribute to be updated.
     */
    fun refreshDescriptiveAttribute(descriptiveAttribute: DescriptiveAttribute)

    /**
     * Generic error to display to user when there is some unexpected error occurs that can't
     * be attributed to another specific error.
     */
    fun showGeneralError()
}
