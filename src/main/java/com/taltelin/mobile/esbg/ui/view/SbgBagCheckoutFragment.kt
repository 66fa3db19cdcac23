/*
 * The scan-bag-go checkout's first step: the bag's items, each with its quantity (or weight) and
 * line total, the bag's total, and the button that goes on to the payment.
 */
package com.taltelin.mobile.esbg.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentSbgBagCheckoutBinding
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

class SbgBagCheckoutFragment :
    ViewBindingFragment<FragmentSbgBagCheckoutBinding>(FragmentSbgBagCheckoutBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val sbgCheckoutViewModel: SbgCheckoutViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sbgBagCheckoutButton.setOnClickListener { sbgCheckoutViewModel.onCheckout() }
        sbgCheckoutViewModel.bagItemsLiveData.observe(viewLifecycleOwner) { items ->
            binding.sbgBagItems.removeAllViews()
            items.forEach { item ->
                val row = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_sbg_bag_checkout, binding.sbgBagItems, false)
                row.findViewById<TextView>(R.id.sbg_bag_item_description).text = item.description
                row.findViewById<TextView>(R.id.sbg_bag_item_quantity).text = item.weight?.let {
                    getString(R.string.sbg_bag_item_weight, it, getString(R.string.sbg_price, item.price))
                } ?: getString(R.string.sbg_bag_item_quantity, item.quantity, getString(R.string.sbg_price, item.price))
                row.findViewById<TextView>(R.id.sbg_bag_item_total).text = getString(R.string.sbg_price, item.total)
                binding.sbgBagItems.addView(row)
            }
            binding.sbgBagTotal.text =
                getString(R.string.sbg_bag_total, getString(R.string.sbg_price, items.sumOf { it.total }))
        }
    }
}
