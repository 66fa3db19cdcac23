package com.taltelin.mobile.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import butterknife.ButterKnife
import butterknife.Unbinder
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.home.shopinstoremode.InStoreWidgetState
import com.taltelin.mobile.home.shopinstoremode.ShopInStoreModeViewModel
import com.taltelin.mobile.home.viewmodel.HomeActivityViewModel
import com.taltelin.mobile.modality.view.ModalityBottomSheetFragment
import com.taltelin.mobile.modality.view.ModalityCardFragment
import com.taltelin.mobile.ui.navigation.BaseNavigationActivity

/**
 * Home: the toolbar's search over home's content, with the app's drawer and bottom navigation.
 * Home's content follows the shop-in-store state: out of a store it is the modality card, which
 * opens the modality choice. The first commit's HomeFragment (a support-library fragment) is not
 * hosted here.
 * Other screens come back here through [buildHomeActivityIntent];
 * the other builders ask home to sign out, show a registration error, open the pharmacy or close
 * the app, or open it beneath the screen that a shopper leaving onboarding chose.
 */
class HomeActivity : BaseNavigationActivity(R.layout.activity_home, drawerLayoutId = R.id.drawer_layout),
    ModalityCardFragment.ModalityCardListener {

    lateinit var searchIcon: ImageView
    lateinit var permissionBackdrop: View
    lateinit var permissionPrompt: ViewGroup
    lateinit var permissionExplanation: TextView
    lateinit var permissionCard: ViewGroup
    lateinit var permissionContentContainer: ViewGroup
    lateinit var permissionActionContainer: ViewGroup
    lateinit var taltelinFab: Button

    private val viewModel: HomeActivityViewModel by viewModels { viewModelFactory }
    private val shopInStoreModeViewModel: ShopInStoreModeViewModel by viewModels { viewModelFactory }
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(EXTRA_CLOSE_APP, false)) {
            finish()
            return
        }
        unbinder = ButterKnife.bind(this)
        viewModel.signOutCompleteEvent.observe(this) { invalidateOptionsMenu() }
        shopInStoreModeViewModel.bannerLiveData.observe(this) { showHomeContent(it) }
        shopInStoreModeViewModel.startObservingForGeoFences(lifecycle)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(EXTRA_CLOSE_APP, false)) {
            finish()
            return
        }
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchSearchCategories()
        shopInStoreModeViewModel.addHomeModalityOrInStoreQuickOptions()
    }

    /**
     * Out of a store, home's content is the modality card.
     */
    private fun showHomeContent(state: InStoreWidgetState) {
        val (tag, content) = when (state) {
            InStoreWidgetState.ExitInStore -> MODALITY_CARD_TAG to { ModalityCardFragment.build(this) }
            is InStoreWidgetState.StartInStore -> return
        }
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_content, content(), tag)
                .commit()
        }
    }

    override fun onModalityCardClicked() {
        ModalityBottomSheetFragment.build(AnalyticsPageName.HomePages.Home)
            .show(supportFragmentManager, MODALITY_BOTTOM_SHEET_TAG)
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_OAUTH_SIGN_OUT, false)) {
            intent.removeExtra(EXTRA_OAUTH_SIGN_OUT)
            viewModel.signOut()
        }
        intent.getStringExtra(EXTRA_REGISTRATION_ERROR)?.let {
            intent.removeExtra(EXTRA_REGISTRATION_ERROR)
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        if (intent.getBooleanExtra(EXTRA_OPEN_PHARMACY, false)) {
            intent.removeExtra(EXTRA_OPEN_PHARMACY)
            startActivity(Intent().setClassName(this, PHARMACY_HOME_ACTIVITY))
        }
    }

    fun onSearchSelected() {
        startActivity(Intent().setClassName(this, SEARCH_ACTIVITY))
    }

    /**
     * Either button of the location permission prompt closes it; "try it" then asks Android for
     * the permission.
     */
    fun onPermissionDecisionMade(view: View) {
        permissionBackdrop.visibility = View.GONE
        permissionPrompt.visibility = View.GONE
        if (view.id == R.id.try_it) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION
            )
        }
    }

    /**
     * Opens the in-store scanner from the in-store home card.
     */
    fun setupAndStartScanning() {
        startActivity(Intent().setClassName(this, SCAN_ACTIVITY))
    }

    companion object {
        private const val REQUEST_LOCATION_PERMISSION = 1
        private const val MODALITY_CARD_TAG = "Modality Card Fragment"
        private const val MODALITY_BOTTOM_SHEET_TAG = "MODALITY_BOTTOM_SHEET_FRAGMENT_TAG"
        private const val SCAN_ACTIVITY = "com.taltelin.mobile.barcode.BarcadeBarcodeScanActivity"

        // Screens of other parts are opened by name, as the scanner is, so home opens before they do.
        private const val SEARCH_ACTIVITY = "com.taltelin.mobile.home.search.HomeSearchComponentActivity"
        private const val PHARMACY_HOME_ACTIVITY = "com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity"
        private const val EXTRA_CLOSE_APP = "com.taltelin.mobile.home.HomeActivity.CloseApp"
        private const val EXTRA_OAUTH_SIGN_OUT = "OAUTH_SIGN_OUT"
        private const val EXTRA_REGISTRATION_ERROR = "com.taltelin.mobile.home.HomeActivity.RegistrationError"
        private const val EXTRA_OPEN_PHARMACY = "com.taltelin.mobile.home.HomeActivity.OpenPharmacy"
        private const val EXTRA_ONBOARDING = "com.taltelin.mobile.home.HomeActivity.Onboarding"

        @JvmStatic
        fun buildHomeActivityIntent(context: Context): Intent =
            Intent(context, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        @JvmStatic
        fun buildPharmacyHomeActivity(context: Context): Intent =
            buildHomeActivityIntent(context).putExtra(EXTRA_OPEN_PHARMACY, true)

        @JvmStatic
        fun buildHomeActivityIntentWithRegistrationError(context: Context, message: String?): Intent =
            buildHomeActivityIntent(context).putExtra(EXTRA_REGISTRATION_ERROR, message)

        @JvmStatic
        fun buildHomeActivityWithOnboarding(context: Context, isAuthenticated: Boolean): Intent =
            buildHomeActivityIntent(context).putExtra(EXTRA_ONBOARDING, isAuthenticated)

        @JvmStatic
        fun buildCloseAppIntent(context: Context): Intent =
            buildHomeActivityIntent(context).putExtra(EXTRA_CLOSE_APP, true)

        @Suppress("UNUSED_PARAMETER")
        fun buildIntentForDeepLink(
            context: Context,
            identifier: String,
            parameterValues: Map<String, String>,
            sourceIntent: Intent
        ): Intent = buildHomeActivityIntent(context)
    }
}
