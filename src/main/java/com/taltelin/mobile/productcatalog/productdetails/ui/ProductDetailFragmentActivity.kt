/*
 * Shows the product detail screen inside this activity. The companion helpers pack product
 * identifiers, flow flags, the store and analytics into intent extras, and onCreate reads them back
 * to build one ProductDetailsFragment tagged "Primary". buildProductDetailsFragment is the only
 * place that turns extras into builder calls. The sign-in menu item appears only to signed-out
 * users and is refreshed whenever the location header data changes.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticMetaData
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.user.LoginToApplicationActivity
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import javax.inject.Inject

/**
 * The activity also acts as ProductDetailHost, so the hosted fragment can call back into it to
 * open related products through launchForProductComplements.
 */
/**
 * The product detail screen of the support-library screens.
 */
class ProductDetailFragmentActivity : AbstractMenuFragmentActivity() {

    /**
     * Supplies the banner key sent with the deep-link product request; as a lateinit property,
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var banner: TaltelinBanner

    /**
     * Read in onPrepareOptionsMenu to decide whether the sign-in item is visible.
     */
    @Inject
    lateinit var taltelinUserManagerComponent: TaltelinUserManagerComponent

    /**
     * Gives the current division and store for deep-link requests, tells whether the cart is
     * enabled (which gates the add-to-cart button), and emits the header updates that refresh the
     * menu.
     */
    @Inject
    lateinit var lafSelectors: LAFSelectors

    /**
     * Each header update redraws the navigation menu.
     */
    private val lafHeaderObserver = Observer<LAFLiveData> { refreshNavigationMenu() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceDrawerIconWithBackButton()

        hideBottomNavigation()

        // After a configuration change or process restore, the fragment manager has already
        // re-added the old fragment, so it is found by tag instead of building a second one on top
        // of it. On a first launch savedInstanceState is null and this yields null.
        val fragment = savedInstanceState?.let {
            FragmentHelper.getFragmentByTag(this, "Primary")
                    as? ProductDetailsFragment
        }
        if (fragment == null) {
            // A deep-link launch also starts a background request for the enriched product data
            // for this UPC. The screen is still built from the intent whether or not the request
            // starts.
            val deepLinked = intent.getBooleanExtra(EXTRA_FROM_DEEP_LINK, false)
            if (deepLinked) {
                val upc = intent.getStringExtra(EXTRA_PRODUCT_UPC)
                // If no store is selected (storeId() returns null), no request is sent and the
                // fragment is built anyway.
                val storeLocationIds = lafSelectors.storeId()
                storeLocationIds?.let { ids ->
                    val divisionId = ids.division
                    val storeId = ids.store
                    // The UPC is wrapped in a one-element list, and an empty list is passed as the
                    // last argument, so the request covers this single product.
                    var serviceIntent = EnrichedProductCatalogService
                            .buildGetEnrichedProductsByUpcsIntent(this,
                                    null, divisionId, storeId, banner.bannerKey,
                                    ArrayList(listOf(upc)), ArrayList())
                    startService(serviceIntent)
                }
            }
            // buildProductDetailsFragment returns null only when the activity has no intent, in
            // which case nothing is added.
            buildProductDetailsFragment()?.let {
                FragmentHelper.addFragmentToActivity(
                    this,
                    it,
                    "Primary"
                )
            }
        }

        // The support-library activity is no lifecycle owner of the header's live data, so the
        // observer is removed in onDestroy.
        lafSelectors.lafHeaderUpdatedLiveData().observeForever(lafHeaderObserver)
    }

    override fun onDestroy() {
        lafSelectors.lafHeaderUpdatedLiveData().removeObserver(lafHeaderObserver)
        super.onDestroy()
    }

