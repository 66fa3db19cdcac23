/*
 * Shows the products found by barcode scans in a list, and opens a product detail screen for each
 * scan. Launch arguments pick the flow (modify order, weekly collection or default) and the
 * fulfillment, division, store and modality, and onCreate reads them before it builds the adapter.
 * Scanned products build up in scannedItems, newest first with no repeated UPCs. They survive
 * recreation through the saved state bundle and are the starting data for a quantity loader, which
 * onResume and coupon database changes restart. Loader results replace the adapter contents and
 * swap the status layout for the list, while adapter callbacks send clicks, adds and coupon
 * actions to the view model and the analytics manager.
 */
package com.taltelin.mobile.scan

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.ProductRepository
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.commons.domains.MonetizationDetails
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager
import com.taltelin.mobile.fragments.common.AbstractFragment
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.productcatalog.util.EnrichedProductQuantityLoader
import com.taltelin.mobile.productmanager.ProductConverter
import com.taltelin.mobile.productmanager.ProductManager
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.toggle.Toggles

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * Lists the barcode scanned items.
 */
class BarcodeResultsFragment :
    AbstractFragment(),
    BarcodeResultsAdapter.BarcodeScanHost,
    LoaderManager.LoaderCallbacks<List<CartProduct?>> {
    @Inject
    lateinit var enrichedProductFetcher: EnrichedProductFetcher

    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var barcodeResultsViewModel: BarcodeResultsViewModel

    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    @Inject
    lateinit var lafSelectors: LAFSelectors

    /**
     * Taken from the launch arguments and passed to the detail screen intents; the adapter gets
     * the active modality from lafSelectors instead.
     */
    private var modalityType: ModalityType? = null

    @Inject
    lateinit var cartHelper: CartHelper

    @Inject
    lateinit var productCouponAnalyticActionManager: ProductCouponAnalyticActionManager

    @Inject
    lateinit var toggles: Toggles

    /**
     * Set only when arguments exist, from the modality in the arguments, and otherwise stays false
     * for the loader.
     */
    private var isCartEnabled = false

    @Inject
    lateinit var shoppingListRepo: ShoppingListRepo

    @Inject
    lateinit var mProductManager: ProductManager

    @Inject
    lateinit var executor: Executor

    private lateinit var barcodeResultsAdapter: BarcodeResultsAdapter
    /**
     * Holds the products from this session, newest at index 0, each UPC at most once; it seeds the
     * loader on every restart.
     */
    private var scannedItems: MutableList<EnrichedProduct> = ArrayList()
    /**
     * Takes precedence over fromWeeklyCollection when both are set, both for the basket type and
     * for which detail-screen intent is built.
     */
    private var fromModifyOrder = false
    private var fromWeeklyCollection = false
    private var fulfillmentType: FulfillmentType? = null
    /**
     * When this or storeNum is null or empty, refreshItems does nothing; onCreateLoader falls back
     * to lafSelectors for null values only.
     */
    private var divNum: String? = null
    private var storeNum: String? = null

    /**
     * Modify-order launches work against the modifiable basket, and every other launch uses the
     * fulfillable one.
     */
    private val basketType: BasketType
        get() = if (fromModifyOrder) BasketType.MODIFIABLE else BasketType.FULFILLABLE

    /**
     * Arguments are read before super.onCreate, so the injected lafSelectors must already be set
     * here or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            fromModifyOrder = arguments!!.getBoolean(EXTRA_FROM_MODIFY_ORDER, false)
            fromWeeklyCollection = arguments!!.getBoolean(EXTRA_FROM_WEEKLY_COLLECTION, false)
            fulfillmentType = arguments!!.getSerializable(
                EXTRA_FULFILLMENT_TYPE
            ) as? FulfillmentType
            divNum = arguments!!.getString(EXTRA_DIV_NUMBER)
            storeNum = arguments!!.getString(EXTRA_STORE_NUMBER)
            modalityType = arguments!!.getSerializable(
                EXTRA_MODALITY_TYPE
            ) as? ModalityType
            isCartEnabled = lafSelectors.isCartEnabled(modalityType)
        }
        super.onCreate(savedInstanceState)
        val taltelinContext = taltelinContext
        // This local hides the modalityType field, so the adapter gets the active modality while
        // the intents use the one from the arguments.
        val modalityType = lafSelectors.activeModalityType()
        val hideStoreBasedFeatures = lafSelectors.hideStoreBasedFeatures()
        barcodeResultsAdapter = BarcodeResultsAdapter(
            this,
            taltelinContext,
            fromModifyOrder,
            fulfillmentType,
            mProductManager,
            modalityType,
            hideStoreBasedFeatures
        )
        // A missing list in the saved bundle falls back to an empty list rather than null.
        if (savedInstanceState != null) {
            scannedItems = savedInstanceState.getParcelableArrayList(EXTRA_PRODUCTS) ?: ArrayList()
        } else {
            scannedItems = ArrayList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The copy is needed because putParcelableArrayList takes an ArrayList, while the field is
        // typed as MutableList.
        outState.putParcelableArrayList(EXTRA_PRODUCTS, ArrayList(scannedItems))
    }

    /**
     * Instantiate and return a new Loader for the given ID.
     *
     * @param id The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<CartProduct?>> {
        // Throws IllegalArgumentException for any id other than the one refreshItems restarts.
        require(id == LOADER_QTY_ID) { "Unable to create loader for unknown loader id: $id" }
        val basketType = if (fromModifyOrder) BasketType.MODIFIABLE else BasketType.FULFILLABLE
        val taltelinContext = taltelinContext
        val isRoomEnabled: Boolean = isRoomEnabled
        // The loader starts from the current scanned products as cart products and fills in their
        // quantities and details.
        val previousEnrichedCartProducts: List<CartProduct?> =
            ProductConverter.convertToCartProducts(
                taltelinContext, scannedItems as List<EnrichedProduct?>
            )
        // Uses the argument values when given, else the selectors' current division and store.
        val divNum = this.divNum ?: lafSelectors.divNumber()
        val storeNum = this.storeNum ?: lafSelectors.storeNumber()
        return EnrichedProductQuantityLoader.buildLoader(
            activity,
            taltelinContext,
            enrichedProductFetcher,
            productRepository,
            isRoomEnabled,
            previousEnrichedCartProducts,
            basketType,
            divNum,
            storeNum,
            isCartEnabled,
            cartHelper,
            executor,
            toggles,
            shoppingListRepo
        )
    }

    override fun onLoadFinished(loader: Loader<List<CartProduct?>>, data: List<CartProduct?>) {
        // An empty result leaves the list and the status layout as they were; the list only
        // appears once a load returns at least one product.
        if (data.isEmpty()) {
            return
        }
        barcodeResultsAdapter.setScannedItems(data)
        requireView().findViewById<RecyclerView>(R.id.scanned_recycler_view).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.scanned_item_list_header).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.scanned_status_layout).visibility = View.GONE
        // Rebinds every row, because setScannedItems replaces the adapter's whole data set.
        barcodeResultsAdapter.notifyDataSetChanged()
    }

    fun refreshItems() {
        // Checks only the argument values, not the lafSelectors fallback, so a fragment launched
        // with a null or empty store never loads quantities.
        if (divNum.isNullOrEmpty() || storeNum.isNullOrEmpty()) {
            return
        }
        // Guards against calls after the fragment has been detached, such as a late coupon change
        // notification.
        if (activity == null) {
            return
        }
        val loaderManager: LoaderManager = LoaderManager.getInstance(this)
        // restartLoader throws away any running load and builds a new loader through
        // onCreateLoader from the current scannedItems; forceLoad starts it right away.
        loaderManager.restartLoader(LOADER_QTY_ID, null, this).forceLoad()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.barcode_scanned_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.scanned_recycler_view)
            .setLayoutManager(LinearLayoutManager(activity))
        val itemAnimator = DefaultItemAnimator()
        // Stops the cross-fade that notifyDataSetChanged would otherwise show on every row when
        // the list refreshes.
        itemAnimator.supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.scanned_recycler_view)
            .setItemAnimator(itemAnimator)
        requireView().findViewById<RecyclerView>(R.id.scanned_recycler_view)
            .setAdapter(barcodeResultsAdapter)

        // Show the restored list right away
        if (savedInstanceState != null && scannedItems.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.scanned_recycler_view).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.scanned_item_list_header).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.scanned_status_layout).visibility =
                View.GONE
        }
    }

    /**
     * Called for each scan result. It opens the detail screen first, as an automatic launch at
     * position 0, and then records the product. When the user comes back, onResume reloads the
     * list with it included.
     */
    fun loadScannedItem(product: EnrichedProduct) {
        launchProductDetailsPage(
            product, product.monetizationDetails, 0, true, false
        )
        var alreadyContains = false
        // Check to see if we already have
        // returned an item from this particular scan
        for (item in scannedItems) {
            // Duplicates are matched by UPC only, so scanning the same UPC twice keeps the first
            // entry where it is. For example, with scanned UPCs [B, A], scanning A leaves the list
            // unchanged and scanning C gives [C, B, A].
            if (item.upc == product.upc) {
                alreadyContains = true
                break
            }
        }
        if (!alreadyContains) {
            scannedItems.add(0, product)
        }
    }

    private fun launchProductDetailsPage(
        enrichedProduct: EnrichedProduct,
        monetizationDetails: MonetizationDetails?,
        position: Int,
        isAutoLaunchFromScan: Boolean,
        fromProductViewOptions: Boolean
    ) {
        // Without an attached activity, nothing happens, not even the view analytics.
        val activity = activity ?: return
        barcodeResultsViewModel.sendViewProductAnalytics(enrichedProduct)
        // The modify-order and weekly-collection flows pass division, store, modality and
        // fulfillment to the detail screen, and the default flow passes only the UPC and
        // analytics.
        if (fromModifyOrder) {
            startActivity(
                ProductDetailFragmentActivity.buildIntentForModifyOrderFlow(
                    activity,
                    enrichedProduct.upc,
                    modalityType,
                    divNum,
                    storeNum,
                    barcodeResultsViewModel.buildProductAnalytic(
                        0, monetizationDetails, basketType, isAutoLaunchFromScan
                    ),
                    fulfillmentType
                )
            )
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        } else if (fromWeeklyCollection) {
            startActivity(
                ProductDetailFragmentActivity.buildIntentForWeeklyCollection(
                    activity,
                    enrichedProduct.upc,
                    modalityType,
                    divNum,
                    storeNum,
                    barcodeResultsViewModel.buildProductAnalytic(
                        0, monetizationDetails, basketType, isAutoLaunchFromScan
                    ),
                    null,
                    fulfillmentType
                )
            )
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        } else {
            // View-options analytics are sent only in the default flow, even when modify-order or
            // weekly-collection clicks came from view options.
            if (fromProductViewOptions) {
                barcodeResultsViewModel.sendViewOptionsAnalytics(enrichedProduct, position)
            }
            ProductDetailFragmentActivity.launchForProduct(
                activity,
                enrichedProduct.upc,
                barcodeResultsViewModel.buildProductAnalytic(
                    0, monetizationDetails, basketType, isAutoLaunchFromScan
                ),
                null
            )
        }
    }

    /**
     * Adapter row clicks open the details as a user-initiated launch, not an automatic one from a
     * scan.
     */
    override fun listItemClicked(item: CartProduct, position: Int, fromViewOptions: Boolean) {
        launchProductDetailsPage(
            item, item.monetizationDetails, position, false, fromViewOptions
        )
    }

    /**
     * The view model does the add using the current basket type and the argument division and
     * store, which may be null.
     */
    override fun addButtonClicked(
        item: CartProduct,
        position: Int,
        itemAction: ItemAction
    ) {
        barcodeResultsViewModel.addProduct(
            item, position, itemAction, basketType, divNum, storeNum
        )
    }

    /**
     * Builds properties at the row's real index, unlike the detail launches, and reports them on
     * the product scan search coupon page.
     */
    override fun onCouponAnalyticsAction(
        cartProduct: CartProduct,
        itemIndex: Int,
        action: ProductCouponAnalyticAction
    ) {
        val analyticsProperties = barcodeResultsViewModel.buildProductAnalytic(
            itemIndex, cartProduct.monetizationDetails, basketType, false
        )
        productCouponAnalyticActionManager.sendAnalyticEvent(
            CouponPage.ProductScanSearch,
            action,
            cartProduct,
            analyticsProperties,
            itemIndex
        )
    }

    /**
     * Only analytics are sent; enforcing the limit is left to the adapter.
     */
    override fun onMaxQuantityReached() {
        barcodeResultsViewModel.sendMaxQuantityReachedAnalytics()
    }

    /**
     * The observer is registered only while the fragment is resumed, matching the unregister call
     * in onPause, and each resume reloads quantities that may have changed on the detail screen.
     */
    override fun onResume() {
        super.onResume()
        registerCouponObserver()
        refreshItems()
    }

    override fun onPause() {
        super.onPause()
        unRegisterCouponObserver()
    }

    /**
     * Listens to the coupon database URI and its descendants, since notifyForDescendants is true.
     */
    private fun registerCouponObserver() {
        if (context != null && context!!.contentResolver != null) {
            context!!.contentResolver.registerContentObserver(
                CouponContentUri.CONTENT_URI_COUPON_DATABASE,
                true,
                contentObserver
            )
        }
    }

    private fun unRegisterCouponObserver() {
        if (activity != null && activity!!.contentResolver != null) {
            activity!!.contentResolver.unregisterContentObserver(contentObserver)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and
     * onChange is delivered there. Any coupon change triggers a full reload.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            refreshItems()
        }
    }

    /**
     * Read each time onCreateLoader runs, so a changed toggle takes effect on the next restart.
     */
    private val isRoomEnabled: Boolean
        get() = configurationComponent.isFeatureToggleEnabled(
            FeatureSet.FeatureToggle.FEATURE_TOGGLE_PRODUCT_ROOM_MIGRATION
        )

    /**
     * The adapter keeps its last data, because it holds no reference to the loader's results.
     */
    override fun onLoaderReset(loader: Loader<List<CartProduct?>>) {
        // no-op
    }

    /**
     * Keys for the launch arguments and the saved state, plus the only loader id onCreateLoader
     * accepts.
     */
    companion object {
        private const val EXTRA_PRODUCTS = "EXTRA_PRODUCTS"
        private const val EXTRA_FROM_MODIFY_ORDER = "EXTRA_FROM_MODIFY_ORDER"
        private const val EXTRA_FROM_WEEKLY_COLLECTION = "EXTRA_FROM_WEEKLY_COLLECTION"
        private const val LOADER_QTY_ID = 5
        private const val EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE"
        private const val EXTRA_DIV_NUMBER = "EXTRA_DIV_NUMBER"
        private const val EXTRA_STORE_NUMBER = "EXTRA_STORE_NUMBER"
        private const val EXTRA_MODALITY_TYPE = "EXTRA_MODALITY_TYPE"

        /**
         * Nullable values are stored as given, and onCreate reads them back with safe casts, so
         * missing or null entries become null fields.
         */
        @kotlin.jvm.JvmStatic
        fun buildBarcodeResultsFragment(
            fromModifyOrder: Boolean,
            fromWeeklyCollection: Boolean,
            fulfillmentType: FulfillmentType?,
            divNumber: String?,
            storeNumber: String?,
            modalityType: ModalityType?
        ): BarcodeResultsFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_FROM_MODIFY_ORDER, fromModifyOrder)
            args.putBoolean(EXTRA_FROM_WEEKLY_COLLECTION, fromWeeklyCollection)
            args.putSerializable(EXTRA_FULFILLMENT_TYPE, fulfillmentType)
            args.putString(EXTRA_DIV_NUMBER, divNumber)
            args.putString(EXTRA_STORE_NUMBER, storeNumber)
            args.putSerializable(EXTRA_MODALITY_TYPE, modalityType)
            val fragment = BarcodeResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
