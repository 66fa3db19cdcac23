/*
 * Shows the secondary products of one recipe ingredient in a vertical list, and routes list
 * actions to product details, cart additions and coupon analytics. The ingredient arrives in the
 * argument bundle from newInstance. It is restored from saved state ahead of the arguments and
 * written back under the same key in onSaveInstanceState. onCreateView must run before
 * onActivityCreated, because the adapter is filled from the ingredient and attached to the binding
 * inflated there. Injection in onCreate supplies productManager and cartHelper, which the adapter
 * callbacks use for additions and basket ids.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.CartItemBuilder
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.databinding.RecipesFragmentBrowseAlternativesBinding
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.ProductAdapterHost
import com.taltelin.mobile.recipes.ui.adapters.RecipesBrowseAlternativesAdapter
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent

import javax.inject.Inject

/**
 * Fragment for displaying alternative products.
 */
class RecipeBrowseAlternativesFragment : AbstractFragment(), ProductAdapterHost {

    @Inject
    lateinit var productManager: ProductManager

    @Inject
    lateinit var cartHelper: CartHelper

    private lateinit var binding: RecipesFragmentBrowseAlternativesBinding
    private lateinit var adapter: RecipesBrowseAlternativesAdapter
    /**
     * The empty default gives the binding and the adapter a model even when neither saved state
     * nor arguments are present.
     */
    private var ingredient: RecipeIngredientProducts = RecipeIngredientProducts()

    companion object {

        // The same key is used for the argument bundle and for saved state, so either source can
        // restore the ingredient.
        private const val BUNDLE_EXTRA_ITEMS = "ingredient-products"

        /**
         * Static constructor including any parameters as needed.
         *
         * @param products the products
         *
         * @return returns the fragment instance.
         */
        fun newInstance(
            products: RecipeIngredientProducts
        ) = RecipeBrowseAlternativesFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_EXTRA_ITEMS, products)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any adapter callback reaches the lateinit fields, or
        // reading them throws UninitializedPropertyAccessException.
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.recipes_fragment_browse_alternatives, container, false)

        // Saved state wins over arguments, so a recreated fragment shows the last saved
        // ingredient. Each cast fails if the key holds no RecipeIngredientProducts.
        when {
            savedInstanceState != null ->
                ingredient = savedInstanceState.getParcelable(BUNDLE_EXTRA_ITEMS) as RecipeIngredientProducts
            arguments != null ->
                ingredient = arguments?.getParcelable(BUNDLE_EXTRA_ITEMS) as RecipeIngredientProducts
        }

        binding.model = ingredient

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_EXTRA_ITEMS, ingredient)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing this fragment as ProductAdapterHost sends item taps back to showItemDetails,
        // actionButtonClicked and onCouponAnalyticsAction. The items are added before the adapter
        // is attached.
        adapter = RecipesBrowseAlternativesAdapter(this, taltelinContext)
        adapter.addAll(ingredient.secondaryProducts)
        binding.recipeBrowseAlternativesRecyclerView
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recipeBrowseAlternativesRecyclerView.adapter = adapter
        // Fixed size tells RecyclerView that adapter changes never resize the list itself, so it
        // can skip a full relayout.
        binding.recipeBrowseAlternativesRecyclerView.setHasFixedSize(true)
    }

    /**
     * Tags the details visit as a yellow tag item on the shop-ingredients page for the fulfillable
     * basket. It then opens details for the item's UPC in the current shopping context.
     */
    override fun showItemDetails(item: CartProduct, position: Int) {
        val cartItem = CartItemBuilder.buildFromCartProduct(item)

        val analyticsForYellowTagRow = ProductAnalytic
            .Builder()
            .withItemPosition(position)
            .withFeatureName(analyticsFeatureName)
            .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
            .withBasketType(BasketType.FULFILLABLE)
            .withItemSource(ItemSource.YellowTag.toString())
            .withPageName("app:recipes:shop-ingredients")
            .build()

        val storeManagerComponent =
            taltelinContext.getComponent(StoreManagerComponent::class.java)

        ProductDetailFragmentActivity.launchForProductTempStore(
            requireActivity(),
            cartItem.upc,
            analyticsForYellowTagRow,
            storeManagerComponent.currentShoppingContext
        )
    }

    /**
     * Adds the product with analytics that mark it as coming from recipes at this list position.
     */
    override fun actionButtonClicked(item: CartProduct, position: Int, itemAction: ProductManager.ItemAction) {
        val analytic: ProductAnalytic = createProductAnalytic(position)

        productManager.addProduct(item, analytic, itemAction)
    }

    override fun getAnalyticsFeatureName(): String = "recipes"

    /**
     * Expects the product to be an EnrichedProduct, and reports the event for the
     * browse-alternatives page.
     */
    override fun onCouponAnalyticsAction(cartProduct: CartProduct, position: Int, action: CouponAnalyticAction):
        CouponAnalytics =
        action.sendAnalyticEvent(position, analyticsFeatureName,
            cartProduct as EnrichedProduct, createProductAnalytic(position), "app:recipes:browse-alternatives",
            taltelinContext)

    /**
     * Shared by cart additions and coupon events. It differs from the yellow tag analytics in its
     * Recipes source, its browse-alternatives page and its fromHomePage flag.
     */
    private fun createProductAnalytic(position: Int) = ProductAnalytic.Builder()
        .withItemPosition(position)
        .withFeatureName(analyticsFeatureName)
        .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
        .withBasketType(BasketType.FULFILLABLE)
        .withItemSource(ItemSource.Recipes.toString())
        .withPageName("app:recipes:browse-alternatives")
        .withFromHomePage(true)
        .build()
}
