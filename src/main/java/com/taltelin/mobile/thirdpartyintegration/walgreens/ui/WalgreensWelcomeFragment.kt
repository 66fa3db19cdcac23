/*
 * Shows a welcome screen with a store card and two buttons whose labels depend on sign-in state.
 * Injection runs first, then an activity-scoped WalgreensViewModel is obtained and observed; its
 * LiveData streams drive the store details, button labels, store visibility and one-shot
 * navigation. Clicks are forwarded to the view model or start navigation directly, and each resume
 * asks the view model to re-check authentication. Both the shopping and explore paths open the
 * home screen and finish the hosting activity.
 */
package com.taltelin.mobile.thirdpartyintegration.walgreens.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectionActivity
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.store.utils.AddressUtils
import com.taltelin.mobile.store.utils.HoursUtils
import com.taltelin.mobile.thirdpartyintegration.walgreens.di.WalgreensComponentProvider
import com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel.WalgreensViewModel
import com.taltelin.mobile.user.LoginToApplicationActivity
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmStatic

class WalgreensWelcomeFragment : AbstractFragment() {

    companion object {
        const val FRAGMENT_TAG = "WalgreensWelcomeFragmentTag"

        private const val START_SHOPPING_NOW = "start shopping now"
        private const val EXPLORE_OUR_APP = "explore our app"
        private const val CHANGE = "change"
        /**
         * Request code for the store picker; onActivityResult matches on this same value.
         */
        const val PICK_NEW_STORE_CODE = 100

        @JvmStatic
        fun newInstance(): WalgreensWelcomeFragment {
            return WalgreensWelcomeFragment()
        }
    }

    @Inject
    @field:Named("walgreens-view-model-provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: WalgreensViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before the factory is used on the next line, or the lateinit field
        // would throw on access.
        WalgreensComponentProvider.component.inject(this)
        // Scoped to the activity rather than the fragment, so other fragments in the same activity
        // get the same view model instance and state.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(WalgreensViewModel::class.java)
        super.onCreate(savedInstanceState)
        observeItAll()
    }

    override fun getPageViewContextData(): Map<String, Any> {
        // When customerId is non-null the page-view data is a single "violetid" entry; otherwise
        // the parent's map is used unchanged.
        return viewModel.customerId?.let { mutableMapOf<String, Any>("violetid" to it) }
                ?: super.getPageViewContextData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_walgreens_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.action_button).setOnClickListener { actionButtonClicked() }
        view.findViewById<Button>(R.id.explore_button).setOnClickListener { explore() }
        view.findViewById<Button>(R.id.change_store_button).setOnClickListener { changeStore() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from the login screen, so the button labels
        // and next step reflect the current sign-in state.
        viewModel.checkAuthentication()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled result from the store picker triggers onStoreChanged; other result
        // codes are ignored.
        if (requestCode == PICK_NEW_STORE_CODE && resultCode == Activity.RESULT_CANCELED) {
            viewModel.onStoreChanged()
        }
    }

    private fun observeItAll() {
        // Observers are tied to the fragment lifecycle and their handlers read view!!, so they act
        // on the inflated layout.
        viewModel.storeLiveData.observe(this, Observer { it?.let { store -> updateStoreDetails(store) } })
        // A null authentication value is treated as signed out.
        viewModel.authenticatedLiveData.observe(this, Observer { auth -> handleAuth(auth == true) })
        viewModel.nextStepSingleLiveEvent.observe(this, Observer { it?.let { state -> handleNextStep(state) } })
        // A null visibility value hides the store container.
        viewModel.shouldShowStoreLiveEvent.observe(this, Observer { visible -> updateStoreVisibility(visible == true) })
    }

    private fun handleAuth(authenticated: Boolean) {
        handleButtons(authenticated)
    }

