/*
 * Shows a product's descriptive attributes so the user can pick options, then adds the product to
 * the cart from that screen. The companion builder puts the product, analytic and basket type into
 * the fragment arguments, and onCreate reads them back and injects the presenter through a
 * component built for that basket type. onCreateView attaches the fragment to the presenter, binds
 * the presenter and the selection helper, and renders the product's attributes. After that, the
 * presenter's calls through the view contract go to the helper, or raise an alert dialog.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.config.CartComponentProvider
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.components.ButterKnifeFragment
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailComponentBuilderProvider
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailModule
import com.taltelin.mobile.util.app.TextViewHelper

import javax.inject.Inject

/**
 * Component responsible for handling all rendering and data transfer for a product's Descriptive
 * Attributes Picker.
 */
class DescriptiveAttributesPickerFragment : ButterKnifeFragment(),
    DescriptiveAttributesPickerViewContract {

    companion object Builder {
        const val ARG_ENRICHED_PRODUCT = "ARG_ENRICHED_PRODUCT"
        const val ARG_PRODUCT_ANALYTIC = "ARG_PRODUCT_ANALYTIC"
        const val ARG_BASKET_TYPE = "ARG_BASKET_TYPE"

        /**
         * Creates the fragment with its inputs in the arguments bundle, so that onCreate can read
         * them back even when the fragment is created again later.
         */
        fun build(
            enrichedProduct: EnrichedProduct,
            productAnalytic: ProductAnalytic,
            basketType: BasketType
        ): DescriptiveAttributesPickerFragment {
            val descriptiveAttributesPickerFragment = DescriptiveAttributesPickerFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ENRICHED_PRODUCT, enrichedProduct)
            bundle.putParcelable(ARG_PRODUCT_ANALYTIC, productAnalytic)
            bundle.putSerializable(ARG_BASKET_TYPE, basketType)

            descriptiveAttributesPickerFragment.arguments = bundle
            return descriptiveAttributesPickerFragment
        }
    }

    private lateinit var enrichedProduct: EnrichedProduct
    private lateinit var descriptiveAttributeSelectionHelper: DescriptiveAttributeSelectionHelper<DescriptiveAttributesPickerViewContract>
    private lateinit var productAnalytic: ProductAnalytic
    private lateinit var basketType: BasketType

    @Inject
    lateinit var descriptiveAttributesPickerPresenter: DescriptiveAttributesPickerPresenter

    @BindView(R.id.descriptive_attributes_text)
    lateinit var descriptiveAttributesText: TextView

    @BindView(R.id.add_to_cart_btn)
    lateinit var addToCartBtn: Button

    @BindView(R.id.product_card_descriptive_attributes_displayer)
    lateinit var productCardDescriptiveAttributesDisplayer: DescriptiveAttributeDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are expected to come from build; a fragment created any other way has no
        // arguments, and these lines throw.
        enrichedProduct = arguments!!.getParcelable(ARG_ENRICHED_PRODUCT)
        productAnalytic = arguments!!.getParcelable(ARG_PRODUCT_ANALYTIC)
        basketType = arguments!!.getSerializable(ARG_BASKET_TYPE) as BasketType

        // Injection must happen here, before onCreateView, because the presenter is used as soon
        // as the view is created; the module gets the basket type read just above.
        ProductDetailComponentBuilderProvider.getComponentBuilder()
            .productDetailModule(ProductDetailModule(basketType))
            .cartComponent(CartComponentProvider.getComponent())
            .build().inject(this)

        descriptiveAttributeSelectionHelper = DescriptiveAttributeSelectionHelper<DescriptiveAttributesPickerViewContract>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call comes first because the bound view fields, such as the displayer passed
        // to the helper below, are only usable once the layout has been inflated.
        val parentView = super.onCreateView(inflater, container, savedInstanceState)

        // The view is attached and the presenter bound before the helper gets the presenter, so
        // any presenter call made during the first display below finds both the view and the
        // product data.
        descriptiveAttributesPickerPresenter.attachView(this)
        descriptiveAttributesPickerPresenter.bind(enrichedProduct, productAnalytic, basketType)
        descriptiveAttributeSelectionHelper.bind(
            descriptiveAttributesPickerPresenter,
            productCardDescriptiveAttributesDisplayer,
            context!!
        )

        val descriptiveAttributes = enrichedProduct.descriptiveAttributes
        descriptiveAttributeSelectionHelper.displayDescriptiveAttributes(descriptiveAttributes)

        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the product has no display title, the prompt text is left as the layout sets it.
        // Otherwise it shows the select-options string followed by the title in italics, in the
        // picker's title color.
        enrichedProduct.productViewModel?.displayTitle?.let {
            descriptiveAttributesText.visibility = View.VISIBLE
            descriptiveAttributesText.text = TextUtils.concat(
                getString(R.string.descriptive_attrs_select_options_text),
                TextViewHelper.getItalicText(
                    it,
                    ContextCompat.getColor(context!!, R.color.descriptive_attr_picker_product_title)
                )
            )
        }
    }

    /**
     * These contract methods are how the presenter drives the screen; each one hands the work to
     * the shared selection helper.
     */
    override fun displayDescriptiveAttributes(
        descriptiveAttributes: List<DescriptiveAttribute>
    ) = descriptiveAttributeSelectionHelper.displayDescriptiveAttributes(descriptiveAttributes)

    override fun showGeneralError() = descriptiveAttributeSelectionHelper.showGeneralError()

    override fun refreshDescriptiveAttribute(descriptiveAttribute: DescriptiveAttribute) =
        descriptiveAttributeSelectionHelper.refreshDescriptiveAttribute(descriptiveAttribute)

    override fun getLayoutId() = R.layout.fragment_descriptive_attribute_picker

    /**
     * Shows the presenter's message in a fixed alert template. Because the dialog is not
     * cancelable, the user has to dismiss it with its button.
     */
    override fun showDescriptionAttributeNotSelectedAlert(alertMessage: String) {
        AlertDialogFragment.alertDialogFragment(
            getString(R.string.common_ok_got_it),
            getString(
                R.string.product_detail_descriptive_attributes_selection_alert,
                alertMessage
            )
        )
            .withTitle(getString(R.string.product_detail_select_descriptive_attribute_alert_title))
            .withCancelable(false)
            .build()
            .show(fragmentManager, "AlertDialogNoListener")
    }

    @OnClick(R.id.add_to_cart_btn)
    fun addToCartClickButton() {
        // The activity is closed only when the presenter reports that adding to the cart
        // succeeded; otherwise the user stays on the picker.
        if (descriptiveAttributesPickerPresenter.addItemToCart(true, 1, "")) {
            activity?.finish()
        }
    }
}
