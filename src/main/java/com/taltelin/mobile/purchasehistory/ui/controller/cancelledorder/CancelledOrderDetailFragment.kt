/*
 * Shows the details of one cancelled sub-order as a list and leaves the logic to an injected
 * presenter. buildFragment stores the sub-order id and list index as arguments. onViewCreated
 * injects the presenter, passes it those values, attaches this view, builds the list and then asks
 * the presenter to set up the view. The presenter then calls back into this fragment to show
 * progress, errors and data. Row clicks from the adapter go back to the presenter, and bottom-bar
 * and add-to-cart calls go to the hosting activity only while it implements
 * RepurchaseDetailContract.View.
 */
package com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.purchasehistory.NavigateToStoreEvent
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails
import com.taltelin.mobile.purchasehistory.ui.adapter.CancelledOrderDetailAdapter
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.util.IntentUtil

import kotlinx.android.synthetic.main.repurchase_detail_fragment.*

import javax.inject.Inject

/**
 * UI for cancelled order details
 */
class CancelledOrderDetailFragment : AbstractFragment(),
        CancelledOrderDetailContract.View,
        CancelledOrderDetailAdapter.Host {

    companion object {

        private const val EXTRA_SUB_ORDER_ID = "SUB_ORDER_ID"
        private const val EXTRA_ITEM_INDEX = "EXTRA_ITEM_INDEX"
        /**
         * Request code passed to startActivityForResult when the product detail screen is opened,
         * so its result can be told apart from other results.
         */
        private const val PDP_ACTIVITY_REQUEST_CODE = 1
        const val FRAGMENT_TAG = "CancelledOrderDetailFragment"

        /**
         * Always create the fragment through this factory: initPresenter reads the arguments with
         * !!, so an instance without arguments throws when its view is created.
         */
        @JvmStatic
        fun buildFragment(subOrderID: String, position: Int): CancelledOrderDetailFragment {
            val fragment = CancelledOrderDetailFragment()
            val arguments = Bundle()
            arguments.putString(EXTRA_SUB_ORDER_ID, subOrderID)
            arguments.putInt(EXTRA_ITEM_INDEX, position)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    /**
     * Set in onAttach only when the host activity implements the contract, and cleared in
     * onDetach. Every host call uses ?., so those calls do nothing when this is null.
     */
    private var repurchaseDetailContract: RepurchaseDetailContract.View? = null

    @Inject
    lateinit var presenter: CancelledOrderDetailContract.Presenter
    /**
     * Assigned only in setUpRecyclerView. populateView or updateItemInPosition called before
     * onViewCreated would throw because the property is not yet initialised.
     */
    private lateinit var adapter: CancelledOrderDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.repurchase_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter must be injected and attached, and the adapter must exist,
        // before setupView, because the presenter may call populateView or other view methods
        // right away.
        initPresenter()
        setUpRecyclerView()
        presenter.setupView()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is RepurchaseDetailContract.View) {
            this.repurchaseDetailContract = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        repurchaseDetailContract = null
    }

    private fun initPresenter() {
        val subOrderId = this.arguments!!.getString(EXTRA_SUB_ORDER_ID)
        val itemIndexInListOfRepurchaseAbleOrder = this.arguments!!.getInt(EXTRA_ITEM_INDEX)
        val component = PurchaseHistoryComponentProvider.getComponent()
        // Injection has to come before any use of the lateinit presenter in the next lines.
        component.inject(this)
        presenter.setSubOrderId(subOrderId)
        presenter.setItemIndexInListOfCancelledOrder(itemIndexInListOfRepurchaseAbleOrder)
        presenter.attachView(this)
    }

    private fun setUpRecyclerView() {
        adapter = CancelledOrderDetailAdapter(this.getTaltelinContext(), this)
        val itemAnimator = DefaultItemAnimator()
        // Turning off change animations lets updateItemAtPosition redraw a row in place, without
        // the cross-fade the default animator plays on item changes.
        itemAnimator.supportsChangeAnimations = false
        product_list.setItemAnimator(itemAnimator)
        product_list.layoutManager = LinearLayoutManager(this.activity)
        product_list.adapter = adapter
    }

    override fun toggleProgressBar(visible: Boolean) {
        purchase_details_spinner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error view and records an analytics error using the http_response_error text and
     * this screen's feature and page names. Hiding the spinner is left to a separate
     * toggleProgressBar call.
     */
    override fun showErrorMessage() {
        response_error.visibility = View.VISIBLE
        val messenger = ErrorMessenger.from(this.getTaltelinContext())
        val errorText = this.getString(R.string.http_response_error)
        messenger.postAnalyticForErrorArea(
                errorText,
                getAnalyticsFeatureName(),
                getAnalyticsPageName(),
                ErrorEventConstants.ORDER_HISTORY, "")
    }

    override fun populateView(purchaseDetails: PurchaseDetails) {
        adapter.setPurchaseDetails(purchaseDetails)
    }

    override fun setUpBottomBar() {
        repurchaseDetailContract?.showBottomBar()
    }

    /**
     * The dialog and button arguments are ignored. Any click on the host's add-all button starts
     * the presenter's add-all flow.
     */
    override fun setAddAllToCartListener() {
        repurchaseDetailContract?.setAddAllToCartListener(
                DialogInterface.OnClickListener { _, _ ->
                    presenter.initiateAddAllToCart()
                })
    }

    override fun enableAddAllToCart() {
        repurchaseDetailContract?.enableAddAllToCart()
    }

    override fun addAllItemsToCart(cartItems: ArrayList<CartItem>,
                                   unavailableItems: ArrayList<ProductViewModel>,
                                   weightedItems: ArrayList<ProductViewModel>,
                                   upcWithCartQuantity: HashMap<String, Int>,
                                   receiptInfo: ReceiptInfo,
                                   orderId: String) {
        // Passes the presenter's split of items (addable, unavailable, weighted, quantities per
        // UPC) to the host unchanged. Nothing happens if no host is attached.
        repurchaseDetailContract?.addAllItemsToCart(
                cartItems,
                unavailableItems,
                weightedItems,
                upcWithCartQuantity,
                receiptInfo,
                orderId)
    }

    override fun updateItemInPosition(position: Int) {
        adapter.updateItemAtPosition(position)
    }

    /**
     * activity!! throws if the fragment is no longer attached. The slide transition is applied
     * after the activity launch is requested.
     */
    override fun launchPDP(upc: String, position: Int, productAnalytic: ProductAnalytic) {
        this.startActivityForResult(
                ProductDetailFragmentActivity.launchForProduct(
                        activity!!, upc, productAnalytic, position),
                PDP_ACTIVITY_REQUEST_CODE)
        activity?.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    /**
     * Posts the store-directions analytics event first, then opens driving directions built from
     * the address fields, tinted with the primary colour.
     */
    override fun onStoreAddressClick(address: Address) {
        val taltelinContext = this.getTaltelinContext()
        NavigateToStoreEvent(
                taltelinContext, "order details",
                "directions to store", "app:mypurchases:cancelled")
                .post()

        val addressDTO = address.streetAddress
        val apartment = address.addressLine2
        val city = address.city
        val state = address.state
        val zipCode = address.postalCode
        startActivity(IntentUtil.buildIntentForDrivingDirectionsToLocation(
                addressDTO, apartment, city, state, zipCode,
                ContextCompat.getColor(activity!!, R.color.colorPrimary)))
    }

    /**
     * The dialog has no click listener and only shows the instructions text with an acknowledge
     * button.
     */
    override fun showAllowSubsInstructionsInfo() {
        AlertDialogFragment.alertDialogFragment(
            getString(R.string.common_ok_got_it),
            getString(R.string.allow_subs_instructions))
            .build()
            .show(fragmentManager, "AlertDialogNoListener")
    }

    /**
     * Adapter host callbacks only forward the row position (and action) to the presenter, which
     * decides what to do, for example calling launchPDP.
     */
    override fun showItemDetails(position: Int) {
        presenter.onItemClick(position)
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        presenter.onItemActionClicked(position, itemAction)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Detaching before super.onDestroyView stops the presenter from calling view methods once the
     * synthetic view references are gone.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Used as the feature name in showErrorMessage's analytics event.
     */
    override fun getAnalyticsFeatureName(): String {
        return "order details"
    }

    /**
     * Page name reported with error analytics. It is more specific than the page string posted by
     * the store-address event.
     */
    override fun getAnalyticsPageName(): String {
        return "app:mypurchases:cancelled:orderdetails"
    }
}
