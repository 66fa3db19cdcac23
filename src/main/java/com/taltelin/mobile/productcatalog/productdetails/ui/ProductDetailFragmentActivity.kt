/*
 * Shows the product detail screen inside this activity. The companion helpers pack product
 * identifiers, flow flags and analytics into intent extras, and onCreate reads them back to build
 * one ProductDetailFragment tagged "Primary". buildProductDetailsFragment is the only place that
 * turns extras into builder calls, and it serves both the first launch and
 * launchForProductComplements, which swaps in a fragment for a related product while keeping the
 * launch intent's flags. productDetailsFragment tracks whichever fragment is shown, so the swap
 * knows which container to replace. The sign-in menu item appears only to signed-out users and is
 * refreshed whenever the location header data changes.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.ProductViewScenario
import com.taltelin.mobile.analytics.domain.list.RecipeInfo
import com.taltelin.mobile.analytics.domain.list.SearchInfo
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SignInStartComponent
import com.taltelin.mobile.authentication.ui.AuthenticationActivity
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.mobile.fragments.common.FragmentHelper
import com.taltelin.mobile.home.search.SearchType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import javax.inject.Inject

/**
 * The activity also acts as ProductDetailHost, so the hosted fragment can call back into it to
 * open related products through launchForProductComplements.
 */
