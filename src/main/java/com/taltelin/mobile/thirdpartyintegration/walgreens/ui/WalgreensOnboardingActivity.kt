/*
 * Hosts the Walgreens onboarding flow. The companion's newInstance maps the "cid", "customerId"
 * and "storeId" parameters to intent extras. onCreate inflates the layout, shows a toolbar without
 * home or up buttons and gets the WalgreensViewModel from the injected factory. On first launch
 * only, it copies the extras into the view model and shows the welcome fragment. The factory must
 * be injected before the ViewModelProviders call, or the lateinit access throws.
 */
package com.taltelin.mobile.thirdpartyintegration.walgreens.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.Toolbar
import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel.WalgreensViewModel
import com.taltelin.mobile.ui.R
import javax.inject.Inject

/**
 * <p>
 * Main Activity for the Walgreens onboarding flow.
 * </p>
 */
class WalgreensOnboardingActivity : AbstractFragmentActivity() {

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: WalgreensViewModel

  private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.run {
      setHomeButtonEnabled(false)
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowHomeEnabled(false)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.taltelin.mobile.R.layout.activity_walgreens_welcome)

    setupToolbar()
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(WalgreensViewModel::class.java)

    // On recreation the view model keeps its ids and the fragment manager restores the fragment,
    // so both steps run only on a fresh start.
    if (savedInstanceState == null) {
      updateViewModel()
      addFragment()
    }
  }

  private fun updateViewModel() {
    // A missing extra yields null, so any of these ids can be null.
    viewModel.storeId = intent.getStringExtra(EXTRA_STORE_ID)
    viewModel.campaignId = intent.getStringExtra(EXTRA_CAMPAIGN_ID)
    viewModel.customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID)
  }

  private fun addFragment() {
    // Replace leaves a single fragment in content_container, and the tag lets it be looked up
    // later.
    supportFragmentManager.beginTransaction()
        .replace(
            com.taltelin.mobile.R.id.content_container,
            WalgreensWelcomeFragment.newInstance(),
            "WalgreensWelcomeFragmentTag"
        )
        .commit()
  }

  companion object {

    /**
     * These are the parameter names read from parameterValues; the EXTRA_ constants are the intent
     * keys that onCreate reads back.
     */
    const val CAMPAIGN_PARAM = "cid"
    const val CUSTOMER_PARAM = "customerId"
    const val STORE_PARAM = "storeId"

    const val EXTRA_CAMPAIGN_ID = "EXTRA_CAMPAIGN_ID"
    const val EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID"
    const val EXTRA_STORE_ID = "EXTRA_STORE_ID"

    /**
     * Creates the intent to start this activity.
     *
     * @param context - Application [Context].
     * @param identifier - deep link identifier.
     * @param parameterValues - deep link parameter values.
     * @param sourceIntent - The originating intent.
     * @return Walgreens onboarding [Intent].
     */
    fun newInstance(
      context: Context,
      identifier: String,
      parameterValues: Map<String, String>,
      sourceIntent: Intent
    ): Intent {
      val intent = Intent(context, WalgreensOnboardingActivity::class.java)
      // A key absent from the map stores a null extra. For example, a map with only "cid" gives
      // null customer and store extras.
      intent.putExtra(EXTRA_CAMPAIGN_ID, parameterValues[CAMPAIGN_PARAM])
      intent.putExtra(EXTRA_CUSTOMER_ID, parameterValues[CUSTOMER_PARAM])
      intent.putExtra(EXTRA_STORE_ID, parameterValues[STORE_PARAM])
      return intent
    }
  }
}
