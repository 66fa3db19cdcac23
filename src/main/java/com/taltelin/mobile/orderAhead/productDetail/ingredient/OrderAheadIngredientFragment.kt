/*
 * Shows an order-ahead product's ingredient groups in a divided list and passes ingredient events
 * between the view model and a host listener. onViewCreated sets up the list, subscribes to the
 * view model's live data, gives the view model the cart product from the arguments, and then wires
 * the adapter callbacks. The host starts validation through onCheckoutIngredientValidation. The
 * result returns through invalidIngredientGroups, either as an alert naming the failing groups or
 * as onValidIngredients on the listener.
 */
package com.taltelin.mobile.orderAhead.productDetail.ingredient

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentOhIngredientBinding
import com.taltelin.mobile.orderAhead.common.Utils
import com.taltelin.mobile.orderAhead.model.CartProduct
import com.taltelin.mobile.orderAhead.model.Ingredient
import com.taltelin.mobile.orderAhead.model.IngredientGroup
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailActivity
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailListener
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class OrderAheadIngredientFragment :
    ViewBindingFragment<FragmentOhIngredientBinding>(FragmentOhIngredientBinding::inflate),
    OrderAheadProductDetailListener {

    /**
     * The delegate builds the model lazily from viewModelFactory, so injection must finish before
     * viewModel is first read.
     */
    private val viewModel: OrderAheadIngredientViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val adapter = IngredientGroupAdapter()

    /**
     * Set by the host. While it is null, ingredient change, required and valid events are dropped.
     */
    var listener: OrderAheadIngredientListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvIngredientGroups.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        binding.rvIngredientGroups.adapter = adapter

        observeVieModel()

        // If the arguments lack this parcelable, the view model is never given a cart product.
        arguments?.getParcelable<CartProduct>(EXTRA_CART_PRODUCT)?.let {
            viewModel.setCartProduct(it)
        }

        attachListener()
    }

    private fun observeVieModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> {
            Utils.showMessageAlert(requireContext(), message = it)
        })

        viewModel.loader.observe(viewLifecycleOwner, Observer<Boolean> {
            (activity as? OrderAheadProductDetailActivity)?.showHideLoader(it)
        })

        // showIngredientGroup ignores a null list, so the list shown on screen stays unchanged.
        viewModel.ingredientGroups.observe(viewLifecycleOwner) {
            showIngredientGroup(it)
        }

        viewModel.invalidIngredientGroups.observe(viewLifecycleOwner) {
            showInvalidIngredients(it)
        }

        // The emitted value is ignored; each emission only notifies the listener.
        viewModel.ingredientChange.observe(viewLifecycleOwner) {
            listener?.onIngredientChange()
        }

        viewModel.hasRequiredIngredients.observe(viewLifecycleOwner) {
            listener?.onIngredientRequired(it)
        }
    }

    private fun attachListener() {
        adapter.setListener(object : IngredientGroupAdapter.IngredientListener {
            override fun onIngredientClick(ingredientGroup: IngredientGroup, ingredient: Ingredient) {
                // The clicked group and ingredient are not passed on; the view model only signals
                // that something changed.
                viewModel.ingredientChange()
            }

            override fun onHelpTextClick(ingredientGroup: IngredientGroup, ingredient: Ingredient) {
                // helpText is asserted non-null, so a help click on an ingredient without help
                // text throws.
                Utils.showMessageAlert(requireContext(), message = ingredient.helpText!!)
            }

            override fun onMultiSelectLimitReached(ingredientGroup: IngredientGroup, ingredient: Ingredient) {
                // The message string is filled with the group's multiSelectLimit first and its
                // name second.
                Utils.showMessageAlert(
                    requireContext(),
                    getString(R.string.f_product_detail_ingredient_select_limit_title),
                    getString(
                        R.string.f_product_detail_ingredient_select_limit_msg,
                        ingredientGroup.multiSelectLimit,
                        ingredientGroup.name
                    )
                )
            }
        })
    }

    private fun showIngredientGroup(ingredientGroups: List<IngredientGroup>?) {
        ingredientGroups?.let {
            binding.rvIngredientGroups.visibility = View.VISIBLE
            adapter.setItems(ingredientGroups)
        }
    }

    private fun showInvalidIngredients(ingredientGroups: List<IngredientGroup>) {
        // An empty list means no group failed validation, so the listener is told the ingredients
        // are valid. A non-empty list is sent to analytics and then shown as an alert. For
        // example, groups named "Bread" and "Cheese" join to "Bread, Cheese" with joinToString's
        // default separator.
        if (ingredientGroups.isNotEmpty()) {
            viewModel.sendIngredientConstraintErrorAnalytics(ingredientGroups)

            val ingredientNames = ingredientGroups.joinToString(
                transform = { it.name }
            )

            Utils.showMessageAlert(
                requireContext(),
                message = getString(
                    R.string.f_product_detail_ingredient_required_message,
                    ingredientNames
                )
            )
        } else {
            listener?.onValidIngredients()
        }
    }

    override fun onCheckCakeMessagePartAvailability() {
        // do nothing
    }

    /**
     * This only starts validation; the outcome arrives later through the invalidIngredientGroups
     * observer.
     */
    override fun onCheckoutIngredientValidation() {
        viewModel.checkValidation()
    }

    companion object {
        const val TAG = "order_ahead_ingredient_fragment"

        /**
         * Argument key that onViewCreated reads to get the CartProduct parcelable.
         */
        const val EXTRA_CART_PRODUCT = "cart_products"

    }
}
