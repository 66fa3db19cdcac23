/*
 * Pairs the repository's weekly items with product details fetched for them, and publishes the
 * pairs through weeklyCollectionLiveData. A weekly-item change triggers a product fetch; the
 * repository's product LiveData then fires, and those products are zipped with the current weekly
 * items. Item actions adjust quantity and report collection increments or decrements to the
 * repository.
 */
package com.taltelin.mobile.weeklyitems.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository

import javax.inject.Inject

class WeeklyItemsViewModel @Inject constructor(private val weeklyItemsRepo: WeeklyItemsRepository) :
    ViewModel() {
    val weeklyItems: LiveData<List<WeeklyCollectionItem>> =
        weeklyItemsRepo.weeklyCollection
    private val products: MutableLiveData<List<EnrichedProduct>> = weeklyItemsRepo.productLiveData

    val weeklyCollectionLiveData = MediatorLiveData<List<WeeklyCollectionProductItem>>()

    fun onAttach() {
        // Does nothing until weeklyItems holds a value, so calling this before the first load
        // triggers no fetch.
        weeklyItems.value?.let { weeklyItemsRepo.fetchProducts(it) }
    }

    init {
        weeklyCollectionLiveData.addSource(weeklyItems) {
            weeklyItemsRepo.fetchProducts(it ?: emptyList())
        }
        weeklyCollectionLiveData.addSource(products) {
            // Uses the weekly items current when the products arrive; if none are loaded yet, an
            // empty list is posted.
            zipProducts(it ?: emptyList(), weeklyItems.value ?: emptyList())
        }
    }

    // Pairs each product with the weekly item of the same UPC; products without a match are dropped.
    fun zipProducts(
        products: List<EnrichedProduct>,
        weeklyItems: List<WeeklyCollectionItem>
    ) {
        val weeklyCollectionProductItems = mutableListOf<WeeklyCollectionProductItem>()
        // With products of UPC 1 and 2 and one weekly item of UPC 2, the result holds one entry,
        // for UPC 2; if several weekly items share a UPC, find keeps the first.
        products.forEach { p ->
            weeklyItems.find { wi -> wi.upc == p.upc }?.let { wci ->
                weeklyCollectionProductItems.add(
                    WeeklyCollectionProductItem(p, wci,
                        p.getCategoryList()?.firstOrNull()?.categoryName ?: "")
                )
            }
        }
        // postValue may be called off the main thread; observers receive the list later on the
        // main thread.
        weeklyCollectionLiveData.postValue(weeklyCollectionProductItems)
    }

    fun handleItemAction(productItem: WeeklyCollectionProductItem,
                         itemAction: ProductManager.ItemAction,
                         position: Int) {
        ProductManager.AdjustQuantityOnAction(Item(productItem.product), itemAction)
        val analytic = ProductAnalytic.Builder()
                .withItemPosition(position)
                .withFeatureName("weekly item suggestions")
                .build()
        when (itemAction) {
            ProductManager.ItemAction.COLLECTION_INCREMENT -> {
                // The product must be a Product at runtime, or this cast throws
                // ClassCastException.
                weeklyItemsRepo.incrementWeeklyItem(productItem.product as Product, 1, analytic)
            }
            ProductManager.ItemAction.COLLECTION_DECREMENT -> {
                weeklyItemsRepo.incrementWeeklyItem(productItem.product as Product, -1, analytic)
            }
            else -> {
            }
        }
    }
}
