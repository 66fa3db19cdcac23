/*
 * Shows an acknowledgement screen that hosts a fragment built from the unavailable products,
 * weighted items and added-to-cart count carried in the intent made by buildIntent. onCreate
 * injects and attaches the presenter, reads the extras, then sets up the toolbar, the fragment and
 * the bottom bar in that order. The view-cart button opens the cart and finishes this activity.
 * The OK button hands off to the presenter, which can call closeAcknowledgement to leave the same
 * way as back.
 */
package com.taltelin.mobile.purchasehistory.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Button
import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.ui.cart.CartActivity
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider
import com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases.AddAllToCartAcknowledgementFragment
import javax.inject.Inject

/** Activity is responsible for showing all the unavailable products acknowledgement fragment. */
class AddAllToCartAcknowledgementActivity : AbstractFragmentActivity(),
    AddAllToCartAcknowledgementContract.View {
    /**
     * Set only by the inject call in onCreate; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: AddAllToCartAcknowledgementContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_all_to_cart_acknowledgement)
        // Must run before attachView, since the presenter is unset until injection.
        PurchaseHistoryComponentProvider.getComponent().inject(this)
        presenter.attachView(this)
        // Keys match those written by buildIntent, so this activity is meant to be launched
        // through that factory.
        val unavailableProducts =
            intent.getParcelableArrayListExtra<ProductViewModel>(EXTRA_UNAVAILABLE_ITEMS)
        val weightedItems =
            intent.getParcelableArrayListExtra<ProductViewModel>(EXTRA_WEIGHTED_ITEMS)
        // Falls back to 0 when the extra is absent.
        val addedToCartItemsCount = intent.getIntExtra(EXTRA_ADDED_TO_CART_ITEM_COUNT, 0)
        setUpActionBar()
        loadAddAllToCartAcknowledgeFragment(
            unavailableProducts, weightedItems, addedToCartItemsCount)
        setUpBottomBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by the presenter when the user dismisses the screen.
     */
    override fun closeAcknowledgement() {
        onBackPressed()
    }

    private fun setUpBottomBar() {
        val viewCartButton = findViewById<Button>(R.id.view_cart_button)
        viewCartButton.setOnClickListener { loadCart() }
        val okButton = findViewById<Button>(R.id.okay_got_it_button)
        okButton.setOnClickListener { presenter.onOkGotItClick() }
    }

    private fun loadCart() {
        val cartIntent = CartActivity.buildIntent(
            this,
            "app:mypurchases:unavailable-items",
            "unavailable items"
        )
        startActivity(cartIntent)
        // Finishing here means back from the cart does not return to this acknowledgement.
        finish()
    }

    private fun setUpActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // Guarded because supportActionBar can be null.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun loadAddAllToCartAcknowledgeFragment(
        unavailableProducts: List<ProductViewModel>,
        weightedItems: List<ProductViewModel>,
        addedToCartItemsCount: Int
    ) {
        // Reuses a fragment already registered under FRAGMENT_TAG, such as one the fragment
        // manager restored after recreation, so its state is kept; a new one is built from the
        // extras only when none is found.
        val fragment = FragmentHelper
            .getFragmentByTag(this, FRAGMENT_TAG) as? AddAllToCartAcknowledgementFragment
            ?: AddAllToCartAcknowledgementFragment.buildFragment(
                unavailableProducts,
                weightedItems,
                addedToCartItemsCount
            )
        FragmentHelper.replaceFragmentInActivity(this, fragment, FRAGMENT_TAG)
    }

    companion object {
        private const val FRAGMENT_TAG = "AddAllToCartAcknowledgeFragment"
        private const val EXTRA_UNAVAILABLE_ITEMS = "unavailableProducts"
        private const val EXTRA_WEIGHTED_ITEMS = "weightedItems"
        private const val EXTRA_ADDED_TO_CART_ITEM_COUNT = "addedToCartItemCount"

        fun buildIntent(
            context: Context,
            unavailableItems: List<ProductViewModel>,
            weightedItems: List<ProductViewModel>,
            addedToCartItemsCount: Int
        ): Intent {
            val intent = Intent(context, AddAllToCartAcknowledgementActivity::class.java)
            // Lists are copied into ArrayList because Intent only accepts parcelable lists as
            // ArrayList.
            intent.putParcelableArrayListExtra(
                EXTRA_UNAVAILABLE_ITEMS, ArrayList(unavailableItems)
            )
            intent.putParcelableArrayListExtra(EXTRA_WEIGHTED_ITEMS, ArrayList(weightedItems))
            intent.putExtra(EXTRA_ADDED_TO_CART_ITEM_COUNT, addedToCartItemsCount)
            return intent
        }
    }
}
