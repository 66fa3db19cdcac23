package com.taltelin.mobile.loading

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.BootstrapResult
import com.taltelin.mobile.bootstrap.BootstrapServiceRepository
import com.taltelin.mobile.cache.BootstrapFeatureCache
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.home.logout.SignOutManager
import com.taltelin.mobile.krogerabacus.AbacusClient
import com.taltelin.mobile.ui.BaseActivity
import com.taltelin.mobile.util.BootstrapNotifier
import javax.inject.Inject

/**
 * The entry screen: shows the banner's launch logo while it fetches the bootstrap features, then
 * goes on to home. When the features can't be had it says so and offers to try again.
 */
class LoadingActivity : BaseActivity(R.layout.activity_loading) {

    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var taltelinContext: TaltelinContext

    @Inject
    lateinit var bootstrapNotifier: BootstrapNotifier

    @Inject
    lateinit var banner: TaltelinBanner

    @Inject
    lateinit var ccpaUtil: CCPAUtil

    @Inject
    lateinit var bootstrapRepository: BootstrapServiceRepository

    @Inject
    lateinit var signOutManager: SignOutManager

    @Inject
    lateinit var preferencesManager: TaltelinPreferencesManager

    @Inject
    lateinit var abacusClient: AbacusClient

    private lateinit var viewModel: LoadingActivityViewModel
    private lateinit var progress: ProgressBar
    private lateinit var errorMessage: TextView
    private lateinit var retryButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.loading_logo).setImageResource(banner.logoLaunchResourceId)
        progress = findViewById(R.id.loading_progress)
        errorMessage = findViewById(R.id.loading_error_message)
        retryButton = findViewById(R.id.loading_retry_button)
        retryButton.setOnClickListener { startBootstrap() }

        viewModel = ViewModelProvider(this, viewModelFactory).get(LoadingActivityViewModel::class.java)
        viewModel.resetOcadoFlowCompleteFlag()
        viewModel.getResponse().observe(this, Observer { onBootstrapResult(it) })
        startBootstrap()
    }

    private fun startBootstrap() {
        progress.visibility = View.VISIBLE
        errorMessage.visibility = View.GONE
        retryButton.visibility = View.GONE
        viewModel.startBootstrap(BootstrapFeatureCache.getInstance())
    }

    private fun onBootstrapResult(result: BootstrapResult) {
        when (result) {
            is BootstrapResult.Success -> {
                bootstrapNotifier.notifyBootstrapRefreshed(BootstrapNotifier.STATUS.SUCCESS)
                viewModel.syncModalities()
                if (viewModel.isAuthenticated()) {
                    viewModel.getCustomerProfile()
                }
                viewModel.activateSearchPopularityExperiment()
                startActivity(HomeActivity.buildHomeActivityIntent(this))
                finish()
            }
            is BootstrapResult.Failure -> {
                bootstrapNotifier.notifyBootstrapRefreshed(BootstrapNotifier.STATUS.FAILURE)
                progress.visibility = View.GONE
                errorMessage.text = result.message ?: getString(R.string.loading_error)
                errorMessage.visibility = View.VISIBLE
                retryButton.visibility = View.VISIBLE
            }
        }
    }
}
