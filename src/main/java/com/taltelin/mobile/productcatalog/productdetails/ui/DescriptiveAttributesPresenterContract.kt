package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.exception.CartActionException
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.components.mvp.AbstractPresenter
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.util.StringUtilKt
import com.taltelin.mobile.util.app.CollectionUtil

abstract class DescriptiveAttributesPresenterContract<T : DescriptiveAttributesViewContract> : AbstractPresenter<T>() {


    protected abstract fun getProduct(): EnrichedProduct

    protected abstract fun isDescriptiveAttributeToggleEnabled(): Boolean

    protected abstract fun getCartHelper(): CartHelper

    protected abstract fun getBasketType(): BasketType

    protected abstract fun getShoppingContext(): ShoppingContext

    protected abstract fun getProductAnalytic(): ProductAnalytic

    protected abstract fun showAlert(alertMessage: String)

    /**
     * Copies the selected value of the given attribute onto every product attribute with the
     * same id, then displays the product's attributes again so the selection is shown.
     *
     * @param newDescriptiveAttribute The selected item.
     */
    fun updateDescriptiveAttribute(newDescriptiveAttribute: DescriptiveAttribute) {
        // With no attribute list there is nothing to select or redisplay, so the view is left
        // untouched.
        val descriptiveAttributes = getProduct().descriptiveAttributes ?: return

        // Every attribute sharing the id gets the value, so duplicates in the list stay in step;
        // an id with no match changes nothing.
        descriptiveAttributes.filter { it.id == newDescriptiveAttribute.id }
                .forEach { it.selectedDescriptiveValue = newDescriptiveAttribute.selectedDescriptiveValue }

        // This throws if no view is attached, so it only runs while the presenter has a view.
        viewOrThrow.displayDescriptiveAttributes(getProduct().descriptiveAttributes)
    }


    /**
     * Adds a product to the cart. If the product is already in the cart, updates the quantity of
     * that product by the given quantity.
     *
     * @param isInitialAdd Whether this is an initial add action for a product
     * @param cartQuantity The quantity added
     * @param specialInstructions The special instructions assigned to this product
     * @return true if the insert was a success, false otherwise
     */
    fun addItemToCart(isInitialAdd: Boolean, cartQuantity: Int, specialInstructions: String?): Boolean {
        val descriptiveAttributesWithoutSelection = getProduct().nonSelectedDescriptiveAttributes

        // Any of these lets the add go ahead: a quantity update on an item already added, the
        // toggle being off, or every attribute already having a selection.
        if (!isInitialAdd
                || !isDescriptiveAttributeToggleEnabled()
                || CollectionUtil.isNullOrEmpty(descriptiveAttributesWithoutSelection)) {
            val itemToAdd = buildCartItem(cartQuantity, specialInstructions)
            // Stays false unless addToCart returns without a CartActionException; other exceptions
            // are not caught and pass to the caller.
            var success = false

            try {
                getCartHelper().addToCart(itemToAdd, getShoppingContext(), getProductAnalytic(), getBasketType())
                success = true
            } catch (e: CartActionException) {
                // A failed add is reported through the view and turned into a false result rather
                // than thrown.
                viewOrThrow.showGeneralError()
            }

            return success
        } else {
            // Nothing is added; the user is told which attributes still need a value.
            showDescriptiveAttributesAlert(descriptiveAttributesWithoutSelection)
            return false
        }
    }

    /**
     * Displays dialog to the user with list of options not selected.
     *
     * @param descriptiveAttributesWithoutSelection Attributes that need to be selected before user can
     * add the cart.
     */
    private fun showDescriptiveAttributesAlert(descriptiveAttributesWithoutSelection: List<DescriptiveAttribute>) {
        // The unselected attribute names become one readable string, joined with "and" before the
        // last name.
        val joinedDescriptiveAttributesWithoutSelection = StringUtilKt.joinListAsStringWithAndAtLast(descriptiveAttributesWithoutSelection.map { it.name })
        showAlert(joinedDescriptiveAttributesWithoutSelection)
    }

    /**
     * Adds a product to the cart. If the product is already in the cart, updates the quantity of
     * that product by the given quantity.
     *
     * @param cartQuantity The quantity added
     * @param specialInstructions The special instructions assigned to this product
     * @return true if the insert was a success, false otherwise
     */
    fun addItemToCart(cartQuantity: Int, specialInstructions: String?): Boolean {
        // Unlike the overload above, this skips the check for unselected attributes.
        val itemToAdd = buildCartItem(cartQuantity, specialInstructions)
        var success = false
        try {
            getCartHelper().addToCart(itemToAdd, getShoppingContext(), getProductAnalytic(), getBasketType())
            success = true
        } catch (e: CartActionException) {
            viewOrThrow.showGeneralError()
        }
        return success
    }

    /**
     * Build a [CartItem] from the specified quantity and special instruction attributes with the
     * product attribute inherently associated with the presenter.
     *
     * @param cartQuantity The quantity of the item.
     * @param specialInstructions The special instructions of the item.
     */
    protected fun buildCartItem(cartQuantity: Int, specialInstructions: String?): CartItem {
        // Every cart item is built from the presenter's product, so callers only give quantity and
        // instructions.
        val item = CartItem(getProduct())
        item.specialInstructions = specialInstructions
        item.setCartQuantity(cartQuantity)

        return item
    }
}
