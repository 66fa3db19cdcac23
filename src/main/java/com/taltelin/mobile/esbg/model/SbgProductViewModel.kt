/*
 * Puts a scan-bag-go product in the bag. Weighed produce already in the bag gets the new weight
 * added to its line, so each weighing counts.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SbgProductViewModel @Inject constructor(
    private val bagItemDAO: SbgBagItemDAO
) : ViewModel() {

    private val addedToBagLiveData = MutableLiveData<SbgBagItem>()
    /** The bag's line of the product last added. */
    val addedToBag: LiveData<SbgBagItem> = addedToBagLiveData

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
