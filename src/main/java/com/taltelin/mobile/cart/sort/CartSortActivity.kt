/*
 * Screen that lists cart sort options. onCreate injects the presenter, sets up the toolbar and the
 * list, reads an optional basket id from the intent, and attaches itself to the presenter last. A
 * tap in SortOptionsAdapter reaches onSortSelected. That call is forwarded to the presenter, which
 * saves the choice and calls navigateToCart, and the activity then finishes after a short delay.
 * onDestroy detaches from the presenter.
 */
package com.taltelin.mobile.cart.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.annotation.NonNull
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.config.CartComponentProvider
import com.taltelin.mobile.cart.domain.CartSort
import com.taltelin.mobile.cart.ui.cart.CartActivity
import com.taltelin.mobile.components.recyclerview.SimpleDividerItemDecoration

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * Displays a list of options to sort cart items
 */
class CartSortActivity :
        AbstractMenuFragmentActivity(),
        CartSortContract.View,
        SortOptionsAdapter.ItemSelectedListener {

    companion object {
        const val EXTRA_SHOPPING_BASKET_ID =
                "com.taltelin.mobile.shoppinglist.single_list.view.basketID"

        /**
         * Constructs the CartSort intent with the given basket id.
         */
        @JvmStatic
        @NonNull
        fun buildIntent(context: Context, basketId: String): Intent {
            return Intent(context, CartSortActivity::class.java)
                    .putExtra(EXTRA_SHOPPING_BASKET_ID, basketId)
        }

        /**
         * Without the extra, getBasketId returns null for the life of the screen.
         */
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            return Intent(context, CartSortActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: CartSortPresenter

    private var basketId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before presenter is first used in attachView; reading the lateinit
        // property earlier would throw UninitializedPropertyAccessException.
        CartComponentProvider
                .getComponent()
                .inject(this)

        super.onCreate(savedInstanceState)

        setupToolBar()

        hideBottomNavigation()

        val recyclerView = findViewById<RecyclerView>(R.id.shopping_list_sort_recycler)
        // LinearLayoutManager(context) lays rows out vertically by default.
        val horizontalLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = horizontalLayoutManager

        // Passing this as the listener routes row taps to onSortSelected.
        val adapter = SortOptionsAdapter(this.taltelinContext, this)
        findViewById<RecyclerView>(R.id.shopping_list_sort_recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.shopping_list_sort_recycler)
                .addItemDecoration(SimpleDividerItemDecoration(this))

        // basketId stays null when the extra is absent.
        if (intent.hasExtra(EXTRA_SHOPPING_BASKET_ID)) {
            basketId = intent.getStringExtra(EXTRA_SHOPPING_BASKET_ID)
        }

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After detaching, the presenter's safe call on view skips navigateToCart for this
        // activity.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home id is the up arrow enabled in setupToolBar, so it is handled like back and gets
        // the same slide animation.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun signOutForced() {
        super.signOutForced()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The pull-in and push-out transition is applied right after the back handling in super.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    override fun getNavigationMenuSelection(): ApplicationNavigationItem {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(
                ApplicationNavigationItem.CART
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.shopping_list_sort
    }

    override fun navigateToCart() {
        // finish runs 250 ms later on the main looper. It does not go through onBackPressed, so
        // the custom slide transition is not applied here.
        Handler(mainLooper).postDelayed({
            finish()
        }, 250)
    }

    override fun getBasketId(): String? = basketId

    override fun onSortSelected(selectedSort: CartSort) {
        presenter.onSortSelected(selectedSort)
    }

    private fun setupToolBar() {
        val applicationToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(applicationToolbar)

        val bar = supportActionBar
                ?: throw IllegalStateException("${CartActivity::class.java.name} requires an ActionBar")
        bar.setDisplayHomeAsUpEnabled(true)
        bar.title = getString(R.string.list_sort_title)

        replaceDrawerIconWithBackButton()
    }
}
