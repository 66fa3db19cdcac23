/*
 * Shows the bag's estimated total above a barcode scanner limited to Code 128, and turns a scanned
 * SCO code into a transfer that ends on the confirmation screen with the returned session id. Scan
 * events go straight to the view model, and the activity reacts only through LiveData observers.
 * startScoScanner starts or stops the scanner, and transferTOScoLiveData drives the progress
 * scrim, the next screen or an error dialog. onBoardingCommunicator relays the onboarding dialog's
 * choices. All alert dialogs share one fragment tag, which onResume checks to decide whether the
 * scanner status should be set to false again.
 */
package com.taltelin.mobile.esbg.ui.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.taltelin.barcade.Barcade
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.mobile.Content
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.databinding.ActivitySbgTransferToScoBinding
import com.taltelin.mobile.esbg.model.MaxQuantityItemException
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.scanner.common.ViewFinderView
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.dialog.AlertDialogFragment
import com.taltelin.mobile.ui.extensions.setFullScreenBackground
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import com.taltelin.mobile.util.app.ApplicationException

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This class displays bag's estimated total and uses barcode scanner to initiate transfer to SCO
 * flow. When user scans the valid SCO barcode, it displays a progress scrim to inform user
 * that they are being transferred to SCO.
 */
class SbgTransferToScoActivity :
    ViewBindingActivity<ActivitySbgTransferToScoBinding>(
        ActivitySbgTransferToScoBinding::inflate,
    ) {

    /**
     * Banner used to bannerize dialog messages.
     */
    @Inject
    internal lateinit var banner: TaltelinBanner

    /**
     * Runs after the default back handling in onBackPressed, called with true and this activity.
     */
    @Inject
    lateinit var inStoreComponentUtils: InStoreComponentUtils

    /**
     * ViewModel Factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModel to handle transfer to SCO flow.
     */
    private val sbgTransferToScoViewModel: SbgTransferToScoViewModel by viewModels { viewModelFactory }

    /**
     * One lazily created instance is reused, so the isVisible check in updateScannerOnResume looks
     * at the same dialog that showTransferToScoDialogFragment shows.
     */
    private val sbgTransferToScoOnBoardingDialogFragment: SbgTransferToScoOnBoardingDialogFragment by lazy {
        SbgTransferToScoOnBoardingDialogFragment()
    }

    /**
     * Null until setUpScanner runs in onCreate; every use goes through ?. so an earlier call does
     * nothing.
     */
    private var scanner: Scanner<Barcode>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers and the scanner exist before the view model hears that the screen was created,
        // so anything it posts from onActivityCreate has a receiver and a scanner to start or
        // stop.
        setUpObservables()
        setUpActionBar()
        setUpScanner()
        // getBooleanExtra falls back to false when the extra is absent, so an intent from
        // newInstance behaves like a non-retry launch.
        sbgTransferToScoViewModel.onActivityCreate(intent.getBooleanExtra(RETRY_SCO_TRANSFER, false))
        setUpActionable()

        setFullScreenBackground(android.R.color.transparent)
    }

    private fun setUpActionBar() {
        val actionBar = supportActionBar
        actionBar?.run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        // The layout's toolbar becomes the action bar, and its title reuses the scanner
        // instruction string so screen readers announce what to scan.
        setSupportActionBar(binding.transferToScoToolbar)
        binding.sbgToolbarTitle.contentDescription =
            getString(R.string.sbg_sco_scanner_instruction_message)
    }

    private fun setUpScanner() {
        // Only Code 128 codes are captured, and each event is passed unfiltered to
        // processScanEvent. The capture view goes into sco_scanner_container through
        // supportFragmentManager under a fixed key, and observation is bound to this activity's
        // lifecycle.
        scanner = Barcade.buildBarcodeScanner(
            context = this,
            captureConfig = Scanner.CaptureConfig(
                barcodeSymbologies = listOf(Barcode.Symbology.Code128),
                scanMode = Scanner.ScanMode.PauseOnScan,
                scanFeedback = Scanner.ScanFeedback.BeepAndVibrate,
                overlay = ViewFinderView(this).apply {
                    // Same instruction string as the toolbar's content description, shown inside
                    // the viewfinder.
                    setInstructionalText(getString(R.string.sbg_sco_scanner_instruction_message))
                    isInstructionalTextEnabled = true

                    // Radius of the viewfinder border corners.
                    borderCornerRadius = 16

                    // Draw the corners rounded.
                    isBorderCornerRounded = true
                },
                scanditKey = getString(R.string.scandit_key),
            ),
        ).attachCaptureView(
            supportFragmentManager = supportFragmentManager,
            fragmentContainerViewId = R.id.sco_scanner_container,
            tag = "BarcadeScannerFragment",
        ).observeEvents(this) { sbgTransferToScoViewModel.processScanEvent(it) }
    }

    /**
     * Set up button click listeners.
     */
    private fun setUpActionable() {
        // Routing the arrow through onBackPressed means it also triggers the inStoreComponentUtils
        // back handling.
        binding.sbgArrowBack.setSafeOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Set up [LiveData] objects to listen to and handle changes.
     */
    private fun setUpObservables() {
        // The same value fills the text and the formatted accessibility label, so a posted
        // "$12.34" is both shown and read out inside the estimated-total phrase.
        sbgTransferToScoViewModel.estimatedTotal.observe(this) {
            binding.scoEstimatedTotal.run {
                text = it
                contentDescription = getString(R.string.sbg_accessibility_estimated_total, it)
            }
        }

        sbgTransferToScoViewModel.onBoardingCommunicator.observe(this) { onBoardingCallback ->
            when (onBoardingCallback) {
                is SbgTransferToScoViewModel.ScoOnBoardingCommunicator.ReturnToBagAction -> {
                    // Choosing to return to the bag leaves this screen the same way the back arrow
                    // does.
                    onBackPressed()
                }
                is SbgTransferToScoViewModel.ScoOnBoardingCommunicator.TransferToScoAction -> {
                    // Passes true to updateScannerStatus so scanning can begin once onboarding is
                    // accepted.
                    sbgTransferToScoViewModel.updateScannerStatus(true)
                }
                is SbgTransferToScoViewModel.ScoOnBoardingCommunicator.InvalidTerminalBarcode -> {
                    // Sets the scanner status to false before the dialog appears; the dialog's
                    // retry button sets it back to true.
                    sbgTransferToScoViewModel.updateScannerStatus(false)
                    showInvalidTerminalBarcodeAlertDialog()
                }
            }
        }

        // The only place in this activity that actually starts or stops the scanner; every other
        // path only changes the status in the view model.
        sbgTransferToScoViewModel.startScoScanner.observe(this) { isScanning ->
            if (isScanning) {
                scanner?.start()
            } else {
                scanner?.stop()
            }
        }

        // The emitted value is ignored; each emission shows the onboarding dialog.
        sbgTransferToScoViewModel.showTransferToScoOnBoarding.observe(this) {
            showTransferToScoDialogFragment()
        }

        sbgTransferToScoViewModel.transferTOScoLiveData.observe(this) {
            when (it) {
                is Loading -> {
                    showProgressScrim(getString(R.string.sco_transfer_to_progress_message))
                }
                is Content -> {
                    dismissProgressScrim()
                    // The transfer succeeded, so the scrim is hidden before handing the session id
                    // to the confirmation screen.
                    startSbgTransferToScoConfirmation(sessionId = it.data.sessionId)
                }
                is com.taltelin.mobile.Error -> {
                    val applicationException = it.applicationException
                    // For a max-quantity error the scrim is left visible behind the dialog, whose
                    // only button closes this screen.
                    if (applicationException is MaxQuantityItemException) {
                        showGoToBagError(
                            description = applicationException.errorMessage,
                            title = applicationException.title,
                        )
                    } else {
                        dismissProgressScrim()
                        // Any other failure clears the scrim and offers a retry dialog built from
                        // the exception.
                        showAlertDialog(it.applicationException)
                    }
                }
            }
        }
    }

    /**
     * Title and description come from the exception. The return-to-bag label is the button text
     * and both analytics arguments.
     */
    private fun showGoToBagError(description: String, title: String) {
        val goToBagLabel = getString(R.string.sbg_return_to_bag)
        AlertDialogFragment.alertDialogFragment(
            getString(R.string.sbg_return_to_bag),
            description,
        ).withTitle(title)
            .withCancelable(false)
            .withClickListener(
                object : AlertDialogFragment.AlertDialogClickListener {
                    override fun onClick(tag: Int, which: Int) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            sbgTransferToScoViewModel.sendUserTapAnalytic(
                                goToBagLabel,
                                goToBagLabel,
                            )
                            // Closes the screen only after the tap analytic has been sent.
                            finishWithAnimation()
                        }
                    }
                },
                0,
            ).build()
            .show(supportFragmentManager, "AlertDialogWithListener")
    }

    private fun finishWithAnimation() {
        finish()
        // Set right after finish so the exit uses the slide-up and hold animations.
        overridePendingTransition(R.anim.instore_slide_up, R.anim.hold)
    }

    private fun startSbgTransferToScoConfirmation(sessionId: String) {
        Intent(this, SbgTransferToScoConfirmationActivity::class.java).run {
            // The session id travels under the literal key SessionId.
            putExtra("SessionId", sessionId)
            startActivity(this)
            overridePendingTransition(R.anim.instore_slide_up, R.anim.hold)
            // Finishing after starting the confirmation removes this screen from the back stack,
            // so back from there does not return to the scanner.
            finish()
        }
    }

    private fun showProgressScrim(progressMessage: String) {
        binding.scoProgressText.text = progressMessage

        binding.sbgScoProgressScrim.apply {
            // The scrim is made visible first, then faded to 75 percent opacity over 50 ms.
            visibility = View.VISIBLE
            ViewCompat.animate(this)
                .alpha(0.75f)
                .setDuration(50)
                .start()
        }
    }

    private fun dismissProgressScrim() =
        with(binding.sbgScoProgressScrim) {
            ViewCompat.animate(this)
                .alpha(0f)
                .setDuration(50)
                .start()
            // Visibility becomes GONE right after the fade-out starts.
            visibility = View.GONE
        }

    private fun showInvalidTerminalBarcodeAlertDialog() {
        val retryLabel = getString(R.string.sbg_default_retry_label)
        // The message is bannerized with the injected banner. The dialog cannot be cancelled, so
        // only its button closes it.
        AlertDialogFragment.alertDialogFragment(
            retryLabel,
            BannerizeHelper.bannerize(
                getString(R.string.sbg_sco_invalid_barcode_message),
                banner,
            ),
        )
            .withTitle(getString(R.string.sbg_sco_invalid_terminal_barcode_title))
            .withCancelable(false)
            .withClickListener(
                object : AlertDialogFragment.AlertDialogClickListener {
                    override fun onClick(tag: Int, which: Int) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            sbgTransferToScoViewModel.sendButtonClickedOnErrorDialogAnalytic(
                                TRY_AGAIN,
                            )
                            // Retrying only sets the scanner status back to true; the scan itself
                            // must be repeated.
                            sbgTransferToScoViewModel.updateScannerStatus(true)
                        }
                    }
                },
                0,
            ).build()
            .show(supportFragmentManager, "AlertDialogWithListener")
    }

    /**
     * Falls back to default strings when userFacingMessage or message is null, so the dialog
     * always has both a title and a body.
     */
    private fun showAlertDialog(applicationException: ApplicationException) {
        val retryLabel = getString(R.string.sbg_default_retry_label)
        (
            AlertDialogFragment.alertDialogFragment(
                retryLabel,
                BannerizeHelper.bannerize(
                    applicationException.userFacingMessage
                        ?: getString(R.string.sbg_sco_transfer_default_error_message),
                    banner,
                ),
            )
                .withTitle(
                    applicationException.message
                        ?: getString(R.string.sbg_sco_transfer_default_error_title),
                )
                .withCancelable(false)
                .withClickListener(
                    object : AlertDialogFragment.AlertDialogClickListener {
                        override fun onClick(tag: Int, which: Int) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Two analytics are sent before scanning is resumed: the transfer
                                // error click, then the Try Again button name.
                                sbgTransferToScoViewModel.sendErrorClickedTransferToScoAnalytic()
                                sbgTransferToScoViewModel.sendButtonClickedOnErrorDialogAnalytic(
                                    TRY_AGAIN,
                                )
                                sbgTransferToScoViewModel.updateScannerStatus(true)
                            }
                        }
                    },
                    0,
                ).build()
            ).show(supportFragmentManager, "AlertDialogWithListener")
    }

    /**
     * Show [SbgTransferToScoOnBoardingDialogFragment].
     */
    private fun showTransferToScoDialogFragment() {
        // Uses a fixed tag, separate from the alert dialogs' shared tag.
        sbgTransferToScoOnBoardingDialogFragment.show(
            supportFragmentManager,
            "SbgTransferToScoOnBoardingDialogFragment",
        )
    }

    /**
     * When the [SbgTransferToScoOnBoardingDialogFragment], an alert dialog or a transfer in
     * progress is showing, updates the scanner status with `false` after a short settling delay.
     */
    private fun updateScannerOnResume() {
        // findFragmentByTag catches any of the three alert dialogs because they share one tag. The
        // == true check treats a missing fragment as no dialog. Example: returning to the app
        // while the invalid barcode dialog is open sets the scanner status to false about 500 ms
        // later.
        if (sbgTransferToScoOnBoardingDialogFragment.isVisible ||
            supportFragmentManager
                .findFragmentByTag("AlertDialogWithListener")
                ?.isAdded == true ||
            sbgTransferToScoViewModel.transferTOScoLiveData.value is Loading
        ) {
            // Launched in lifecycleScope, so the delayed update is cancelled if the activity is
            // destroyed within the delay.
            lifecycleScope.launch {
                delay(SETTLING_DELAY)
                sbgTransferToScoViewModel.updateScannerStatus(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The estimated total is refreshed on every resume, before the scanner check and the page
        // analytic.
        sbgTransferToScoViewModel.bagEstimatedTotal()
        updateScannerOnResume()
        sbgTransferToScoViewModel.sendInitApp(AnalyticsPageName.ScanBagGo.ScalePairing)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Default back handling runs first; the in-store utility then receives true and this
        // activity.
        inStoreComponentUtils.handleBackPressed(true, this)
    }

    companion object {
        /**
         * Milliseconds updateScannerOnResume waits before setting the scanner status to false.
         */
        const val SETTLING_DELAY = 500L
        private const val TRY_AGAIN = "Try Again"

        /**
         * Intent extra telling whether this screen is opened to retry the transfer to SCO.
         */
        private const val RETRY_SCO_TRANSFER = "RetryScoTransfer"

        /**
         * Carries no retry extra, so the screen starts as a non-retry launch.
         */
        fun newInstance(context: Context): Intent =
            Intent(context, SbgTransferToScoActivity::class.java)

        /**
         * The retry value reaches onActivityCreate through RETRY_SCO_TRANSFER; it defaults to
         * false.
         */
        fun buildTransferToScoActivityIntent(
            context: Context,
            retry: Boolean = false,
        ): Intent = Intent(context, SbgTransferToScoActivity::class.java).apply {
            putExtra(RETRY_SCO_TRANSFER, retry)
        }
    }
}
