/*
 * Shows a cake product's ingredient groups in a list and lets the user pick one ingredient per
 * group through a dialog. onViewCreated sets up the list, subscribes to the view model's LiveData,
 * passes the CartProduct from the arguments to the view model, and then attaches the click
 * handlers. A group tap opens the shared dialog, and an ingredient tap goes to the view model. The
 * host activity triggers validation and cake-message checks through the
 * OrderAheadProductDetailListener methods, and the results reach the host through listener.
 */
package com.taltelin.mobile.orderAhead.productDetail.cake

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentOhIngredientBinding
import com.taltelin.mobile.orderAhead.common.Utils
import com.taltelin.mobile.orderAhead.model.CartProduct
import com.taltelin.mobile.orderAhead.model.IngredientGroup
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailActivity
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailListener
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

/**
 * Fragment to select ingredients for a cake product.
 */
class OrderAheadCakeIngredientFragment :
    ViewBindingFragment<FragmentOhIngredientBinding>(FragmentOhIngredientBinding::inflate),
    OrderAheadProductDetailListener {

    /**
     * Resolved on first access through viewModelFactory, so that field must be injected before the
     * view model is first used.
     */
    private val viewModel: OrderAheadCakeIngredientViewModel by viewModels { viewModelFactory }

    /**
     * Set by the host; every call goes through a safe call, so while this is null the ingredient
     * events are dropped.
     */
    var listener: OrderAheadCakeIngredientListener? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept as a field, so the same adapter and its items are attached again when the view is
     * recreated.
     */
    private val adapter = OrderAheadCakeIngredientGroupAdapter()

    /**
     * Lazy because requireContext only works once the fragment is attached; one dialog instance
     * serves every group.
     */
    private val ingredientDialog by lazy {
        OrderAheadCakeIngredientDialog(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvIngredientGroups.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
            adapter = this@OrderAheadCakeIngredientFragment.adapter
        }

        observeVieModel()

        arguments?.getParcelable<CartProduct?>(EXTRA_CART_PRODUCT)?.let {
            viewModel.setCartProduct(it)
        }

        attachListener()
    }

    private fun observeVieModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again with the next view.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Utils.showMessageAlert(requireContext(), errorMessageStr = it)
        }

        viewModel.loader.observe(viewLifecycleOwner) {
            (activity as? OrderAheadProductDetailActivity)?.showHideLoader(it)
        }

        viewModel.ingredientGroups.observe(viewLifecycleOwner) {
            showIngredientGroup(it)
        }

        // Initial and updated groups are rendered the same way, replacing the adapter's whole item
        // list.
        viewModel.updateIngredientGroups.observe(viewLifecycleOwner) {
            showIngredientGroup(it)
        }

        viewModel.invalidIngredientGroups.observe(viewLifecycleOwner) {
            showInvalidIngredients(it)
        }

        viewModel.ingredientChange.observe(viewLifecycleOwner) {
            listener?.onIngredientChange()
        }

        viewModel.hasRequiredIngredients.observe(viewLifecycleOwner) {
            listener?.onIngredientRequired(it)
        }

        viewModel.cakeMessagePartAvailability.observe(viewLifecycleOwner) {
            listener?.onCakeMessagePartAvailability(it)
        }
    }

    private fun attachListener() {
        adapter.setListener(
            object : IngredientGroupListener {
                override fun onIngredientGroupClick(ingredientGroup: IngredientGroup) {
                    // The dialog is shared, so the tapped group must be set before each show,
                    // replacing the previous one.
                    ingredientDialog.setIngredientGroup(ingredientGroup)
                    ingredientDialog.show()
                }
            }
        )

        ingredientDialog.setListener(
            object : IngredientListener {
                override fun onIngredientClick(
                    ingredientGroup: IngredientGroup,
                    ingredientPosition: Int
                ) {
                    // The view model applies the chosen position within the group, and the dialog
                    // then closes, so each opening yields at most one choice.
                    viewModel.ingredientChange(ingredientGroup, ingredientPosition)
                    ingredientDialog.dismiss()
                }
            }
        )
    }

    /**
     * A null list leaves the RecyclerView's visibility and items unchanged.
     */
    private fun showIngredientGroup(ingredientGroups: List<IngredientGroup>?) {
        ingredientGroups?.let {
            binding.rvIngredientGroups.visibility = View.VISIBLE
            adapter.setItems(it)
        }
    }

    /**
     * An empty list means every required group is satisfied. Otherwise the names are joined with
     * ", ", so groups named Flavor and Filling appear as "Flavor, Filling" in the alert.
     */
    private fun showInvalidIngredients(ingredientGroups: List<IngredientGroup>) {
        if (ingredientGroups.isNotEmpty()) {
            viewModel.sendIngredientConstraintErrorAnalytics(ingredientGroups)
            val ingredientGroupNames = ingredientGroups.joinToString(
                transform = { it.name }
            )
            Utils.showMessageAlert(
                requireContext(),
                errorMessageStr = getString(
                    R.string.f_product_detail_ingredient_required_message,
                    ingredientGroupNames
                )
            )
        } else {
            listener?.onValidIngredients()
        }
    }

    /**
     * Called by the host before checkout; the outcome arrives later through
     * invalidIngredientGroups.
     */
    override fun onCheckoutIngredientValidation() {
        viewModel.checkValidation()
    }

    override fun onCheckCakeMessagePartAvailability() {
        viewModel.checkCakeMessagePartAvailability()
    }

    companion object {
        /**
         * The key under which the bundle given to getInstance must carry the CartProduct
         * parcelable.
         */
        const val EXTRA_CART_PRODUCT = "cart_products"

        fun getInstance(argument: Bundle): OrderAheadCakeIngredientFragment =
            OrderAheadCakeIngredientFragment().apply {
                arguments = argument
            }
    }

    interface IngredientListener {
        fun onIngredientClick(
            ingredientGroup: IngredientGroup,
            ingredientPosition: Int
        )
    }

    interface IngredientGroupListener {
        fun onIngredientGroupClick(ingredientGroup: IngredientGroup)
    }
}
