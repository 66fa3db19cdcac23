/*
 * Shows a signed-in user's past orders in a paged list and turns taps on them into view-model
 * actions: editing a product, adding it to the current order or reordering. onViewCreated sets the
 * adapter, subscribes to the view model's LiveData streams, requests the first page and then
 * attaches the click and scroll listeners. Every screen change comes back through those streams
 * rather than directly from the listener calls. Reorder confirmation opens a dialog whose
 * callbacks either open checkout with the group or ask the view model to place the order at once.
 * A shared Handler hides the add-to-order banner after a delay, and onDestroyView cancels that
 * pending hide.
 */
package com.taltelin.mobile.orderAhead.recentOrders

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.authentication.ui.AuthenticationActivity
import com.taltelin.mobile.databinding.FragmentOhRecentOrdersBinding
import com.taltelin.mobile.orderAhead.OrderAheadActivity
import com.taltelin.mobile.orderAhead.common.Utils
import com.taltelin.mobile.orderAhead.model.CartDepartmentGroup
import com.taltelin.mobile.orderAhead.model.CartProduct
import com.taltelin.mobile.orderAhead.model.Customer
import com.taltelin.mobile.orderAhead.model.Order
import com.taltelin.mobile.orderAhead.model.OrderAheadStore
import com.taltelin.mobile.orderAhead.model.RecentOrder
import com.taltelin.mobile.orderAhead.navigation.OrderAheadNavigatorManager
import com.taltelin.mobile.orderAhead.productDetail.OrderAheadProductDetailActivity
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

class RecentOrdersFragment : ViewBindingFragment<FragmentOhRecentOrdersBinding>(FragmentOhRecentOrdersBinding::inflate) {
    /**
     * The lazy delegate reads viewModelFactory only on first access in onViewCreated, so injection
     * must have happened before then.
     */
    private val viewModel by viewModels<RecentOrdersViewModel>() { viewModelFactory }
    private val adapter by lazy { RecentOrderListAdapter() }
    /**
     * The same Handler is used by showItemAddedToCartMsg to post the hide and by onDestroyView to
     * cancel it.
     */
    private val addToOrderMsgHandler = Handler()

