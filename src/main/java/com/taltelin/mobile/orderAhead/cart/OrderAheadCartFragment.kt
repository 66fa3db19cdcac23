/*
 * Shows the order-ahead cart as department groups plus a separate list of unavailable products,
 * and turns user actions into calls on OrderAheadCartViewModel. onViewCreated sets up both
 * RecyclerViews and subscribes to the view model's LiveData. It then loads the cart, or starts a
 * reorder time-slot change when a CartDepartmentGroup argument is present. The adapter callbacks
 * and the buttons only call the view model or the navigator. The observed values then drive view
 * visibility, the total, alert dialogs and navigation to checkout or product detail.
 */
package com.taltelin.mobile.orderAhead.cart

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentOhCartBinding
import com.taltelin.mobile.orderAhead.OrderAheadActivity
import com.taltelin.mobile.orderAhead.OrderAheadCreateOrderActivity
import com.taltelin.mobile.orderAhead.common.Utils
import com.taltelin.mobile.orderAhead.model.CartDepartmentGroup
import com.taltelin.mobile.orderAhead.model.CartProduct
import com.taltelin.mobile.orderAhead.navigation.OrderAheadNavigatorManager
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailActivity
import com.taltelin.mobile.ui.ViewBindingFragment
import java.util.Calendar
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class OrderAheadCartFragment :
    ViewBindingFragment<FragmentOhCartBinding>(FragmentOhCartBinding::inflate) {
    /**
     * Field-injected, so it must be set before any click listener or observer that navigates can
     * run.
     */
    @Inject
    lateinit var navigatorManager: OrderAheadNavigatorManager

    /**
     * Read lazily by the viewModels delegate on the first access to viewModel, so injection has to
     * happen before onViewCreated.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Held by the fragment rather than the view binding, so its isReorder flag is still set when
     * checkout later reads it in showCheckoutScreen.
     */
    private val adapter: OrderAheadCartDeptGroupAdapter by lazy {
        OrderAheadCartDeptGroupAdapter()
    }

    private val unavailableProductAdapter: UnavailableCartProductAdapter by lazy {
        UnavailableCartProductAdapter()
    }

    // Vertical divider that leaves no offset after the last item.
    class CustomDividerItemDecoration(
        context: Context
    ) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With three groups, itemCount is 3 and only the view at adapter position 2 gets an
            // empty rect; positions 0 and 1 keep the drawable's height as bottom spacing.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.setEmpty()
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }

    private val viewModel: OrderAheadCartViewModel by viewModels { viewModelFactory }

    companion object {
        /**
         * Key of the Parcelable argument whose presence switches the fragment into reorder mode.
         */
        const val CART_DEPARTMENT_ARGUMENT = "cart_department"
        const val TAG = "order_ahead_cart_fragment"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.order_ahead_cart_tv_title)
        val itemDecorator = CustomDividerItemDecoration(requireContext())
        // The non-null assertion throws if the divider drawable cannot be resolved.
        itemDecorator.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.order_ahead_cart_divider
            )!!
        )
        // With no animator, the notifyItemChanged calls triggered by updateTimeSlot redraw a group
        // in place without a change animation.
        binding.rvDepartmentGroup.itemAnimator = null
        binding.rvDepartmentGroup.addItemDecoration(itemDecorator)
        binding.rvDepartmentGroup.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.line_divider
            )!!
        )
        binding.rvUnavailable.addItemDecoration(dividerItemDecoration)
        binding.rvUnavailable.adapter = unavailableProductAdapter

        observeVieModel()
        // A department group passed in marks a reorder: the adapter is flagged and the view model
        // changes that group's time slot instead of loading the whole cart.
        val cartDepartmentGroup = arguments?.getParcelable<CartDepartmentGroup>(CART_DEPARTMENT_ARGUMENT)
        if (cartDepartmentGroup != null) {
            adapter.isReorder = true
            viewModel.reorderChangeTimeSlot(cartDepartmentGroup)
        } else {
            viewModel.getCartProduct()
        }
        attachViewListener()
    }

    private fun observeVieModel() {
        with(viewModel) {
            errorMessage.observe(viewLifecycleOwner) {
                Utils.showMessageAlert(requireContext(), message = it)
            }
            loader.observe(viewLifecycleOwner) {
                showHideLoader(it)
            }
            cartDepartmentGroups.observe(viewLifecycleOwner) {
                showCartProducts(it)
            }
            unavailableCartProducts.observe(viewLifecycleOwner) {
                showUnavailableCartProducts(it)
            }
            cartTotal.observe(viewLifecycleOwner) {
                showCartTotal(it)
            }
            priceChange.observe(viewLifecycleOwner) {
                showPriceChangeAlert(it)
            }
            checkout.observe(viewLifecycleOwner) {
                showCheckoutScreen(it)
            }
            // The value is the adapter position of the group whose slot changed; a null emission
            // is ignored.
            updateTimeSlot.observe(viewLifecycleOwner) {
                if (it != null) {
                    adapter.notifyItemChanged(it)
                }
            }
            maxQuantityAlert.observe(viewLifecycleOwner) {
                showMaxQuantityAlert(it)
            }
            // The emitted value is formatted into the alert message string.
            pickDateTimeAlert.observe(viewLifecycleOwner) {
                Utils.showMessageAlert(
                    requireContext(),
                    title = getString(R.string.order_ahead_cart_select_time_slot_alert_title),
                    message = getString(
                        R.string.order_ahead_cart_select_time_slot_alert_msg,
                        it
                    )
                )
            }
        }
    }

    private fun attachViewListener() {
        binding.btnAddItem.setOnClickListener {
            navigatorManager.navigateToHomeFragment(R.id.fl_container, requireActivity().supportFragmentManager)
        }
        binding.btnCheckout.setOnClickListener {
            viewModel.checkout()
        }
        adapter.setListener(
            object : OrderAheadCartDeptGroupAdapter.CartListener {
                override fun onDateChanged(
                    position: Int,
                    cartDepartmentGroup: CartDepartmentGroup
                ) {
                    // Upper bound of the picker is the slot date plus leadDays minus one day. With
                    // leadDays 3, it allows the slot date and the two following days; with
                    // leadDays 1, only the slot date itself.
                    val maxDateCalendar = Calendar.getInstance()
                    maxDateCalendar.timeInMillis = cartDepartmentGroup.dateTimeSlot.date
                    maxDateCalendar.add(Calendar.DATE, cartDepartmentGroup.departmentGroup.leadDays - 1)
                    // Preselects the date the user already chose, or the slot's base date when
                    // none has been chosen yet.
                    val currentSelectedTime = cartDepartmentGroup.dateTimeSlot.selectedDate
                        ?: cartDepartmentGroup.dateTimeSlot.date
                    // The triple carries the base date as first, the preselected date as second
                    // and the computed upper bound as third.
                    val dialog = Utils.getDatePickerDialog(
                        requireContext(),
                        Triple(
                            first = cartDepartmentGroup.dateTimeSlot.date,
                            second = currentSelectedTime,
                            third = maxDateCalendar.timeInMillis
                        ),
                        TimSlotDatePickerDialogListener(position)
                    )
                    dialog.show()
                }

                override fun onDeleteClick(cartProduct: CartProduct) {
                    viewModel.deleteCartProduct(cartProduct)
                }

                override fun onQuantityChange(
                    cartProduct: CartProduct,
                    addQuantity: Int
                ) {
                    viewModel.updateQuantity(cartProduct, addQuantity)
                }

                override fun onItemClick(cartProduct: CartProduct) {
                    viewModel.sendNavigateFromCartAnalytics(cartProduct)
                    showProductDetailScreen(cartProduct)
                }
            }
        )
    }

    /**
     * Holds the tapped group's adapter position so the chosen date is sent back for that group and
     * no other.
     */
    inner class TimSlotDatePickerDialogListener(val position: Int) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(
            view: DatePicker?,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // Only year, month and day are overwritten, so the result keeps the current time of
            // day and default time zone. DatePicker months are zero-based, like Calendar.MONTH, so
            // no offset is needed.
            val c = Calendar.getInstance()
            c[Calendar.YEAR] = year
            c[Calendar.MONTH] = month
            c[Calendar.DATE] = dayOfMonth
            viewModel.dateChanged(position, c.timeInMillis)
        }
    }

    /**
     * Only the two known host activities show a loader; under any other host the call does
     * nothing.
     */
    private fun showHideLoader(isShowLoader: Boolean) {
        when (val activity = requireActivity()) {
            is OrderAheadActivity -> {
                activity.showHideLoader(isShowLoader)
            }
            is OrderAheadCreateOrderActivity -> {
                activity.showHideLoader(isShowLoader)
            }
        }
    }

    private fun showCartProducts(cartDepartmentGroups: List<CartDepartmentGroup>) {
        adapter.setItems(cartDepartmentGroups)
        with(binding) {
            // The total, the checkout button and the list share one rule: they are shown only when
            // at least one department group exists.
            tvTotal.isVisible = cartDepartmentGroups.isNotEmpty()
            tvTotalPriceMsg.isVisible = cartDepartmentGroups.isNotEmpty()
            btnCheckout.isVisible = cartDepartmentGroups.isNotEmpty()
            rvDepartmentGroup.isVisible = cartDepartmentGroups.isNotEmpty()
            // The empty view appears only when there are no groups and the unavailable list is
            // hidden. It depends on whatever visibility showUnavailableCartProducts last set on
            // rvUnavailable.
            llEmpty.isVisible = cartDepartmentGroups.isEmpty() && rvUnavailable.isVisible.not()
        }
    }

    /**
     * The pair holds the unavailable products first and a string that is formatted into the
     * explanatory message second.
     */
    private fun showUnavailableCartProducts(unavailableCartProducts: Pair<List<CartProduct>, String>) {
        unavailableProductAdapter.setItems(unavailableCartProducts.first)
        with(binding) {
            tvUnavailableTitle.isVisible = unavailableCartProducts.first.isNotEmpty()
            tvUnavailableMsg.isVisible = unavailableCartProducts.first.isNotEmpty()
            rvUnavailable.isVisible = unavailableCartProducts.first.isNotEmpty()
            // The empty view appears only when both the department groups and the unavailable
            // list are empty.
            llEmpty.isVisible = adapter.itemCount == 0 && unavailableCartProducts.first.isEmpty()
            tvUnavailableMsg.text = getString(
                R.string.order_ahead_cart_unavailable_msg,
                unavailableCartProducts.second
            )
        }
    }

    /**
     * The pair holds an Int and a Double, shown through the total string. The Double is formatted
     * by Utils and is also passed to the host activity.
     */
    private fun showCartTotal(total: Pair<Int, Double>) {
        binding.tvTotal.text = getString(
            R.string.order_ahead_cart_tv_total,
            total.first,
            Utils.getFormattedDoubleValue(total.second)
        )
        ((requireActivity()) as? OrderAheadActivity)?.let {
            // Only an OrderAheadActivity host receives the updated value; the safe cast skips any
            // other host.
            it.updateCartCount(total.second)
        }
    }

    private fun showPriceChangeAlert(isPriceChange: Boolean) {
        // A false emission shows nothing.
        if (isPriceChange) {
            Utils.showMessageAlert(
                requireContext(),
                message = getString(R.string.order_ahead_cart_price_changed_message)
            )
        }
    }

    private fun showProductDetailScreen(cartProduct: CartProduct) {
        navigatorManager.navigateToProductDetailActivity(
            requireActivity(),
            cartProduct,
            OrderAheadProductDetailActivity.NavigateFrom.CART
        )
    }

    private fun showCheckoutScreen(
        cartDepartmentGroups: List<CartDepartmentGroup>
    ) {
        // Inside the create-order flow, checkout replaces the content of fl_container and receives
        // the reorder flag. Any other host launches a separate checkout activity with only the
        // groups.
        if (requireActivity() is OrderAheadCreateOrderActivity) {
            navigatorManager.navigateToCheckoutFragment(
                R.id.fl_container,
                requireActivity().supportFragmentManager,
                cartDepartmentGroups,
                adapter.isReorder
            )
        } else {
            navigatorManager.navigateToCheckoutActivity(requireActivity(), cartDepartmentGroups)
        }
    }

    /**
     * The title is formatted with the product's per-order maximum and the message with its
     * department name, which may be null.
     */
    private fun showMaxQuantityAlert(cartProduct: CartProduct) {
        Utils.showMessageAlert(
            requireContext(),
            title = getString(
                R.string.order_ahead_max_quantity_alert_title,
                cartProduct.product.maxAllowQuantityPerOrder()
            ),
            message = getString(
                R.string.order_ahead_max_quantity_alert_msg,
                cartProduct.product.department?.name
            )
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the product detail screen with an updated cart product
            100 -> {
                // The cart is refreshed only when the result is OK and the returned intent carries
                // a non-null "cart_product" extra. A cancelled or empty result leaves the cart as
                // shown.
                if (resultCode == Activity.RESULT_OK && data?.getParcelableExtra<CartProduct>(
                        "cart_product"
                    ) != null
                ) {
                    viewModel.refreshCartProducts()
                }
            }
        }
    }
}
