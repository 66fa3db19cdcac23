/*
 * Shows the details of one past-purchase receipt and relays user actions to an injected presenter
 * and to the hosting activity. onAttach requires the host context to implement
 * RepurchaseDetailContract.View, and the add-all-to-cart and bottom-bar requests are forwarded to
 * that host. When the view is created, initPresenter reads the ReceiptRequest and list index from
 * the arguments, injects the presenter and attaches this view. The RecyclerView and adapter are
 * then built before presenter.setupView runs, so later presenter calls that touch the adapter find
 * it initialised. The adapter reports clicks back through the Host interface, which hands them to
 * the presenter, and the presenter is detached in onDestroyView.
 */
package com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.common.util.alert.AlertModal
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider
import com.taltelin.mobile.purchasehistory.model.Receipt
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest
import com.taltelin.mobile.purchasehistory.model.StoreAddress
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchaseDetailAdapter
import com.taltelin.mobile.util.IntentUtil

import javax.inject.Inject

class PastPurchaseDetailFragment : AbstractFragment(),
    PastPurchaseDetailContract.View,
    PastPurchaseDetailAdapter.Host {

    /**
     * Assigned in setUpRecyclerView, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PastPurchaseDetailAdapter
    /**
     * Set in onAttach and cleared in onDetach, so every call made through ?. does nothing while
     * the fragment is detached.
     */
    private var repurchaseDetailContract: RepurchaseDetailContract.View? = null
    /**
     * Filled by the component in initPresenter, so it can't be used before onViewCreated runs.
     */
    @Inject
    internal lateinit var presenter: PastPurchaseDetailContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.repurchase_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        setUpRecyclerView()
        presenter.setupView()
    }

    /** Attaches the fragment to a RepurchaseDetailContract view */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A null context also fails this check, so attaching to a host without the contract always
        // throws.
        if (context !is RepurchaseDetailContract.View) {
            throw RuntimeException("PastPurchaseDetailFragment needs RepurchaseDetailContract")
        } else {
            repurchaseDetailContract = context
        }
    }

    /** Clear the reference to the RepurchaseDetailContract */
    override fun onDetach() {
        super.onDetach()
        repurchaseDetailContract = null
    }

    /** Handle the user clicking on the store address information */
    override fun onStoreAddressClick(address: StoreAddress) {
        // The formatted address is passed as text to the driving-directions intent, and activity!!
        // throws if the fragment is detached.
        val formattedAddress = address.formatAddress()
        startActivity(
            IntentUtil.buildIntentForDrivingDirectionsToLocation(
                formattedAddress,
                ContextCompat.getColor(activity!!, R.color.colorPrimary)
            )
        )
    }

    /** Show the item details for an item in the past purchases */
    override fun showItemDetails(position: Int) {
        // The adapter position goes to the presenter unchanged, and the presenter resolves which
        // item it refers to.
        presenter.onItemClick(position)
    }

    override fun launchPDP(
        upc: String,
        productAnalytic: ProductAnalytic,
        position: Int
    ) {
        // Does nothing when there is no activity, and the slide transition is applied right after
        // the product screen starts.
        activity?.let { activity ->
            startActivity(ProductDetailFragmentActivity.launchForProduct(activity, upc, productAnalytic, position))
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        }
    }

    override fun showPDPNavigationError() {
        // The positive button is given a null callback, and this fragment reacts to nothing when
        // the dialog is tapped.
        AlertModal.buildAlertDialogWithPositiveCallback(
            activity,
            R.string.purchase_history_we_are_sorry,
            R.string.purchase_history_product_info_unavailable,
            R.string.common_ok_got_it, null
        ).show()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /** Set the listener for the "Add All To Cart" action */
    override fun setAddAllToCartListener() {
        // The host owns the button, and its clicks are routed back to the presenter while the
        // dialog and button arguments are ignored.
        repurchaseDetailContract?.setAddAllToCartListener(
            DialogInterface.OnClickListener { _, _ -> presenter.initiateAddAllToCart() }
        )
    }

    /** Add All Items to Cart */
    override fun addAllItemsToCart(
        cartItems: List<CartItem>,
        unavailableItems: List<ProductViewModel>,
        weightedItems: List<ProductViewModel>,
        upcWithCartQuantity: HashMap<String, Int>,
        receiptInfo: ReceiptInfo
    ) {
        // All five values are forwarded unchanged to the host, which performs the cart update.
        repurchaseDetailContract?.addAllItemsToCart(
            cartItems,
            unavailableItems,
            weightedItems,
            upcWithCartQuantity,
            receiptInfo
        )
    }

    override fun updateItemInPosition(position: Int) {
        adapter.updateItemAtPosition(position)
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        presenter.onItemActionClicked(position, itemAction)
    }

    /** Show and hide the progress-bar */
    override fun toggleProgressBar(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.purchase_details_spinner).apply {
            // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Show an error if one occurred. */
    override fun showErrorMessage() {
        requireView().findViewById<TextView>(R.id.response_error).apply {
            visibility = View.VISIBLE
        }
        // The text now shown in the error view is what gets reported to analytics. The fallback
        // names match the constants returned by the overrides at the end of the class.
        ErrorMessenger.from(taltelinContext).postAnalyticForErrorArea(
            requireView().findViewById<TextView>(R.id.response_error).text.toString(),
            analyticsFeatureName ?: "order details",
            analyticsPageName ?: "app:mypurchases:past:orderdetails",
            ErrorEventConstants.ORDER_HISTORY,
            ""
        )
    }

    override fun onDestroyView() {
        // The presenter is detached before super tears down the view, so it stops calling into
        // views that are about to go away.
        presenter.detachView()
        super.onDestroyView()
    }

    /** Populate the past purchase details view with the receipt model */
    override fun populateView(receipt: Receipt) {
        adapter.setReceipt(receipt)
    }

    /** Update the bottom bar to show "Add All To Cart" option */
    override fun enableAddAllToCart() {
        repurchaseDetailContract?.enableAddAllToCart()
    }

    override fun setUpBottomBar() {
        repurchaseDetailContract?.showBottomBar()
    }

    private fun setUpRecyclerView() {
        val animator = DefaultItemAnimator()
        // Turning off change animations makes updateItemAtPosition rebind a row in place instead
        // of cross-fading it.
        animator.supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.product_list).itemAnimator = animator
        requireView().findViewById<RecyclerView>(R.id.product_list).layoutManager = LinearLayoutManager(activity)
        // The adapter receives this fragment as its Host, so its callbacks arrive in
        // onStoreAddressClick, showItemDetails and onItemAction.
        adapter = PastPurchaseDetailAdapter(taltelinContext, this)
        requireView().findViewById<RecyclerView>(R.id.product_list).adapter = adapter
    }

    private fun initPresenter() {
        // This and the later requestContract!! throw if the fragment was not created through
        // buildFragment.
        val arguments: Bundle = arguments!!
        val requestContract = arguments.getParcelable<ReceiptRequest>(EXTRA_RECEIPT_REQUEST)
        // The index falls back to 0 if the key is absent.
        val itemPositionInListOfPastPurchases = arguments.getInt(EXTRA_ITEM_INDEX)

        // Injection has to come before any use of presenter, because it is a lateinit field.
        PurchaseHistoryComponentProvider.getComponent().inject(this)
        presenter.setReceiptRequest(requestContract!!)
        presenter.setItemIndexInListOfPastPurchases(itemPositionInListOfPastPurchases)
        presenter.attachView(this)
    }

    companion object {
        private const val EXTRA_RECEIPT_REQUEST: String = "EXTRA_RECEIPT_REQUEST"
        private const val EXTRA_ITEM_INDEX: String = "EXTRA_ITEM_INDEX"

        const val FRAGMENT_TAG = "PastPurchaseDetailFragment"

        /** Build the fragment with the receipt request and its index in the list of past purchases */
        fun buildFragment(receiptRequest: ReceiptRequest, position: Int): PastPurchaseDetailFragment {
            val instance = PastPurchaseDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_RECEIPT_REQUEST, receiptRequest)
            arguments.putInt(EXTRA_ITEM_INDEX, position)
            instance.arguments = arguments
            return instance
        }
    }

    /**
     * The fixed feature name is also the value that showErrorMessage reports.
     */
    override fun getAnalyticsFeatureName(): String? {
        return "order details"
    }

    override fun getAnalyticsPageName(): String? {
        return "app:mypurchases:past:orderdetails"
    }
}