    @Inject
    lateinit var navigatorManager: OrderAheadNavigatorManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvOrders.adapter = adapter
        // Observers are registered before getRecentOrders so that the first page's result reaches
        // showOrders.
        observeVieModel()
        viewModel.getRecentOrders()
        attachListener()
    }

    private fun attachListener() {
        // The view model receives every end-of-list scroll event, possibly many during one fling,
        // and decides whether to fetch.
        binding.rvOrders.addOnScrollListener(LoadMoreOrders())
        adapter.setListener(object : RecentOrderClickListener {
            override fun onEditClick(cartProduct: CartProduct) {
                // Analytics are sent before the edit request, which later triggers navigation
                // through the editOrderCartProduct stream.
                viewModel.sendEditCartProductAnalytics(cartProduct, getString(R.string.order_ahead_orders_tv_edit))
                viewModel.editOrderCartProduct(cartProduct)
            }

            override fun onAddToOrder(cartProduct: CartProduct) {
                viewModel.addToOrder(cartProduct)
            }

            override fun onReOrder(order: Order) {
                viewModel.reOrder(order)
            }
        })
        // The result of the sign-in screen comes back through onActivityResult under
        // AUTHENTICATION_ACTIVITY_REQUEST_CODE.
        binding.btnSignIn.setOnClickListener {
            startActivityForResult(
                AuthenticationActivity.buildIntent(requireContext(), OrderAheadActivity::class.java.name),
                AUTHENTICATION_ACTIVITY_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model is told of the sign-in whenever this request code returns, whatever
        // resultCode is.
        if (requestCode == AUTHENTICATION_ACTIVITY_REQUEST_CODE) viewModel.successfulSignIn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending hide so the runnable cannot run against binding after the view is
        // gone.
        addToOrderMsgHandler.removeCallbacks(addToOrderMsgRunnable)
    }

    private fun observeVieModel() {
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer { message: String ->
                Utils.showMessageAlert(requireContext(), message = message)
            }
        )
        viewModel.loader.observe(
            viewLifecycleOwner,
            Observer { show: Boolean -> (requireActivity() as OrderAheadActivity).showHideLoader(show) }
        )
        viewModel.title.observe(
            viewLifecycleOwner,
            Observer { title: String ->
                requireActivity().title = title
            }
        )
        // showOrders ignores a null list, so the previous items stay on screen.
        viewModel.orders.observe(viewLifecycleOwner) { orders: List<RecentOrder>? -> showOrders(orders) }
        viewModel.editOrderCartProduct.observe(viewLifecycleOwner) {editOrderCartProduct: CartProduct? -> showProductDetail(editOrderCartProduct) }
        viewModel.isAuthenticated.observe(
            viewLifecycleOwner,
            Observer { isAuthenticated: Boolean ->
                binding.btnSignIn.visibility = if (!isAuthenticated) View.VISIBLE else View.GONE
                // When signed out, the sign-in button and the no-orders group both show. When
                // signed in, both are hidden until showOrders decides from the list.
                binding.grpNoOrders.visibility = if (isAuthenticated) View.GONE else View.VISIBLE
            }
        )
        viewModel.confirmReOrder.observe(
            viewLifecycleOwner,
            Observer { orderInfo ->
                orderInfo?.let {
                    // The triple carries store, customer and department group in that order, which
                    // is the order showReOrderDialog puts them into the bundle.
                    showReOrderDialog(it.first, it.second, it.third)
                }
            }
        )
        viewModel.newOrder.observe(viewLifecycleOwner) {newOrder: List<Order>? -> showOrderConfirmationScreen(newOrder) }
        viewModel.addToOrderAlert.observe(
            viewLifecycleOwner,
            Observer { dummy: Unit? ->
                dummy?.let {
                    showItemAddedToCartMsg()
                }
            }
        )
        viewModel.maxQuantityAlert.observe(viewLifecycleOwner) {cartProduct: CartProduct -> showMaxQuantityAlert(cartProduct) }
    }

    private fun showOrders(orders: List<RecentOrder>?) {
        orders?.let {
            binding.btnSignIn.visibility = View.GONE
            // For example, an empty list shows the no-orders group and hides the list, while three
            // orders do the reverse; the sign-in button is hidden in both cases.
            binding.grpNoOrders.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.rvOrders.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setItems(it)
        }
    }

    private fun showProductDetail(cartProduct: CartProduct?) {
        cartProduct?.let {
            navigatorManager.navigateToProductDetailActivity(
                requireActivity(),
                cartProduct,
                OrderAheadProductDetailActivity.NavigateFrom.RECENT_ORDERS
            )
        }
    }

    private fun showReOrderDialog(store: OrderAheadStore?, customer: Customer?, cartDepartmentGroup: CartDepartmentGroup?) {
        val dialog = ReorderDialogFragment()
        val bundle = Bundle()
        // These keys must match what ReorderDialogFragment reads, and null values are stored as
        // they are.
        bundle.putParcelable("store", store)
        bundle.putParcelable("customer", customer)
        bundle.putParcelable("cart_department_group", cartDepartmentGroup)
        dialog.arguments = bundle
        dialog.setListener(reorderListener)
        dialog.showIn(this, "ReorderDialogFrgment")
    }

    /**
     * Lazy, so one listener instance is reused by every reorder dialog this fragment shows.
     */
    private val reorderListener by lazy {
        object : ReorderDialogFragment.ReOrderDialogListener {
            override fun onAddToCart(cartDepartmentGroup: CartDepartmentGroup) {
                showCartScreen(cartDepartmentGroup)
            }

            override fun onOrderNow(cartDepartmentGroup: CartDepartmentGroup) {
                viewModel.reOrderNow(cartDepartmentGroup)
            }
        }
    }

    private fun showOrderConfirmationScreen(orders: List<Order>?) {
        orders?.let {
            // Opens checkout with a list of orders, whereas showCartScreen passes a department
            // group instead.
            navigatorManager.navigateToCheckoutActivity(requireActivity(), orders = orders)
        }
    }

    internal fun showCartScreen(cartDepartmentGroup: CartDepartmentGroup) {
        // The add-to-cart event for the group's products is sent before leaving for checkout.
        viewModel.sendAddToCartEvent(cartDepartmentGroup.cartProducts)
        navigatorManager.navigateToCheckoutActivity(requireActivity(), cartDepartmentGroup = cartDepartmentGroup)
    }

    @SuppressLint("HardwareIds")
    internal fun getDeviceId(): String {
        // Reads the platform's ANDROID_ID; the SuppressLint annotation silences lint's warning
        // about hardware identifiers.
        return Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Requests the next page of orders once the list is scrolled to its end.
    inner class LoadMoreOrders : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast requires rvOrders to use a LinearLayoutManager.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            linearLayoutManager.let {
                val noOfItemsVisible = it.childCount
                val totalNoOfItems = it.itemCount
                val pastVisibleItems = it.findFirstVisibleItemPosition()
                // For example, first visible position 15 plus 5 visible children against 20 items
                // gives 20 >= 20, so the next page is requested; with 30 items it is not.
                if (pastVisibleItems + noOfItemsVisible >= totalNoOfItems) {
                    viewModel.getMoreRecentOrders()
                }
            }
        }
    }

    private val addToOrderMsgRunnable: Runnable = object : Runnable {
        override fun run() {
            // Hides the banner again once the delay posted in showItemAddedToCartMsg has passed.
            binding.tvAddToOrderMsg.visibility = View.GONE
        }
    }

    private fun showItemAddedToCartMsg() {
        binding.tvAddToOrderMsg.visibility = View.VISIBLE
        // The cart count is refreshed only when the host is an OrderAheadActivity; the banner
        // shows either way.
        if (requireActivity() is OrderAheadActivity)
            (requireActivity() as OrderAheadActivity).updateCartCount()
        // The banner stays up ADD_TO_ORDER_VISIBLE_TIME, 4000 ms, unless onDestroyView cancels the
        // hide first.
        addToOrderMsgHandler.postDelayed(addToOrderMsgRunnable, ADD_TO_ORDER_VISIBLE_TIME)
    }

    private fun showMaxQuantityAlert(cartProduct: CartProduct) {
        // The title is filled with the per-order maximum quantity and the message with the
        // department name, which may be null.
        val title = getString(R.string.order_ahead_max_quantity_alert_title, cartProduct.product.maxAllowQuantityPerOrder())
        val msg = getString(R.string.order_ahead_max_quantity_alert_msg, cartProduct.product.department?.name)
        Utils.showMessageAlert(requireContext(), title, msg)
    }

    companion object {
        /**
         * The request code is shared by the sign-in launch and the check in onActivityResult.
         */
        const val AUTHENTICATION_ACTIVITY_REQUEST_CODE = 202
        private const val ADD_TO_ORDER_VISIBLE_TIME = 4000L
    }

    /**
     * attachListener implements this and hands it to the adapter, and each callback passes
     * straight to the view model.
     */
    interface RecentOrderClickListener {
        fun onEditClick(cartProduct: CartProduct)
        fun onAddToOrder(cartProduct: CartProduct)
        fun onReOrder(order: Order)
    }
}
