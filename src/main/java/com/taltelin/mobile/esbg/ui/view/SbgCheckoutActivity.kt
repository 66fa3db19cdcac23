/*
 * Hosts the scan-bag-go checkout flow, swapping between the bag items, checkout and payment
 * confirmation fragments as SbgCheckoutViewModel's checkout state changes. The ViewModel owns
 * navigation: back and the toolbar home button both ask it to revert one step, and the activity
 * finishes only when the state becomes Exit.
 */
package com.taltelin.mobile.esbg.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.ActivitySbgCheckoutScreenBinding
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.databinding.ToolbarCommonBinding
import javax.inject.Inject

class SbgCheckoutActivity() : ViewBindingActivity<ActivitySbgCheckoutScreenBinding>(ActivitySbgCheckoutScreenBinding::inflate) {

    companion object {
        /**
         * Lets callers write SbgCheckoutActivity(context) to get a launch Intent rather than an
         * instance.
         */
        operator fun invoke(context: Context) = Intent(context, SbgCheckoutActivity::class.java)
    }

    @Inject
    lateinit var inStoreComponentUtils: InStoreComponentUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so each fragment is created once per activity instance and reused whenever its state
     * comes back.
     */
    val itemsFragment: SbgBagCheckoutFragment by lazy {
        SbgBagCheckoutFragment()
    }

    val checkoutFragment: SbgCheckoutFragment by lazy {
        SbgCheckoutFragment()
    }

    val receiptFragment: SbgPaymentConfirmFragment by lazy {
        SbgPaymentConfirmFragment()
    }

    private val toolbarBinding by lazy {
        ToolbarCommonBinding.bind(binding.root)
    }

    /**
     * The factory is read only on first access, so injection must finish before this property is
     * touched.
     */
    val sbgCheckoutViewModel: SbgCheckoutViewModel by viewModels { viewModelFactory }

    /**
     * When a fragment with the tag already exists, whether added or held on the back stack, the
     * call pops instead of adding, unless that fragment is already the one in the container.
     * Example: Items is shown, then Checkout pushes an entry; when
     * Items arrives again, its fragment is found on the back stack and the pop restores it.
     */
    fun setUpFragment(fragment: Fragment, tag: String, addToBackstack: Boolean) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val tx = supportFragmentManager.beginTransaction()
                .replace(R.id.sbg_content_container, fragment, tag)
            if (addToBackstack) {
                tx.addToBackStack(tag)
            }
            tx.commit()
        } else if (supportFragmentManager.findFragmentById(R.id.sbg_content_container)?.tag != tag) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks scan-bag-go as active before any checkout screen is shown.
        inStoreComponentUtils.isSbgActive = true
        setUpActionbar()
        // Shows the screen that matches the current checkout step
        sbgCheckoutViewModel.checkoutStateLiveData
            .observe(this) { checkoutState ->
                when (checkoutState) {
                    is SbgCheckoutViewModel.CheckoutState.Items ->
                        setUpFragment(itemsFragment, SbgBagCheckoutFragment::class.java.simpleName, false)
                    is SbgCheckoutViewModel.CheckoutState.Checkout ->
                        setUpFragment(checkoutFragment, SbgCheckoutFragment::class.java.simpleName, true)
                    is SbgCheckoutViewModel.CheckoutState.Receipt ->
                        setUpFragment(receiptFragment, SbgPaymentConfirmFragment::class.java.simpleName, false)
                    is SbgCheckoutViewModel.CheckoutState.Exit -> finish()
                }
            }
    }

    private fun setUpActionbar() {
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> return false
        }
        return true
    }

    /**
     * Does not call super, so the system back action never finishes the activity directly; only an
     * Exit state does.
     */
    override fun onBackPressed() {
        sbgCheckoutViewModel.revertOneViewState()
    }
}
