package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingContext

import javax.inject.Inject

/**
 * Presenter for Descriptive Attributes Picker Component
 */
class DescriptiveAttributesPickerPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val cartHelper: CartHelper,
    private val configurationComponent: ConfigurationComponent
) : DescriptiveAttributesPresenterContract<DescriptiveAttributesPickerViewContract>() {

    /**
     * These fields are set only by bind(); any getter called before bind() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enrichedProduct: EnrichedProduct
    private lateinit var productAnalytics: ProductAnalytic
    private lateinit var basketType: BasketType

    /**
     * Bind product detail page to this component
     *
     * @param enrichedProduct product to bind
     * @param productAnalytics product analytic
     * @param basketType basket type
     */
    fun bind(enrichedProduct: EnrichedProduct, productAnalytics: ProductAnalytic, basketType: BasketType) {
        this.enrichedProduct = enrichedProduct
        this.productAnalytics = productAnalytics
        this.basketType = basketType
    }

    override fun getBasketType(): BasketType {
        return basketType
    }

    /**
     * Looked up on every call rather than cached, so the store's current shopping context at the
     * time of the call is used; adding to the cart needs a store, so there must be one.
     */
    override fun getShoppingContext(): ShoppingContext =
        requireNotNull(taltelinContext.getComponent(StoreManagerComponent::class.java).currentShoppingContext)

    override fun getCartHelper() = cartHelper

    override fun getProductAnalytic(): ProductAnalytic {
        return productAnalytics
    }

    override fun getProduct(): EnrichedProduct {
        return enrichedProduct
    }

    /**
     * The descriptive-attribute behaviour depends on a remote feature toggle that is read again on
     * each call.
     */
    override fun isDescriptiveAttributeToggleEnabled(): Boolean {
        return configurationComponent
            .isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE)
    }

    /**
     * viewOrThrow requires an attached view, so this must run only between attachView and detach.
     */
    override fun showAlert(alertMessage: String) {
        viewOrThrow.showDescriptionAttributeNotSelectedAlert(alertMessage)
    }
}
