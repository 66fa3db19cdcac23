/*
 * The scale screen's weighing sheet: the produce (the screen's, or the one the scale's code named)
 * with the weight its scale's code carried, the price per pound and the item's total. "Add to Bag" puts the weighed produce in the bag and ends
 * the weighing, sending the shopper to the bag.
 */
package com.taltelin.mobile.esbg.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.taltelin.mobile.R
import com.taltelin.mobile.esbg.model.SbgEnrichedProduct
import com.taltelin.mobile.esbg.model.SbgProductViewModel
import com.taltelin.mobile.esbg.model.SbgScanScaleViewModel
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import java.text.NumberFormat
import java.util.Locale

class SbgProduceWeighingBottomSheetFragment : Fragment(R.layout.fragment_sbg_produce_weighing_bottom_sheet) {

    private val sbgScanScaleViewModel: SbgScanScaleViewModel by activityViewModels { viewModelFactory() }
    private val sbgProductViewModel: SbgProductViewModel by viewModels { viewModelFactory() }

    private fun viewModelFactory() = (requireActivity() as SbgScanScaleActivity).viewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val weight = sbgScanScaleViewModel.weight ?: return
        sbgProductViewModel.product.observe(viewLifecycleOwner) { product ->
            product?.let { showProduct(view, it, weight) }
        }
        sbgProductViewModel.addedToBag.observe(viewLifecycleOwner) {
            sbgScanScaleViewModel.finishWeighing(goToBag = true)
        }
        sbgProductViewModel.loadProduct(sbgScanScaleViewModel.product, sbgScanScaleViewModel.weighedGtin)
    }

    private fun showProduct(view: View, product: SbgEnrichedProduct, weight: Double) {
        val currency = NumberFormat.getCurrencyInstance(Locale.US)
        val total = SbgBagItem(product.upc, product.description, product.price, 1, weight).total

        view.findViewById<TextView>(R.id.sbg_weigh_description).text = product.description
        view.findViewById<TextView>(R.id.sbg_weigh_weight).text = getString(R.string.sbg_weigh_weight, weight.toString())
        view.findViewById<TextView>(R.id.sbg_weigh_price).text = getString(R.string.sbg_weigh_price_per_pound, currency.format(product.price))
        view.findViewById<TextView>(R.id.sbg_weigh_total).text = currency.format(total)
        view.findViewById<View>(R.id.sbg_weigh_add_to_bag).setSafeOnClickListener {
            sbgProductViewModel.addWeighedProductToBag(product, weight)
        }
    }

    companion object {
        fun newInstance() = SbgProduceWeighingBottomSheetFragment()
    }
}
