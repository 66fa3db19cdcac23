/*
 * Shows the products a store offers for a recipe's ingredients and forwards the user's actions on
 * those products. The recipe comes in through the arguments bundle and is kept in saved state
 * under one key. onCreateView posts a ShopRecipe request to a view model scoped to the activity,
 * and onActivityCreated observes the result. The observer then switches between the loader, the
 * product list, an inline message and an error dialog, and sends analytics. Product taps, add
 * actions, coupon events and browse-alternative taps come back from the adapter through the host
 * methods, and each one builds a ProductAnalytic for the fulfillable basket.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.CartItemBuilder
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.databinding.RecipesFragmentShopIngredientsBinding
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.ProductIngredientAdapterHost
import com.taltelin.mobile.recipes.ui.adapters.RecipeShopIngredientAdapter
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts
import com.taltelin.mobile.recipes.ui.model.RecipeShopIngredientsWrapper
import com.taltelin.mobile.recipes.ui.model.ShopRecipe
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeShopIngredientsViewModel
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent
import javax.inject.Inject
import javax.inject.Named

/**
 * Shop Ingredients Fragment for Recipes.
 */
class RecipeShopIngredientsFragment : AbstractFragment(), ProductIngredientAdapterHost {

    companion object {
        /**
         * The same string is the bundle key for the recipe, the analytics page name and the source
         * label passed with coupon and browse-alternative events.
         */
        private const val RECIPE = "app:recipes:shop-ingredients"

        /**
         * Initializes Recipe Shop Ingredients Fragment with a Recipe
         */
        fun newInstance(recipe: Recipe): RecipeShopIngredientsFragment {
            // The recipe goes into the arguments so the framework can rebuild the fragment with it
            // after recreation.
            val fragment = RecipeShopIngredientsFragment()
            val bundle = Bundle()
            bundle.putParcelable(RECIPE, recipe)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This factory is lateinit, so injection in onCreate must run before the view model lookup
     * that uses it.
     */
    @Inject
    @Named("recipes-view-model-provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is fetched with the activity as scope, so it is shared with other users of
     * that scope and outlives this fragment instance.
     */
    private lateinit var viewModel: RecipeShopIngredientsViewModel

    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    @Inject
    lateinit var cartHelper: CartHelper

    @Inject
    lateinit var navigatorManager: RecipesNavigatorManager

    @Inject
    lateinit var productManager: ProductManager

    private lateinit var binding: RecipesFragmentShopIngredientsBinding
    /**
     * The recipe stays null when neither saved state nor arguments hold one; then no request is
     * posted and the binding gets a null model.
     */
    private var recipe: Recipe? = null
    private lateinit var adapter: RecipeShopIngredientAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RecipesComponentProvider.recipesComponent().inject(this)
        // Because the view model is scoped to the activity, its request and result survive
        // fragment recreation, and the restore check in onCreateView relies on that.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(RecipeShopIngredientsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recipes_fragment_shop_ingredients,
            container,
            false
        )

        // A restored fragment takes the recipe from saved state and posts a new request only when
        // the activity-scoped view model holds no earlier request.
        if (savedInstanceState != null) {
            recipe = savedInstanceState.getParcelable(RECIPE)
        } else if (arguments != null) {
            recipe = arguments?.getParcelable(RECIPE)
        }
        // On a fresh creation this is true whatever the view model holds, so every new fragment
        // posts its own request when it has a recipe and a store location.
        if (savedInstanceState == null || viewModel.recipeLiveData.value == null) {
            // The request is keyed by recipe id and the current store's division and store number.
            recipe?.let {
                val storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent::class.java)
                // With no store chosen yet there is nothing to request ingredient products for.
                val location = storeManagerComponent.currentDestinationLocation ?: return@let
                // Request the recipe's ingredient products for the current store
                viewModel.recipeLiveData.postValue(
                        ShopRecipe(
                                it.recipeId,
                                location.divisionNumber,
                                location.storeNumber
                        )
                )
            }
        }

        binding.model = recipe
        // A recipe with serves equal to 0 hides the serves text instead of showing a zero count.
        if (recipe != null && recipe?.serves == 0) {
            binding.recipeShopIngredientsServesText.visibility = View.GONE
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This writes the recipe under the same key that the restore branch in onCreateView reads.
        outState.putParcelable(RECIPE, recipe)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observed with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed.
        viewModel.recipeProductsLiveData.observe(this, fetchIngredientProductsObserver)
        // The adapter gets this fragment as its host, so its callbacks land in the overrides
        // below.
        adapter = RecipeShopIngredientAdapter(this, taltelinContext)
        binding.recipeShopIngredientsRecyclerView.adapter = adapter
        // This tells the RecyclerView that adapter changes do not alter its own size.
        binding.recipeShopIngredientsRecyclerView.setHasFixedSize(true)
    }

    override fun getAnalyticsFeatureName(): String? {
        return "recipes"
    }

    /**
     * A null response, or any status other than the three strings matched below, leaves the screen
     * as it is.
     */
    private val fetchIngredientProductsObserver = object : Observer<RecipeShopIngredientsWrapper> {
        override fun onChanged(response: RecipeShopIngredientsWrapper?) {
            if (response != null) {
                when (response.status) {
                    "SUCCESS" -> {
                        showLoader(false)
                        showConnectionView(false)
                        // The list is shown only when at least one ingredient matched a product;
                        // otherwise it is hidden.
                        adapter.addAll(response.recipeProducts)
                        binding.recipesProgressBar.visibility = View.GONE
                        binding.recipeShopIngredientsRecyclerView.visibility = if (response.recipeProducts.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // The first argument counts ingredients with no product; for example, 8
                        // ingredients with 5 matched products reports 3.
                        recipe?.let {
                            recipesAnalyticsManager.sendEnterShopIngredients(
                                    it.ingredients.size - response.recipeProducts.size,
                                    response.recipeId,
                                    it.headline,
                                    "app:recipes:details"
                            )
                        }
                    }
                    "LOADING" -> {
                        showLoader(true)
                    }
                    "ERROR" -> {
                        showLoader(false)
                        recipe?.let {
                            // On error no products are known, so every ingredient is reported as
                            // unmatched.
                            recipesAnalyticsManager.sendEnterShopIngredients(
                                    it.ingredients.size,
                                    response.recipeId,
                                    it.headline,
                                    "app:recipes:details"
                            )
                        }
                        // Error code 675 puts the message in the inline text view in place of the
                        // content; any other code shows it in a dialog with an OK button.
                        if (response.errorCode == 675) {
                            // showConnectionView clears the text, so the message has to be set
                            // after this call.
                            showConnectionView(true)
                            binding.emptyShopIngredientsText.text = resources.getString(response.messageId)
                        } else {
                            AlertDialogFragment.alertDialogFragment(
                                    resources.getString(R.string.common_ok),
                                    resources.getString(response.messageId)
                            )
                                    .build()
                                    .show(fragmentManager, AlertDialogFragment::class.simpleName)
                        }
                    }
                }
            }
        }
    }

    /**
     * The empty-state text and the scroll container are never visible at the same time; the text
     * is cleared every time the state changes.
     */
    private fun showConnectionView(value: Boolean) {
        binding.emptyShopIngredientsText.visibility = if (value) View.VISIBLE else View.GONE
        binding.nsvRecipeShopIngredientsContainer.visibility = if (value) View.GONE else View.VISIBLE
        binding.emptyShopIngredientsText.text = ""
    }

    private fun showLoader(visible: Boolean) {
        binding.recipesProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The cart product is turned into a cart item only to get its UPC. The detail screen then
     * opens for the current shopping context of the store.
     */
    override fun showItemDetails(item: CartProduct, position: Int) {
        val cartItem = CartItemBuilder.buildFromCartProduct(item)
        val analytic = createProductAnalytic(position)

        ProductDetailFragmentActivity.launchForProductTempStore(
            requireActivity(),
            cartItem.upc,
            analytic,
            taltelinContext.getComponent(StoreManagerComponent::class.java).currentShoppingContext
        )
    }

    override fun actionButtonClicked(item: CartProduct, position: Int, itemAction: ProductManager.ItemAction) {
        val analytic = createProductAnalytic(position)

        // The item is handed to the product manager as a Product, together with an analytic for
        // its list position and the chosen action.
        productManager.addProduct(item as Product?, analytic, itemAction)
    }

    /**
     * This returns whatever the action's own sendAnalyticEvent produces, given the position,
     * feature name, enriched product and page key.
     */
    override fun onCouponAnalyticsAction(
        cartProduct: CartProduct,
        position: Int,
        action: CouponAnalyticAction
    ): CouponAnalytics = action.sendAnalyticEvent(
            position,
            analyticsFeatureName,
            cartProduct as EnrichedProduct,
            createProductAnalytic(position),
            RECIPE,
            taltelinContext
    )

    /**
     * The analytics event is sent before navigation starts, with the same key passed as the
     * source.
     */
    override fun browseAlternativesClicked(shopIngredient: RecipeIngredientProducts, position: Int) {
        recipesAnalyticsManager.sendIngredientBrowseAlternatives(position, RECIPE)
        navigatorManager.navigateToBrowseAlternatives(requireActivity(), shopIngredient)
    }

    /**
     * Every analytic built here uses the fulfillable basket id and type, the Recipes item source,
     * this screen's key as page name and the from-home-page flag; only the position differs
     * between calls.
     */
    private fun createProductAnalytic(position: Int): ProductAnalytic =
            ProductAnalytic.Builder()
                    .withItemPosition(position)
                    .withFeatureName(analyticsFeatureName)
                    .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
                    .withBasketType(BasketType.FULFILLABLE)
                    .withItemSource(ItemSource.Recipes.toString())
                    .withPageName(RECIPE)
                    .withFromHomePage(true)
                    .build()
}
