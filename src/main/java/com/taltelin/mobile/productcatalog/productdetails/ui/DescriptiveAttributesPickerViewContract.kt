package com.taltelin.mobile.productcatalog.productdetails.ui

/**
 * Contract responsible for handling Descriptive Attributes Picker View
 */
interface DescriptiveAttributesPickerViewContract : DescriptiveAttributesViewContract {
    /**
     * Called with an alertMessage that fills the selection alert text when the user tries to add
     * to cart without a required attribute chosen.
     */
    fun showDescriptionAttributeNotSelectedAlert(alertMessage: String)
}
