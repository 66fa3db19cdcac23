/*
 * The product of the weighing sheet: the one the screen was opened with or, without one, the one
 * whose GTIN the scale's code carried, found in the UPC cache (loaded from the bundled file when
 * the UPC is not cached yet); and its way into the bag. Weighed produce already in the bag gets
 * the new weight added to its line, so each weighing counts.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.repository.LoadProductCacheFromFileUseCase
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SbgProductViewModel @Inject constructor(
    private val bagItemDAO: SbgBagItemDAO,
    private val productCacheDAO: SbgProductCacheItemDAO,
    private val loadProductCache: LoadProductCacheFromFileUseCase
) : ViewModel() {

    private val productLiveData = MutableLiveData<SbgEnrichedProduct?>()
    val product: LiveData<SbgEnrichedProduct?> = productLiveData

    private val addedToBagLiveData = MutableLiveData<SbgBagItem>()
    /** The bag's line of the product last added. */
    val addedToBag: LiveData<SbgBagItem> = addedToBagLiveData

    /** [product], or else the cached product of the GTIN-14 [gtin] (its UPC is the last 13 digits). */
    fun loadProduct(product: SbgEnrichedProduct?, gtin: String?) {
        if (product != null || gtin == null) {
            productLiveData.value = product
            return
        }
        viewModelScope.launch {
            productLiveData.value = withContext(Dispatchers.IO) {
                val upc = gtin.substring(1)
                val cached = productCacheDAO.find(upc)
                    ?: productCacheDAO.insertAll(loadProductCache()).let { productCacheDAO.find(upc) }
                cached?.let { SbgEnrichedProduct(it.upc, it.description, it.price) }
            }
        }
    }

    fun addWeighedProductToBag(product: SbgEnrichedProduct, weight: Double) {
        viewModelScope.launch {
            addedToBagLiveData.value = withContext(Dispatchers.IO) {
                val inBag = bagItemDAO.getAll().firstOrNull { it.upc == product.upc }
                SbgBagItem(
                    upc = product.upc,
                    description = product.description,
                    price = product.price,
                    quantity = (inBag?.quantity ?: 0) + 1,
                    weight = BigDecimal.valueOf(inBag?.weight ?: 0.0).add(BigDecimal.valueOf(weight)).toDouble()
                ).also { bagItemDAO.insert(it) }
            }
        }
    }
}
