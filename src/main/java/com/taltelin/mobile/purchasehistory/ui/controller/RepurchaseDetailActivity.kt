package com.taltelin.mobile.purchasehistory.ui.controller

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.bottom_bar.BottomBar
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider
import com.taltelin.mobile.purchasehistory.model.OrderStatus
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest
import com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder.CancelledOrderDetailFragment
import com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases.PastPurchaseDetailFragment
import javax.inject.Inject

/**
 * Activity is responsible for displaying the details of a past or cancelled purchase.
 */
class RepurchaseDetailActivity : AbstractFragmentActivity(), RepurchaseDetailContract.View {

    /**
     * Presenter for updating the view based on data changes.
     */
    @Inject lateinit var presenter: RepurchaseDetailContract.Presenter

    /**
     * Stores the pageName for this activity and is passed along when adding all items to cart.
     */
    private lateinit var pageName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.repurchase_detail)

        setUpActionBar()
        // Hard cast: a launch intent without this extra fails here, so build intents with the
        // companion factories.
        val orderStatus = intent.getSerializableExtra(EXTRA_ORDER_STATUS) as OrderStatus

        // Injection must come before attachView and fragment loading, which both reach the
        // lateinit presenter.
        PurchaseHistoryComponentProvider.getComponent().inject(this)
        presenter.attachView(this)

        // Only CANCELLED reads the sub-order id; every other status takes the past path and reads
        // the receipt request.
        when (orderStatus) {
            OrderStatus.CANCELLED -> loadCancelledDetailFragment()
            else -> loadPastDetailFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The bottom bar stays hidden until the presenter asks for it to be shown.
     */
    override fun showBottomBar() {
        val bar = findViewById<BottomBar>(R.id.add_all_to_cart_container)
        bar.visibility = View.VISIBLE
    }

    override fun setAddAllToCartListener(listener: DialogInterface.OnClickListener) {
        val addAllToCartButton = findViewById<Button>(R.id.add_all_to_cart)
        addAllToCartButton.setOnClickListener {
            showAddAllToCartPopUp(listener)
        }
    }

    private fun showAddAllToCartPopUp(listener: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.add_all_to_cart_popup_title)
                .setMessage(R.string.add_all_to_cart_popup_message)
                .setPositiveButton(R.string.confirm_btn, listener)
                .setNegativeButton(R.string.cancel_btn, null)
                .create()
        dialog.show()
        // The button exists only after show(), so the colour is set afterwards; getButton before
        // show would return null.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.material_grey_900))
    }

    /**
     * The add-all button is enabled only when the presenter calls this; its click shows a confirm
     * dialog whose positive button runs the presenter's listener.
     */
    override fun enableAddAllToCart() {
        val addAllToCartButton = findViewById<Button>(R.id.add_all_to_cart)
        addAllToCartButton.isEnabled = true
    }

    /**
     * Adds this screen's pageName, set when the detail fragment loaded, before handing off to the
     * presenter.
     */
    override fun addAllItemsToCart(
        cartItems: List<CartItem>,
        unavailableItems: List<ProductViewModel>,
        weightedItems: List<ProductViewModel>,
        upcWithCartQuantity: HashMap<String, Int>,
        receiptInfo: ReceiptInfo,
        orderId: String?
    ) {
        presenter.addAllItemsToCart(
            cartItems, unavailableItems, weightedItems, upcWithCartQuantity, pageName,
            receiptInfo, orderId)
    }

    override fun loadAddAllToCartAcknowledgeActivity(
        unavailableItems: List<ProductViewModel>,
        weightedItems: List<ProductViewModel>,
        addedToCartItemsCount: Int
    ) {
        val intent = AddAllToCartAcknowledgementActivity.buildIntent(
            this,
            unavailableItems,
            weightedItems,
            addedToCartItemsCount
        )
        startActivity(intent)
    }

    /**
     * Sets pageName before anything can call addAllItemsToCart, which reads this lateinit field.
     */
    private fun loadPastDetailFragment() {
        pageName = "app:mypurchases:past:orderdetails"
        val fragment = FragmentHelper
                .getFragmentByTag(this, PAST_ORDER_FRAGMENT_TAG) as? PastPurchaseDetailFragment
                ?: PastPurchaseDetailFragment.buildFragment(
                        intent.getParcelableExtra(EXTRA_RECEIPT_REQUEST),
                        intent.getIntExtra(EXTRA_ITEM_INDEX, -2)
                )
        FragmentHelper.replaceFragmentInActivity(this, fragment, PAST_ORDER_FRAGMENT_TAG)
    }

    private fun loadCancelledDetailFragment() {
        pageName = "app:mypurchases:cancelled:orderdetails"
        // As with the past order, a fragment restored under this tag is reused and the intent
        // extras are ignored.
        val fragment = FragmentHelper
                .getFragmentByTag(this, CANCELLED_ORDER_FRAGMENT_TAG) as?
                CancelledOrderDetailFragment ?: CancelledOrderDetailFragment.buildFragment(
                        intent.getStringExtra(EXTRA_SUB_ORDER_ID),
                        intent.getIntExtra(EXTRA_ITEM_INDEX, -2)
                )
        FragmentHelper.replaceFragmentInActivity(this, fragment, CANCELLED_ORDER_FRAGMENT_TAG)
    }

    private fun setUpActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Factory methods for building intents that launch RepurchaseDetailActivity.
     */
    companion object {
        private const val EXTRA_RECEIPT_REQUEST = "EXTRA_RECEIPT_REQUEST"
        private const val EXTRA_SUB_ORDER_ID = "EXTRA_SUB_ORDER_ID"
        private const val EXTRA_ITEM_INDEX = "EXTRA_ITEM_INDEX"
        private const val EXTRA_ORDER_STATUS = "EXTRA_ORDER_STATUS"
        private const val PAST_ORDER_FRAGMENT_TAG = "PastPurchaseDetailFragment"
        private const val CANCELLED_ORDER_FRAGMENT_TAG = "CancelledOrderDetailFragment"

        /**
         * Creates a launch intent for the RepurchaseDetailActivity activity that shows the Past
         * purchase detail
         *
         * @param context The context used to build the intent
         * @param receiptRequest The request object used to retrieve the receipt detail
         * @param status The status of the order
         * @param itemIndex The index of the item to display.
         * @return Returns a new [Intent] to launch the activity.
         */
        @JvmStatic
        fun buildIntentForPastOrderDetail(
            context: Context,
            receiptRequest: ReceiptRequest,
            status: OrderStatus,
            itemIndex: Int
        ): Intent {
            // The past-order intent carries a receipt request and no sub-order id; status must not
            // be CANCELLED or onCreate takes the cancelled path.
            val intent = Intent(context, RepurchaseDetailActivity::class.java)

            intent.putExtra(EXTRA_RECEIPT_REQUEST, receiptRequest)
            intent.putExtra(EXTRA_ITEM_INDEX, itemIndex)
            intent.putExtra(EXTRA_ORDER_STATUS, status)

            return intent
        }

        /**
         * Creates a launch intent for the RepurchaseDetailActivity activity. Shows the Cancelled
         * purchase details
         *
         * @param context The context used to build the intent
         * @param subOrderId The subOrder id for getting the order detail
         * @param status The status of the order
         * @param itemIndex The index of the item to display.
         * @return Returns a new [Intent] to launch the activity
         */
        @JvmStatic
        fun buildIntentForCancelledOrderDetail(
            context: Context,
            subOrderId: String,
            status: OrderStatus,
            itemIndex: Int
        ): Intent {
            // The cancelled-order intent carries a sub-order id and no receipt request; pass
            // CANCELLED as status so onCreate reads it.
            val intent = Intent(context, RepurchaseDetailActivity::class.java)

            intent.putExtra(EXTRA_SUB_ORDER_ID, subOrderId)
            intent.putExtra(EXTRA_ITEM_INDEX, itemIndex)
            intent.putExtra(EXTRA_ORDER_STATUS, status)

            return intent
        }
    }
}
