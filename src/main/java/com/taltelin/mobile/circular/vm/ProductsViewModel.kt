/*
 * Turns a list of UPCs into cart products for a store, serving repeats from a small in-memory
 * cache and fetching only the rest. getCartProducts splits the UPCs into cache hits and misses,
 * sends the misses to the enriched product fetcher on the IO dispatcher, and converts the results
 * through mapProductsToCart. That conversion also writes each product back into the cache, which
 * lives as long as the view model and is shared by all calls.
 */
package com.taltelin.mobile.circular.vm

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.circular.vm.interactors.ProductConverterInteractor
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.context.TaltelinBanner
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ProductsViewModel @Inject constructor(
    private var enrichedProductFetcher: EnrichedProductFetcher,
    private val productConverterInteractor: ProductConverterInteractor
) : ViewModel() {

    /**
     * Holds at most ten products keyed by UPC; once it is full, the least recently used entry is
     * evicted.
     */
    private val productCache: LruCache<String, CartProduct> = LruCache(10)

    public suspend fun getCartProducts(
        upcs: List<String>,
        taltelinBanner: TaltelinBanner,
        divisionNumber: String,
        storeNumber: String
    ): List<CartProduct> = withContext(Dispatchers.IO) {
        // The final sort by title mixes cached and fetched products, so the result is not cache
        // hits first.
        ArrayList<CartProduct>(upcs.size)
            .also { products ->
                // Cached products are used directly; only the missing UPCs are fetched
                upcs.mapAndListNull { upc -> productCache.get(upc) }
                    .apply {
                        products.addAll(first)
                    }
                    .second
                    .let {
                        // This runs even when every UPC was cached, and then the miss list is
                        // empty.
                        enrichedProductFetcher.getProductsForUpcs(
                            divisionNumber = divisionNumber,
                            storeId = storeNumber,
                            filialId = taltelinBanner.bannerKey,
                            upcs = it,
                            aisleNumbers = emptyList()
                        )
                    }
                    .also {
                        products.addAll(mapProductsToCart(it))
                    }
            }
            .sortedBy { it.title }
    }

    public suspend fun mapProductsToCart(products: List<EnrichedProduct>): List<CartProduct> =
        productConverterInteractor.mapProductsToCart(products, BasketType.FULFILLABLE).also {
            // Caching here means products converted by any caller of this public method become
            // cache hits for later getCartProducts calls.
            it.forEach { product: CartProduct ->
                productCache.put(product.upc, product)
            }
    }

    // Splits the list into transformed values and the items whose transform returned null
    internal fun <T, R : Any> List<T>.mapAndListNull(transform: (T) -> R?): Pair<List<R>, List<T>> {
        val resultList: MutableList<R> = mutableListOf()
        val nullList: MutableList<T> = mutableListOf()
        for (item in this) {
            val mapped: R? = transform(item)
            if (mapped != null) {
                resultList.add(mapped)
            } else {
                nullList.add(item)
            }
        }

        // Each input goes into exactly one list, in input order; for example, three UPCs with only
        // the second cached give ([product2], [upc1, upc3]).
        return Pair(resultList, nullList)
    }

    public companion object {
        public val TEST_UPCS: List<String> = listOf(
            "0004812125504",
            "0001800000216",
            "0001111084961",
            "0001111089736",
            "0003100010101",
            "0003800040260",
            "0001111088848"
        )
    }
}
