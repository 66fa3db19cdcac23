package com.taltelin.mobile.weeklyitems.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem
import com.taltelin.mobile.weeklyitems.interactor.ProductInteractor
import com.taltelin.mobile.weeklyitems.interactor.WeeklyItemInteractor
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Repository for weekly items from users Weekly App manually curated item set.
 */
open class WeeklyItemsRepository @Inject constructor(val taltelinContext: TaltelinContext,
                                                     private val weeklyDb: WeeklyCollectionDao,
                                                     private val productInteractor: ProductInteractor,
                                                     private val weeklyItemInteractor: WeeklyItemInteractor,
                                                     private val analyticController: WeeklyItemsAnalyticController,
                                                     private val executor: Executor) :
    ProductInteractor.Receiver {

    /**
     * Taken from the DAO once when the repository is built, not once per read.
     */
    val weeklyCollection: LiveData<List<WeeklyCollectionItem>> = weeklyDb.getWeeklyItems()
    val productLiveData: MutableLiveData<List<EnrichedProduct>> = MutableLiveData()

    /**
     * Keeps the input order and any duplicate UPCs; an empty input gives an empty list.
     */
    private fun populateUpcs(inputList: List<WeeklyCollectionItem>): List<String> {
        val outputList = ArrayList<String>(inputList.size)
        inputList.forEach { outputList.add(it.upc) }
        return outputList
    }

    /**
     * Fetches the product info given the weekly items.
     *
     * @param weeklyItems the weekly items.
     */
    fun fetchProducts(weeklyItems: List<WeeklyCollectionItem>) {
        val upcs = populateUpcs(weeklyItems)

        // The shopping context is read at call time, so products follow the store selected when
        // this is called.
        val currentShoppingContext = taltelinContext.getComponent(UserStoreManagerComponent::class.java)
                .currentShoppingContext
        // Without a valid shopping context no fetch starts, and productLiveData keeps its previous
        // value.
        if (ShoppingContextUtils.isValid(currentShoppingContext)){
            productInteractor.execute(this, currentShoppingContext!!, upcs)
        }
    }

    /**
     * Updates product live data with latest product list.
     *
     * @param products the product list.
     */
    override fun update(products: List<EnrichedProduct>) {
        // postValue is used because update() is called from the executor thread; setValue would
        // fail off the main thread.
        productLiveData.postValue(products)
    }

    /**
     * Increments quantity by value passed of passed [Product]'s corresponding [WeeklyCollectionItem] entry.
     *
     * @param product the product to increment.
     * @param amount the value to increment the product quantity by.
     * @param productAnalytic the object to log clicked analytic events.
     */
    fun incrementWeeklyItem(product: Product, amount: Int, productAnalytic: ProductAnalytic) {
        // The analytic is chosen from the DAO's result, not from the sign of amount, so it follows
        // what the stored quantity change actually did.
        weeklyItemInteractor.execute(product.upc, amount, object : WeeklyCollectionDao.ResultListener {
            override fun onResult(result: WeeklyCollectionDao.Result) {
                when (result) {
                    WeeklyCollectionDao.Result.ADDED -> analyticController.handleAddAnalytic(product, productAnalytic)
                    WeeklyCollectionDao.Result.REMOVED -> analyticController.handleRemoveAnalytic(product, productAnalytic)
                    else -> { } // do nothing
                }
            }
        })
    }

    /**
     * Gets WeeklyCollectionItem based on passed upc.
     *
     * @param upc the item for which to search.
     * @return live data containing response.
     */
    open fun getWeeklyItemByUpc(upc: String): LiveData<WeeklyCollectionItem> {
        return weeklyDb.getWeeklyItemByUpc(upc)
    }

    /**
     * Gets WeeklyCollectionItems based on passed upc list.
     *
     * @param upcs the upcs for which to search.
     * @return live data containing response.
     */
    fun getWeeklyItemsByUpcs(upcs: List<String>): LiveData<List<WeeklyCollectionItem>> {
        return weeklyDb.getWeeklyItemsByUpcs(upcs)
    }

    /**
     * Clears the weekly item cache.
     */
    fun clear() {
        // Clearing runs on the executor so the database write stays off the calling thread.
        val runnable = object : Runnable {
            override fun run() {
                weeklyDb.clear()
            }
        }
        executor.execute(runnable)
    }
}
