/*
 * Connects a presenter, a DescriptiveAttributeDisplayer and a Context so that attribute display,
 * selection and errors are handled in one place. bind must run first: every other method reads the
 * lateinit fields and would throw UninitializedPropertyAccessException.
 * displayDescriptiveAttributes passes this object as the listener, so a tap launches
 * DescriptiveAttributesValuesActivity for that attribute.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.content.Context
import android.view.View

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.util.app.GUIUtil

/**
 * Class responsible for handling DescriptiveAttributeSelection.
 *
 */
class DescriptiveAttributeSelectionHelper<T : DescriptiveAttributesViewContract> :
    DescriptiveAttributeListener, DescriptiveAttributesViewContract {

    lateinit var presenter: DescriptiveAttributesPresenterContract<T>
    lateinit var descriptiveAttributeDisplayer: DescriptiveAttributeDisplayer
    lateinit var context: Context

    companion object {
        const val DESCRIPTIVE_ATTRIBUTE_REQUEST_CODE = 100
    }

    /**
     * This method is responsible for binding the variables.
     */
    fun bind(
        presenter: DescriptiveAttributesPresenterContract<T>,
        descriptiveAttributeDisplayer: DescriptiveAttributeDisplayer,
        context: Context
    ) {
        this.presenter = presenter
        this.descriptiveAttributeDisplayer = descriptiveAttributeDisplayer
        this.context = context
    }

    override fun displayDescriptiveAttributes(descriptiveAttributes: List<DescriptiveAttribute>) {
        // Made visible whenever a list arrives, including an empty one.
        descriptiveAttributeDisplayer.visibility = View.VISIBLE
        descriptiveAttributeDisplayer.bind(descriptiveAttributes, this)
    }

    override fun onDescriptiveAttributeSelected(descriptiveAttribute: DescriptiveAttribute) {
        DescriptiveAttributesValuesActivity.launchActivity(context, descriptiveAttribute)
    }

    override fun refreshDescriptiveAttribute(descriptiveAttribute: DescriptiveAttribute) {
        // Refreshes are handed to the presenter and are not applied to the displayer here.
        presenter.updateDescriptiveAttribute(descriptiveAttribute)
    }

    override fun showGeneralError() {
        // Shows the same fixed message whatever caused the error.
        GUIUtil.displayMessage(context, R.string.technical_difficulty_error)
    }

}