class ProductDetailFragmentActivity : AbstractMenuFragmentActivity(),
    ProductDetailHost {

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
     * Holds the fragment currently shown. It is set in onCreate and again after every complement
     * swap, and launchForProductComplements reads its id to find the container to replace; while
     * it is null, that method does nothing.
     */
    private var productDetailsFragment: ProductDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceDrawerIconWithBackButton()

        hideBottomNavigation()

        // After a configuration change or process restore, the fragment manager has already
        // re-added the old fragment, so it is found by tag instead of building a second one on top
        // of it. On a first launch savedInstanceState is null and this yields null.
        var fragment = savedInstanceState?.let {
            FragmentHelper.getFragmentByTag(this, "Primary")
                    as? ProductDetailFragment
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
                                    null, divisionId, storeId, banner.getBannerKey(),
                                    ArrayList(listOf(upc)), ArrayList())
                    startService(serviceIntent)
                }
            }
            // Every extra below falls back to its default when absent: null for objects, false for
            // the two button flags, 0 for the adapter position.
            val upc = intent.getStringExtra(EXTRA_PRODUCT_UPC)
            val productAnalytic = intent.getParcelableExtra<ProductAnalytic>(EXTRA_CART_ANALYTIC)
            val showAddToCart = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_CART, false)
            val showAddToList = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_LIST, false)
            val searchInfo = intent.getParcelableExtra<SearchInfo?>(EXTRA_SEARCH_INFO)
            // The scenario is read as a plain Parcelable and then cast with as?, so an extra of
            // any other type becomes null instead of throwing.
            val scenarioAnalytics = intent.getParcelableExtra<Parcelable>(EXTRA_SCENARIO_ANALYTICS)
                as? ProductViewScenario
            val recipeInfo = intent.getParcelableExtra<RecipeInfo?>(EXTRA_RECIPE_INFO)
            val adapterPosition = intent.getIntExtra(EXTRA_ADAPTER_POSITION, 0)

            // fromComplements is false here because this is the screen the caller opened, not a
            // related product reached from inside it.
            fragment = buildProductDetailsFragment(upc, productAnalytic, showAddToCart,
                showAddToList, searchInfo, false,
                scenarioAnalytics, recipeInfo, adapterPosition)
            // buildProductDetailsFragment returns null only when the activity has no intent, in
            // which case nothing is added and productDetailsFragment stays null.
            fragment?.let {
                FragmentHelper.addFragmentToActivity(
                    this,
                    it,
                    "Primary"
                )
            }
        }
        productDetailsFragment = fragment

        // Each header update redraws the navigation menu. Because the observer is bound to this
        // activity as lifecycle owner, it stops receiving updates when the activity is destroyed.
        lafSelectors.lafHeaderUpdatedLiveData().observe(this, object : Observer<LAFLiveData> {
            override fun onChanged(value: LAFLiveData) {
                refreshNavigationMenu()
            }
        })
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
                var signInIntent = AuthenticationActivity.buildIntent(
                    this,
                    javaClass.name,
                    SignInStartComponent.ProductDetails,
                    AnalyticsPageName.Products.ItemDetails
                )
                // CLEAR_TOP together with SINGLE_TOP reuses an AuthenticationActivity that is
                // already on the back stack instead of stacking a new one.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(signInIntent, 171)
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
        invalidateOptionsMenu()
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
     * Opens a related product in place of the current detail fragment, inside the same activity.
     */
    override fun launchForProductComplements(
        upc: String?,
        productAnalytic: ProductAnalytic?,
        productViewScenario: ProductViewScenario?,
        adapterPosition: Int
    ) {
        // The new fragment is built from this activity's original intent, so flags such as
        // read-only, cart flow or the temporary store carry over to the complement. searchInfo and
        // recipeInfo are dropped, and fromComplements is set to true.
        productDetailsFragment?.let { fragment ->
            val newFragment = buildProductDetailsFragment(upc, productAnalytic, true,
                true, null, true, productViewScenario, null, adapterPosition)
            // The old fragment's view id is used as the container, so the new fragment takes
            // exactly the same slot. It is added under the same "Primary" tag, so a later restore
            // in onCreate finds it.
            FragmentHelper.replaceFragmentInActivity(
                    fragment.id,
                    this,
                    newFragment,
                    "Primary",
                    R.anim.pull_in_right, R.anim.push_out_left)
            // Updating the reference means the next complement replaces this fragment, not the
            // first one.
            productDetailsFragment = newFragment
        }
    }

    /**
     * Both paths call this: onCreate with values from the intent, and complements with values from
     * the chosen product. Flow flags that are not parameters are always read from the activity's
     * intent.
     */
    private fun buildProductDetailsFragment(
        upc: String?,
        productAnalytic: ProductAnalytic?,
        showAddToCart: Boolean,
        showAddToList: Boolean,
        searchInfo: SearchInfo?,
        fromComplements: Boolean,
        scenarioAnalytics: ProductViewScenario?,
        recipeInfo: RecipeInfo?,
        adapterPosition: Int
    ): ProductDetailFragment? {
        // The let returns null only when there is no intent; otherwise it returns the fragment
        // that was built.
        return intent?.let { intent ->
            val readonly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
            val fromCartFlow = intent.getBooleanExtra(EXTRA_FROM_CART_FLOW, false)
            // Aisle information defaults to shown; only the checkout launcher sets it to false.
            val shouldShowAisleInformation = intent.getBooleanExtra(
                    EXTRA_SHOW_AISLE_INFORMATION, true)
            val fromCheckoutFlow = intent.getBooleanExtra(
                    EXTRA_FROM_CHECKOUT_FLOW, false)
            val fromModifyOrderFlow = intent.getBooleanExtra(
                    EXTRA_FROM_MODIFY_ORDER_FLOW, false)
            val shouldDisableDrawerExpansion = intent.getBooleanExtra(
                    EXTRA_DISABLE_DRAWER_EXPANSION, false)
            val cartOnlyActions = intent.getBooleanExtra(EXTRA_CART_ONLY_ACTIONS, false)
            val fromRecipeFlow = intent.getBooleanExtra(EXTRA_FROM_RECIPE_FLOW, false)
            val showAddToCollection = intent.getBooleanExtra(EXTRA_SHOW_ADD_TO_COLLECTION, false)
            val productSearchId = intent.getStringExtra(EXTRA_PRODUCT_SEARCH_ID)
            // The extra named EXTRA_HIDE_HEADING_TO_STORE_SECTION is passed unchanged as
            // shouldShowHeadingToStoreSection and defaults to true. The modify-order intent puts
            // false here, which is what the fragment then receives.
            val shouldShowHeadingToStoreSection = intent
                    .getBooleanExtra(EXTRA_HIDE_HEADING_TO_STORE_SECTION, true)
            val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
            // The cart setting overrides the caller. For example, showAddToCart true with the cart
            // disabled gives false, while showAddToCart false stays false either way.
            val showButton = if (lafSelectors.isCartEnabled()) {
                showAddToCart
            } else {
                false
            }
            val divNumber = intent.getStringExtra(EXTRA_DIV_NUMBER)
            val storeNumber = intent.getStringExtra(EXTRA_STORE_NUMBER)
            val modalityType = intent.getSerializableExtra(EXTRA_MODALITY_TYPE) as? ModalityType

            // With a UPC the fragment shows a catalog product. Without one it shows a
            // customer-defined item built from name and category extras, each defaulting to an
            // empty string. A deep link with no "upc" parameter also ends up on this path.
            val builder = if (upc != null) {
                ProductDetailFragment.forProduct(upc)
            } else {
                val productName = intent.getStringExtra(EXTRA_PRODUCT_NAME) ?: ""
                val categoryName = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY) ?: ""
                val categoryUpc = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY_ID) ?: ""
                ProductDetailFragment.forCustomerDefined(productName, categoryName, categoryUpc)
            }.fromCartFlow(fromCartFlow)
                    .fromCheckoutFlow(fromCheckoutFlow)
                    .fromRecipeFlow(fromRecipeFlow)
                    .shouldShowHeadingToStoreSection(shouldShowHeadingToStoreSection)
                    .shouldShowAisleInformation(shouldShowAisleInformation)
                    .shouldDisableDrawerExpansion(shouldDisableDrawerExpansion)
                    .fromModifyOrderFlow(fromModifyOrderFlow)
                    .readOnly(readonly)
                    .withItemAnalytic(productAnalytic)
                    .withSearchInfo(searchInfo)
                    .withRecipeInfo(recipeInfo)
                    .withProductSearchId(productSearchId)
                    .cartOnlyActions(cartOnlyActions)
                    .visibilityOfAddToCartButton(showButton)
                    .visibilityOfAddToListButton(showAddToList)
                    .isFromComplements(fromComplements)
                    .withProductViewScenarioAnalytics(scenarioAnalytics)
                    .withOrderId(orderId)
                    .visibilityOfAddToCollectionButton(showAddToCollection)
                    .withAdapterPosition(adapterPosition)

            // The fulfillment is applied only when the extra deserializes as a FulfillmentType; a
            // missing extra, or a name the launcher could not resolve, leaves the builder's
            // default.
            val fulfillmentType = intent.getSerializableExtra(EXTRA_PRODUCT_FULFILLMENT) as? FulfillmentType
            fulfillmentType?.let {
                builder.withProductFulfillment(it)
            }

            val createdDate = this@ProductDetailFragmentActivity.intent.getStringExtra(EXTRA_CREATED_DATE)
            // A null or blank date is skipped, so the !! on the next line is reached only with a
            // non-blank string.
            if (createdDate.isNullOrBlank().not()) {
                builder.withCreatedDate(createdDate!!)
            }

            val itemId = this@ProductDetailFragmentActivity.intent.getStringExtra(EXTRA_ITEM_ID)
            // The same rule applies here: only a non-blank item id is passed to the builder.
            if (itemId.isNullOrBlank().not()) {
                builder.withItemId(itemId!!)
            }
            // A temporary store and modality are applied only when all three values are present;
            // any missing one leaves the fragment on the user's current store.
            if (divNumber != null && storeNumber != null && modalityType != null) {
                builder.withTempModality(divNumber, storeNumber, modalityType)
            }
            builder.build()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.product_display_container
    }

    /**
     * Fixed selection id reported to the base menu activity for this screen.
     */
    override fun getNavigationMenuSelectionId(): String {
        return "HOME"
    }

    companion object {

        private const val EXTRA_PRODUCT_UPC = "EXTRA_PRODUCT_UPC"
        private const val EXTRA_CART_ANALYTIC = "EXTRA_CART_ANALYTIC"
        private const val EXTRA_SHOW_ADD_TO_CART = "EXTRA_SHOW_ADD_TO_CART"
        private const val EXTRA_SHOW_ADD_TO_LIST = "EXTRA_SHOW_ADD_TO_LIST"
        private const val EXTRA_READ_ONLY = "EXTRA_READ_ONLY"
        private const val EXTRA_SEARCH_INFO = "EXTRA_SEARCH_INFO"
        private const val EXTRA_SCENARIO_ANALYTICS = "EXTRA_SCENARIO_ANALYTICS"
        private const val EXTRA_FROM_CART_FLOW = "EXTRA_FROM_CART_FLOW"
        private const val EXTRA_RECIPE_INFO = "EXTRA_RECIPE_INFO"
        private const val EXTRA_FROM_DEEP_LINK = "EXTRA_FROM_DEEP_LINK"
        private const val EXTRA_SHOW_AISLE_INFORMATION = "EXTRA_SHOW_AISLE_INFORMATION"
        private const val EXTRA_FROM_CHECKOUT_FLOW = "EXTRA_FROM_CHECKOUT_FLOW"
        private const val EXTRA_FROM_MODIFY_ORDER_FLOW = "EXTRA_FROM_MODIFY_ORDER_FLOW"
        private const val EXTRA_DISABLE_DRAWER_EXPANSION = "EXTRA_DISABLE_DRAWER_EXPANSION"
        private const val EXTRA_CART_ONLY_ACTIONS = "EXTRA_CART_ONLY_ACTIONS"
        private const val EXTRA_FROM_RECIPE_FLOW = "EXTRA_FROM_RECIPE_FLOW"
        private const val EXTRA_SHOW_ADD_TO_COLLECTION = "EXTRA_SHOW_ADD_TO_COLLECTION"
        private const val EXTRA_FROM_WEEKLY_COLLECTION = "EXTRA_FROM_WEEKLY_COLLECTION"
        private const val EXTRA_PRODUCT_SEARCH_ID = "EXTRA_PRODUCT_SEARCH_ID"
        private const val EXTRA_HIDE_HEADING_TO_STORE_SECTION =
            "EXTRA_HIDE_HEADING_TO_STORE_SECTION"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val EXTRA_PRODUCT_CATEGORY = "EXTRA_PRODUCT_CATEGORY"
        private const val EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME"
        private const val EXTRA_PRODUCT_CATEGORY_ID = "EXTRA_PRODUCT_CATEGORY_ID"
        private const val EXTRA_PRODUCT_FULFILLMENT = "EXTRA_PRODUCT_FULFILLMENT"
        private const val EXTRA_CREATED_DATE = "EXTRA_CREATED_DATE"
        private const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"
        private const val EXTRA_DIV_NUMBER = "EXTRA_DIV_NUMBER"
        private const val EXTRA_STORE_NUMBER = "EXTRA_STORE_NUMBER"
        private const val EXTRA_MODALITY_TYPE = "EXTRA_MODALITY_TYPE"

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
            val baseIntent = buildIntentForProduct(context, parameterValues[UPC], null, null, null)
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
            searchInfo: SearchInfo?,
            productViewScenario: ProductViewScenario?,
            productAnalytic: ProductAnalytic?
        ): Intent {
            val intent = Intent(context, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_SCENARIO_ANALYTICS, productViewScenario)
                    .putExtra(EXTRA_SEARCH_INFO, searchInfo)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
            return intent
        }

        /**
         * Returns the intent without starting it, so the caller decides how to launch. Add-to-list
         * is off, drawer expansion is disabled, and the temporary-store extras are always put,
         * possibly as null.
         */
        @JvmStatic
        fun buildIntentForModifyOrderFlow(
            activity: Activity,
            upc: String?,
            modalityType: ModalityType?,
            divNumber: String?,
            storeNumber: String?,
            productAnalytic: ProductAnalytic?,
            fulfillmentType: FulfillmentType?
        ): Intent {
            return Intent(activity, ProductDetailFragmentActivity::class.java)
                .putExtra(EXTRA_HIDE_HEADING_TO_STORE_SECTION, false)
                .putExtra(EXTRA_PRODUCT_UPC, upc)
                .putExtra(EXTRA_FROM_MODIFY_ORDER_FLOW, true)
                .putExtra(EXTRA_DISABLE_DRAWER_EXPANSION, true)
                .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
                .putExtra(EXTRA_PRODUCT_FULFILLMENT, fulfillmentType)
                .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                .putExtra(EXTRA_MODALITY_TYPE, modalityType)
                .putExtra(EXTRA_DIV_NUMBER, divNumber)
                .putExtra(EXTRA_STORE_NUMBER, storeNumber)
        }

        /**
         * In this configuration only the add-to-collection button is requested; cart and list
         * buttons are off. The result is returned for the caller to start.
         */
        @JvmStatic
        fun buildIntentForWeeklyCollection(
            activity: Activity,
            upc: String?,
            modalityType: ModalityType?,
            divNumber: String?,
            storeNumber: String?,
            productAnalytic: ProductAnalytic?,
            productViewScenario: ProductViewScenario?,
            fulfillmentType: FulfillmentType?
        ): Intent {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
              .putExtra(EXTRA_SCENARIO_ANALYTICS, productViewScenario)
              .putExtra(EXTRA_PRODUCT_UPC, upc)
              .putExtra(EXTRA_FROM_WEEKLY_COLLECTION, true)
              .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
              .putExtra(EXTRA_SHOW_ADD_TO_CART, false)
              .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
              .putExtra(EXTRA_SHOW_ADD_TO_COLLECTION, true)
              .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
              .putExtra(EXTRA_MODALITY_TYPE, modalityType)
              .putExtra(EXTRA_DIV_NUMBER, divNumber)
              .putExtra(EXTRA_STORE_NUMBER, storeNumber)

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
        fun launchForProduct(
            context: Context,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            productViewScenario: ProductViewScenario?
        ) {
            val searchId = productAnalytic?.productSearchId

            var searchInfo: SearchInfo? = null
            // Search context is created only when the analytic carries a search term. A missing
            // search type defaults to DEEP_SEARCH, and the search id may be null.
            productAnalytic?.searchTerm?.let {
                searchInfo = SearchInfo(searchId,
                        it,
                        productAnalytic.searchType ?: SearchType.DEEP_SEARCH,
                        null)
            }
            val intent = buildIntentForProduct(context, upc, searchInfo,
                        productViewScenario, productAnalytic)

            if (context is Activity) {
                startActivityWithAnimation(context, intent)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Despite its name, this overload only builds and returns the intent, including the
         * adapter position and temporary-store extras; the caller must start it.
         */
        @JvmStatic
        fun launchForProduct(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            adapterPosition: Int,
            searchInfo: SearchInfo?,
            orderId: String?,
            divNumber: String?,
            storeNumber: String?,
            modalityType: ModalityType?
        ): Intent {
            return Intent(activity, ProductDetailFragmentActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_PRODUCT_UPC, upc)
                .putExtra(EXTRA_ADAPTER_POSITION, adapterPosition)
                .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
                .putExtra(EXTRA_SEARCH_INFO, searchInfo)
                .putExtra(EXTRA_DIV_NUMBER, divNumber)
                .putExtra(EXTRA_STORE_NUMBER, storeNumber)
                .putExtra(EXTRA_MODALITY_TYPE, modalityType)
        }

        /**
         * In-store browsing: add-to-cart off and add-to-list on. No search info is attached.
         */
        fun launchForProductInStoreFlow(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            productViewScenario: ProductViewScenario?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_SCENARIO_ANALYTICS, productViewScenario)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, false)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * Opens a product against a given store and modality, for example from a recipe. The
         * fragment applies that store only if all three of divNumber, storeNumber and modalityType
         * are non-null.
         */
        @JvmStatic
        fun launchForProductTempStore(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            modalityType: ModalityType?,
            divNumber: String?,
            storeNumber: String?,
            isRecipeFlow: Boolean,
            recipeInfo: RecipeInfo?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
                    .putExtra(EXTRA_FROM_RECIPE_FLOW, isRecipeFlow)
                    .putExtra(EXTRA_RECIPE_INFO, recipeInfo)
                    .putExtra(EXTRA_MODALITY_TYPE, modalityType)
                    .putExtra(EXTRA_DIV_NUMBER, divNumber)
                    .putExtra(EXTRA_STORE_NUMBER, storeNumber)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * With no UPC extra, onCreate builds the customer-defined variant from these three
         * strings. Only add-to-list is offered.
         */
        fun launchForCustomerDefined(activity: Activity, itemName: String, category: String, categoryId: String, productAnalytic: ProductAnalytic?) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_NAME, itemName)
                    .putExtra(EXTRA_PRODUCT_CATEGORY, category)
                    .putExtra(EXTRA_PRODUCT_CATEGORY_ID, categoryId)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, false)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * Cart-only actions, the product search id and a disabled drawer are passed through;
         * add-to-list is off.
         */
        @JvmStatic
        fun launchForProductCartOnlyActions(
            activity: Activity,
            upc: String?,
            productAnalytic: ProductAnalytic?,
            productSearchId: String?,
            fulfillmentType: FulfillmentType?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_CART_ONLY_ACTIONS, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, false)
                    .putExtra(EXTRA_PRODUCT_SEARCH_ID, productSearchId)
                    .putExtra(EXTRA_DISABLE_DRAWER_EXPANSION, true)
                    .putExtra(EXTRA_PRODUCT_FULFILLMENT, fulfillmentType)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * The product of a cart row, with adding to the cart and to a list offered.
         */
        @JvmStatic
        fun launchFromCartFlow(activity: Activity, upc: String?, productAnalytic: ProductAnalytic?) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_FROM_CART_FLOW, true)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * The fulfillment arrives as a name and is turned into a FulfillmentType here. A null name
         * stores a null extra, which the activity then skips. The created date and item id reach
         * the fragment only if they are non-blank.
         */
        fun launchFromCartFlowForNonPrimaryModality(
            activity: Activity,
            upc: String?,
            itemFulfillment: String?,
            productAnalytic: ProductAnalytic?,
            createdDate: String?,
            itemId: String?,
            modalityType: ModalityType?,
            divNumber: String?,
            storeNumber: String?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_FROM_CART_FLOW, true)
                    .putExtra(EXTRA_PRODUCT_FULFILLMENT, itemFulfillment?.let { FulfillmentType.byName(it) })
                    .putExtra(EXTRA_CREATED_DATE, createdDate)
                    .putExtra(EXTRA_ITEM_ID, itemId)
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
                    .putExtra(EXTRA_MODALITY_TYPE, modalityType)
                    .putExtra(EXTRA_DIV_NUMBER, divNumber)
                    .putExtra(EXTRA_STORE_NUMBER, storeNumber)
            startActivityWithAnimation(activity, intent)
        }

        /**
         * Checkout view: aisle information hidden, drawer expansion disabled, and both the
         * checkout and cart flow flags set.
         */
        fun launchFromCheckoutFlow(
            activity: Activity,
            upc: String?,
            itemFulfillment: String?,
            productAnalytic: ProductAnalytic?
        ) {
            val intent = Intent(activity, ProductDetailFragmentActivity::class.java)
                    .putExtra(EXTRA_SHOW_AISLE_INFORMATION, false)
                    .putExtra(EXTRA_FROM_CHECKOUT_FLOW, true)
                    .putExtra(EXTRA_PRODUCT_UPC, upc)
                    .putExtra(EXTRA_FROM_CART_FLOW, true)
                    .putExtra(EXTRA_DISABLE_DRAWER_EXPANSION, true)
                    .putExtra(EXTRA_PRODUCT_FULFILLMENT, itemFulfillment?.let { FulfillmentType.byName(it) })
                    .putExtra(EXTRA_CART_ANALYTIC, productAnalytic)
                    .putExtra(EXTRA_SHOW_ADD_TO_CART, true)
                    .putExtra(EXTRA_SHOW_ADD_TO_LIST, true)
            startActivityWithAnimation(activity, intent)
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