    /**
     * The sign-in item is inflated every time, and onPrepareOptionsMenu then hides it for
     * signed-in users.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.signin_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sign_in -> {
                // This activity's class name is passed along with the page and component
                // identifiers used for sign-in analytics.
                startActivity(LoginToApplicationActivity.IntentBuilder
                    .builder(taltelinContext)
                    .withAnalyticsDetails("product details", "app:products:detail")
                    .withBreadCrumbClass(javaClass.name)
                    .create())
                return true
            }
            // The toolbar's home button was turned into a back arrow in onCreate, so it behaves
            // like the system back button, reverse animation included.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val item: MenuItem? = menu.findItem(R.id.menu_sign_in)
        // For example, a signed-out user gets isAuthenticated() false, so the item is visible;
        // after signing in, the next menu preparation hides it.
        item?.isVisible = taltelinUserManagerComponent.isAuthenticated().not()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // These animations are the reverse of the pull_in_right and push_out_left pair used by
        // startActivityWithAnimation, so the screen slides out the way it came in.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    /**
     * Turns the launch intent's extras into the fragment's builder calls.
     */
    private fun buildProductDetailsFragment(): ProductDetailsFragment? {
        // The let returns null only when there is no intent; otherwise it returns the fragment
        // that was built.
        return intent?.let { intent ->
            val upc = intent.getStringExtra(EXTRA_PRODUCT_UPC)
            val productAnalytic = intent.getParcelableExtra<ProductAnalytic>(EXTRA_CART_ANALYTIC)
            val showAddToCart = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_CART, false)
            val showAddToList = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_LIST, false)
            val showAddToCollection = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_COLLECTION, false)
            val readonly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
            val fromCartFlow = intent.getBooleanExtra(EXTRA_FROM_CART_FLOW, false)
            val fromModifyOrderFlow = intent.getBooleanExtra(
                    EXTRA_FROM_MODIFY_ORDER_FLOW, false)
            val fromWeeklyCollection = intent.getBooleanExtra(EXTRA_FROM_WEEKLY_COLLECTION, false)
            val cartOnlyActions = intent.getBooleanExtra(EXTRA_CART_ONLY_ACTIONS, false)
            // The cart setting overrides the caller. For example, showAddToCart true with the cart
            // disabled gives false, while showAddToCart false stays false either way.
            val showButton = if (lafSelectors.isCartEnabled()) {
                showAddToCart
            } else {
                false
            }

            // With a UPC the fragment shows a catalog product. Without one it shows a
            // customer-defined item built from name and category extras, each defaulting to an
            // empty string. A deep link with no "upc" parameter also ends up on this path.
            val builder = if (upc != null) {
                ProductDetailsFragment.forProduct(upc)
            } else {
                val productName = intent.getStringExtra(EXTRA_PRODUCT_NAME) ?: ""
                val categoryName = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY) ?: ""
                val categoryUpc = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY_ID) ?: ""
                ProductDetailsFragment.forCustomerDefined(productName, categoryName, categoryUpc)
            }.fromCartFlow(fromCartFlow)
                    .fromModifyOrderFlow(fromModifyOrderFlow)
                    .fromWeeklyCollection(fromWeeklyCollection)
                    .readOnly(readonly)
                    .withItemAnalytic(productAnalytic)
                    .cartOnlyActions(cartOnlyActions)
                    .visibilityOfAddToCartButton(showButton)
                    .visibilityOfAddToListButton(showAddToList)
                    .visibilityOfAddToCollectionButton(showAddToCollection)

            intent.getParcelableExtra<HomeSearchAnalyticMetaData>(EXTRA_SEARCH_META_DATA)?.let {
                builder.withHomeSearchMetaData(it)
            }
            productAnalytic?.featureName?.let {
                builder.fromAnalyticsFeature(it)
            }

            // The fulfillment is applied only when the extra deserializes as a FulfillmentType; a
            // missing extra, or a name the launcher could not resolve, leaves the builder's
            // default.
            val fulfillmentType = intent.getSerializableExtra(EXTRA_PRODUCT_FULFILLMENT) as? FulfillmentType
            fulfillmentType?.let {
                builder.withProductFulfillment(it)
            }

            // A store given by the launcher replaces the user's current store for this screen.
            ShoppingContext.readFromIntent(intent)?.let {
                builder.withTempShoppingContext(it)
            }
            builder.build()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.product_display_container
    }

    /**
     * The screen belongs to home in the navigation menu.
     */
    override fun getNavigationMenuSelection(): ApplicationNavigationItem {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(1)
    }

    companion object {

        private const val EXTRA_PRODUCT_UPC = "EXTRA_PRODUCT_UPC"
        private const val EXTRA_CART_ANALYTIC = "EXTRA_CART_ANALYTIC"
        private const val EXTRA_SHOW_ADD_TO_CART = "EXTRA_SHOW_ADD_TO_CART"
        private const val EXTRA_SHOW_ADD_TO_LIST = "EXTRA_SHOW_ADD_TO_LIST"
        private const val EXTRA_READ_ONLY = "EXTRA_READ_ONLY"
        private const val EXTRA_SEARCH_META_DATA = "EXTRA_SEARCH_META_DATA"
        private const val EXTRA_FROM_CART_FLOW = "EXTRA_FROM_CART_FLOW"
        private const val EXTRA_FROM_DEEP_LINK = "EXTRA_FROM_DEEP_LINK"
        private const val EXTRA_FROM_MODIFY_ORDER_FLOW = "EXTRA_FROM_MODIFY_ORDER_FLOW"
        private const val EXTRA_CART_ONLY_ACTIONS = "EXTRA_CART_ONLY_ACTIONS"
        private const val EXTRA_SHOW_ADD_TO_COLLECTION = "EXTRA_SHOW_ADD_TO_COLLECTION"
        private const val EXTRA_FROM_WEEKLY_COLLECTION = "EXTRA_FROM_WEEKLY_COLLECTION"
        private const val EXTRA_PRODUCT_CATEGORY = "EXTRA_PRODUCT_CATEGORY"
        private const val EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME"
        private const val EXTRA_PRODUCT_CATEGORY_ID = "EXTRA_PRODUCT_CATEGORY_ID"
        private const val EXTRA_PRODUCT_FULFILLMENT = "EXTRA_PRODUCT_FULFILLMENT"

        /**
         * Public, so callers can read the position back from intents they build, unlike the
         * private keys above.
         */
        const val EXTRA_ADAPTER_POSITION = "EXTRA_ADAPTER_POSITION"

        /**
         * The deep-link parameter key whose value becomes the product UPC.
         */
        const val UPC = "upc"

        /**
         * Only the "upc" entry of parameterValues is used. If it is missing, the UPC extra is null
         * and the fragment falls back to the customer-defined path.
         */
        fun buildIntentForProductFromDeepLink(
            context: Context,
            identifier: String,
            parameterValues: Map<String, String>,
            sourceIntent: Intent
        ): Intent {
            // This reuses the default product intent, with both action buttons on, and adds the
            // deep-link flag that makes onCreate also start the product data request.
            val baseIntent = buildIntentForProduct(context, parameterValues[UPC], null, null)
            baseIntent.putExtra(EXTRA_FROM_DEEP_LINK, true)
            return baseIntent
        }

        /**
         * The shared default intent: both action buttons requested, with whatever search and
         * analytics context the caller has.
         */
        private fun buildIntentForProduct(
            context: Context,
            upc: String?,
            searchMetaData: HomeSearchAnalyticMetaData?,
            productAnalytic: ProductAnalytic?
        ): Intent {
            val intent = Intent(context, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_SEARCH_META_DATA, searchMetaData)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
            return intent
        }

        /**
         * Returns the intent without starting it, so the caller decides how to launch. Add-to-list
         * is off; the store of the order, when given, replaces the current one.
         */
        @JvmStatic
        fun buildIntentForModifyOrderFlow(
            activity: Activity,
            upc: String?,
            shoppingContext: ShoppingContext?,
            productAnalytic: ProductAnalytic?,
            fulfillmentType: FulfillmentType?
        ): Intent {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                .putExtra(EXTRA_PRODUCT_UPC, upc)
                .putExtra(EXTRA_FROM_MODIFY_ORDER_FLOW, true)
                .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
                .putExtra(EXTRA_PRODUCT_FULFILLMENT, fulfillmentType)
            shoppingContext?.persistIntoIntent(intent)
            return intent
        }

        /**
         * In this configuration only the add-to-collection button is requested; cart and list
         * buttons are off. The result is returned for the caller to start.
         */
        @JvmStatic
        fun buildIntentForWeeklyCollection(
            activity: Activity,
            upc: String?,
            shoppingContext: ShoppingContext?,
            productAnalytic: ProductAnalytic?,
            fulfillmentType: FulfillmentType?
        ): Intent {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
              .putExtra(EXTRA_PRODUCT_UPC, upc)
              .putExtra(EXTRA_FROM_WEEKLY_COLLECTION, true)
              .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
              .putExtra(EXTRA_SHOW_ADD_TO_CART, false)
              .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
              .putExtra(EXTRA_SHOW_ADD_TO_COLLECTION, true)
            shoppingContext?.persistIntoIntent(intent)

            // Unlike the modify-order builder, the fulfillment extra is written only when a type
            // is given.
            fulfillmentType?.let {
                intent.putExtra(EXTRA_PRODUCT_FULFILLMENT, it)
            }
            return intent
        }

        /**
         * Accepts any Context: an Activity gets the slide animation, and any other context starts
         * the screen without it.
         */
        @JvmStatic
        @JvmOverloads
        fun launchForProduct(
            context: Context,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            searchMetaData: HomeSearchAnalyticMetaData? = null
        ) {
            val intent = buildIntentForProduct(context, upc, searchMetaData, productAnalytic)

            if (context is Activity) {
                startActivityWithAnimation(context, intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /**
         * Despite its name, this overload only builds and returns the intent, including the
         * adapter position; the caller must start it.
         */
        @JvmStatic
        fun launchForProduct(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            adapterPosition: Int
        ): Intent {
            return Intent(activity, ProductDetailFragmentActivity::class.java)
                .putExtra(EXTRA_PRODUCT_UPC, upc)
                .putExtra(EXTRA_ADAPTER_POSITION, adapterPosition)
                .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
        }

        /**
         * Opens a product against a given store, for example from a recipe.
         */
        @JvmStatic
        fun launchForProductTempStore(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            shoppingContext: ShoppingContext?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            shoppingContext?.persistIntoIntent(intent)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * With no UPC extra, onCreate builds the customer-defined variant from these three
         * strings. Only add-to-list is offered.
         */
        @JvmStatic
        fun launchForCustomerDefined(activity: Activity, itemName: String, category: String, categoryId: String, productAnalytic: ProductAnalytic?) {
            startActivityWithAnimation(activity,
                    buildIntentForCustomerDefined(activity, itemName, category, categoryId, productAnalytic))
        }

        /**
         * Like the above, started for a result that names the row it was opened from.
         */
        @JvmStatic
        fun launchForCustomerDefined(activity: Activity, itemName: String, category: String, categoryId: String,
                                     productAnalytic: ProductAnalytic?, adapterPosition: Int, requestCode: Int) {
            val intent = buildIntentForCustomerDefined(activity, itemName, category, categoryId, productAnalytic)
                    .putExtra(EXTRA_ADAPTER_POSITION, adapterPosition)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        }

        private fun buildIntentForCustomerDefined(activity: Activity, itemName: String, category: String,
                                                  categoryId: String, productAnalytic: ProductAnalytic?): Intent {
            return Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_NAME, itemName)
                    .putExtra(EXTRA_PRODUCT_CATEGORY, category)
                    .putExtra(EXTRA_PRODUCT_CATEGORY_ID, categoryId)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, false)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
        }

        /**
         * Cart-only actions, with the fulfillment when given; add-to-list is off.
         */
        @JvmStatic
        @JvmOverloads
        fun launchForProductCartOnlyActions(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            fulfillmentType: FulfillmentType? = null
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_CART_ONLY_ACTIONS, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
                    .putExtra(EXTRA_PRODUCT_FULFILLMENT, fulfillmentType)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * A product shown without any action, for example the item a replacement stands for.
         */
        @JvmStatic
        fun launchReadOnly(
            activity: Activity,
            product: Product,
            searchMetaData: HomeSearchAnalyticMetaData?,
            productAnalytic: ProductAnalytic?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, product.upc)
                    .putExtra(EXTRA_READ_ONLY, true)
                    .putExtra(EXTRA_SEARCH_META_DATA, searchMetaData)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * The product of a cart row, with adding to the cart and to a list offered.
         */
        @JvmStatic
        fun launchFromCartFlow(context: Context, upc: String?, productAnalytic: ProductAnalytic?) {
            val intent = Intent(context, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_FROM_CART_FLOW, true)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            if (context is Activity) {
                startActivityWithAnimation(context, intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /**
         * The transition must be applied right after startActivity so it animates this launch;
         * onBackPressed plays the mirror pair when the screen closes.
         */
        private fun startActivityWithAnimation(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        }
    }
}