    private fun handleButtons(authenticated: Boolean) {
        // Signed in: "start shopping now" and "no thanks" labels; signed out: the unauthenticated
        // prompt and the explore label.
        view!!.findViewById<Button>(R.id.action_button).text =
                getString(if (authenticated) R.string.common_start_shopping_now else R.string.unauthenticated_button)
        view!!.findViewById<Button>(R.id.explore_button).text =
                getString(if (authenticated) R.string.no_thanks_continue_shopping else R.string.explore_taltelin)
    }

    private fun updateStoreVisibility(visible: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.store_container).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun actionButtonClicked() {
        viewModel.actionButtonClicked()
    }

    private fun handleNextStep(state: WalgreensViewModel.WalgreensState) {
        // The view model decides the step after actionButtonClicked; AUTHENTICATE opens login and
        // START_SHOPPING leaves for the home screen.
        when (state) {
            WalgreensViewModel.WalgreensState.START_SHOPPING -> startShopping()
            WalgreensViewModel.WalgreensState.AUTHENTICATE -> signIn()
            WalgreensViewModel.WalgreensState.LOADING -> showLoading(true)
        }
    }

    private fun signIn() {
        showLoading(false)
        // The breadcrumb class names the onboarding activity, and the analytics details tag this
        // screen as the login source.
        val intent = LoginToApplicationActivity.IntentBuilder.unauthenticated(taltelinContext)
            .withAnalyticsDetails("walgreens splash", analyticsPageName)
            .withBreadCrumbClass(WalgreensOnboardingActivity::class.java.name)
            .create()
        startActivity(intent)
    }

    private fun updateStoreDetails(taltelinStore: TaltelinStore) {
        view!!.findViewById<TextView>(R.id.store_vanity_name).text = taltelinStore.vanityName
        view!!.findViewById<TextView>(R.id.store_street_address_1).text = taltelinStore.address?.streetAddress
        view!!.findViewById<TextView>(R.id.store_address).text = AddressUtils.formatCityStateZip(taltelinStore.address)
        // The formatted hours are passed to getString as its argument; the result then goes
        // through String.format again with no extra arguments.
        view!!.findViewById<TextView>(R.id.store_hours).text =
                String.format(Locale.getDefault(), getString(R.string.todays_hours, HoursUtils.getTodaysHours(taltelinStore.storeHours)))
        // Here getString returns the raw pattern and String.format fills in the store phone
        // number.
        view!!.findViewById<TextView>(R.id.phoneNumber).text =
                String.format(Locale.getDefault(), getString(R.string.common_phone_number_with_colon), taltelinStore.storePhoneNumber)
        // Linkify runs after the text is set so the phone number becomes tappable.
        Linkify.addLinks(view!!.findViewById<TextView>(R.id.phoneNumber), Linkify.ALL)
    }

    private fun changeStore() {
        StartNavigateEvent(taltelinContext, CHANGE, "walgreens splash", analyticsPageName).post()
        // The result comes back to onActivityResult under PICK_NEW_STORE_CODE.
        startActivityForResult(ClickListStoreSelectionActivity.buildIntent(context, false), PICK_NEW_STORE_CODE)
    }

    private fun startShopping() {
        showLoading(false)
        StartNavigateEvent(taltelinContext, START_SHOPPING_NOW, "walgreens splash", analyticsPageName).post()
        val appContext = taltelinContext
        startActivity(HomeActivity.buildHomeActivityIntent(appContext.applicationContext))
        // Finishing the host activity means back from home does not return to this welcome screen.
        activity?.finish()
    }

    /**
     * Same navigation as startShopping but logs the explore label and skips the showLoading call.
     */
    private fun explore() {
        StartNavigateEvent(taltelinContext, EXPLORE_OUR_APP, "walgreens splash", analyticsPageName).post()
        val appContext = taltelinContext
        startActivity(HomeActivity.buildHomeActivityIntent(appContext.applicationContext))
        activity?.finish()
    }

    private fun showLoading(show: Boolean) {
    }

    override fun getAnalyticsPageName(): String {
        // Supplies analyticsPageName, which the navigation events and login analytics details
        // read.
        return "app:welcome-walgreens-customer"
    }
}
