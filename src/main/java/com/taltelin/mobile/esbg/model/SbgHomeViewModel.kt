/*
 * The scan-bag-go bag as the screens show it: its items as the bag table holds them, and the
 * toolbar's running total, the sum of the items' totals, which follows every change of the bag.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.model.data.SbgToolbarData
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class SbgHomeViewModel @Inject constructor(
    bagItemDAO: SbgBagItemDAO
) : ViewModel() {

    val bagItemsLiveData: LiveData<List<SbgBagItem>> = bagItemDAO.observeAll()

    val sbgToolbarData: LiveData<SbgToolbarData> = Transformations.map(bagItemsLiveData) { items ->
        val total = items.fold(BigDecimal.ZERO) { sum, item -> sum.add(BigDecimal.valueOf(item.total)) }
        SbgToolbarData(NumberFormat.getCurrencyInstance(Locale.US).format(total))
    }
}
