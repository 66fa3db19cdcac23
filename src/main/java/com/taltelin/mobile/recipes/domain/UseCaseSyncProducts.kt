/*
 * Copies the current cart, list and weekly collection quantities onto the products of a
 * RecipeProductIngredientsWrapperModel, as a NetworkBoundResource running on AppExecutors.
 * loadFromDb turns the model's products into cart products and asks ProductConverter for their
 * quantities. It then writes them back onto the matching products by UPC and emits the same model
 * it was given. shouldFetch is false for any data, and createCall and getLoadingObject each return
 * a new empty model.
 */
package com.taltelin.mobile.recipes.domain

import android.arch.lifecycle.LiveData

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.util.ProductConverter
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder

import javax.inject.Inject

/**
 * Uses case to check if products were added to shopping list or cart and update model.
 */
class UseCaseSyncProducts @Inject constructor(
    private val taltelinContext: TaltelinContext,
    appExecutors: AppExecutors
) : NetworkBoundResource<RecipeProductIngredientsWrapperModel, UseCaseSyncProducts.Params>(
    appExecutors
) {
    override fun loadFromDb(params: Params): LiveData<RecipeProductIngredientsWrapperModel> {
        // Cart products built from the model, which the loop below matches back by UPC.
        val cartItemsFromModel: List<CartProduct> =
            com.taltelin.mobile.productcatalog.util.ProductConverter.convertToCartItems(
                taltelinContext,
                params.model.allProducts()
            )
        // These three calls run with the shared TaltelinContext before the loop, which reads
        // listQuantity, cartQuantity and collectionQuantity off cartItemsFromModel.
        ProductConverter.getListQuantity(
            taltelinContext,
            cartItemsFromModel
        )
        ProductConverter.getCartQuantity(
            taltelinContext,
            cartItemsFromModel,
            BasketType.FULFILLABLE
        )
        ProductConverter.getWeeklyCollectionQuantity(
            taltelinContext,
            cartItemsFromModel
        )

        // For each converted item, the first model product with that UPC gets all three
        // quantities, and a converted item with no match changes nothing. For example, a converted
        // item with upc A and cartQuantity 2 sets cartQuantity 2 on the model's first product with
        // upc A.
        cartItemsFromModel.forEach { cartItemFromModel ->
            params
                .model
                .allProducts()
                .firstOrNull { item: CartItem ->
                    item.upc == cartItemFromModel.upc
                }
                .apply {
                    this?.cartQuantity = cartItemFromModel.cartQuantity
                    this?.collectionQuantity = cartItemFromModel.collectionQuantity
                    this?.listQuantity = cartItemFromModel.listQuantity
                }
        }

        return LiveDataBuilder.create(params.model)
    }

    override fun createCall(params: Params): LiveData<RecipeProductIngredientsWrapperModel> =
        LiveDataBuilder.create(RecipeProductIngredientsWrapperModel())

    /**
     * Params that will hold inputs for this interactor
     * @param model Model to hold all the data.
     */
    data class Params(val model: RecipeProductIngredientsWrapperModel)

    override fun shouldFetch(data: RecipeProductIngredientsWrapperModel?): Boolean = false
    override fun getLoadingObject(): RecipeProductIngredientsWrapperModel =
        RecipeProductIngredientsWrapperModel()
}
