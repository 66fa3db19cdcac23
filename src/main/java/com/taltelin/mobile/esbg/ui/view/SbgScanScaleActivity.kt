/*
 * Runs a full-screen barcode scan of a store scale and reports back whether the caller should open
 * the bag. Scan events go to SbgScanScaleViewModel, which decides whether the code came from a
 * scale; the activity then shows the weighing bottom sheet or a retry dialog. The view model also
 * starts and stops the scanner through startScanner, and dialog buttons feed back into it through
 * updateScannerStatus(true). When weighing finishes, a result is set and the activity finishes.
 */
package com.taltelin.mobile.esbg.ui.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.taltelin.barcade.Barcade
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.mobile.R
import com.taltelin.mobile.banner.bannerize
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.databinding.ActivitySbgScanScaleBinding
import com.taltelin.mobile.esbg.model.SbgEnrichedProduct
import com.taltelin.mobile.esbg.model.SbgHomeViewModel
import com.taltelin.mobile.esbg.model.SbgScanScaleViewModel
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.scanner.common.ViewFinderView
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.dialog.AlertDialogFragment
import com.taltelin.mobile.ui.extensions.setFullScreenBackground
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity to allow the user to scan the scale item
 * this is mainly used by the produce items where the user
 * has to scan the scale first to get the barcode to trigger
 * the sbg enriched product
 */
class SbgScanScaleActivity : ViewBindingActivity<ActivitySbgScanScaleBinding>(
	{ inflater ->
		ActivitySbgScanScaleBinding.inflate(inflater)
	}
) {

	// Both view models come from the injected factory, resolved lazily on first access, which here
	// is after super.onCreate.
	private val sbgScanScaleViewModel: SbgScanScaleViewModel by viewModels { viewModelFactory }
	private val sbgHomeViewModel: SbgHomeViewModel by viewModels { viewModelFactory }
	// Stays null until setUpScanner runs, so the startScanner observer uses safe calls and does
	// nothing before that.
	private var scanner: Scanner<Barcode>? = null

	// A single lazily created sheet is reused, so the visibility check in updateScannerOnResume
	// looks at the same instance that showWeighItemsFragment commits.
	private val sbgProduceWeighingBottomSheetFragment: SbgProduceWeighingBottomSheetFragment by lazy {
		SbgProduceWeighingBottomSheetFragment.newInstance()
	}

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	internal lateinit var banner: TaltelinBanner

	@Inject
	lateinit var inStoreComponentUtils: InStoreComponentUtils


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setUpObservables()
		setUpActionBar()
		setUpActionable()
		setUpScanner()
		// The scale id extra is optional; when it is absent, onScaleReceived is never called and
		// only the product reaches the view model.
		intent.getStringExtra(SCALE_ID)?.let {
			sbgScanScaleViewModel.onScaleReceived(it)
		}
		// The product extra may be null, because newInstance defaults it to null.
		sbgScanScaleViewModel.onActivityCreate(intent.getParcelableExtra(WEIGH_EXTRA_PRODUCT))
		setFullScreenBackground(android.R.color.transparent)
	}

	private fun setUpActionBar() {
		setSupportActionBar(binding.scaleToolbar)
		supportActionBar?.apply {
			setHomeButtonEnabled(false)
			setDisplayHomeAsUpEnabled(false)
			setDisplayShowCustomEnabled(true)
			setDisplayShowTitleEnabled(false)
			setDisplayShowHomeEnabled(false)
		}
	}

	private fun setUpActionable() {
		binding.sbgArrowBack.setSafeOnClickListener {
			onBackPressed()
		}
	}

	private fun setUpScanner() {
		val viewFinder = ViewFinderView(this)
		viewFinder.apply {
			instructionalText = getString(R.string.sbg_scale_scanner_instruction_message)
			isInstructionalTextEnabled = true
			setBorderCornerRadius(16)
			setBorderCornerRounded(true)
		}

		// Only Code 128 and GS1 DataBar codes are read, and PauseOnScan pauses capture after a
		// read, so further scans wait until startScanner emits true again.
		val captureConfig = Scanner.CaptureConfig(
			listOf(
				Barcode.Symbology.Code128,
				Barcode.Symbology.Gs1DataBar,
				Barcode.Symbology.Gs1DataBarExtended
			),
			Scanner.ScanMode.PauseOnScan,
			Scanner.ScanFeedback.BeepAndVibrate,
			viewFinder,
			getString(R.string.scandit_key)
		)

		// Every scanner event goes to processScanEvent unchanged; this activity never interprets a
		// scan itself.
		scanner = Barcade.buildBarcodeScanner(this, captureConfig)
			.attachCaptureView(supportFragmentManager, R.id.scale_scanner_container, "BarcadeScannerFragment")
			.observeEvents(this) { event -> sbgScanScaleViewModel.processScanEvent(event) }
	}

	private fun setUpObservables() {
		// The empty observer only keeps bagItemsLiveData active while this screen is started.
		sbgHomeViewModel.bagItemsLiveData.observe(this) { }
		sbgHomeViewModel.sbgToolbarData.observe(this) {
			it?.let {
				binding.scaleNavBottom.sbgScaleEstimatedTotal.run {
					text = it.runningTotal
					contentDescription = getString(R.string.sbg_accessibility_estimated_total, it.runningTotal)
				}
			}
		}
		sbgScanScaleViewModel.startScanner.observe(this) { start ->
			if (start) {
				scanner?.start()
			} else {
				scanner?.stop()
			}
		}
		// A true value opens the weighing sheet. A false value shows the wrong-scan dialog, whose
		// Retry button turns the scanner back on.
		sbgScanScaleViewModel.isScale().observe(this) {
			if (it) {
				showWeighItemsFragment()
			} else {
				showNotScaleErrorDialog()
			}
		}

		// The result is set before the analytics call, and the analytics call still runs because
		// finish() does not return early.
		sbgScanScaleViewModel.onWeighingFinished.observe(this) { goToBag ->
			sendOutResult(goToBag)
			sbgScanScaleViewModel.sendCompleteFlowAnalytics()
		}

		// The emitted value is ignored, so any emission shows the onboarding dialog.
		sbgScanScaleViewModel.showOnBoardingDialog.observe(this) {
			showScaleOnboardingDialog()
		}
	}

	// The dialog cannot be cancelled, so it closes only through its positive button, and that
	// button restarts scanning.
	private fun showScaleOnboardingDialog() {
		AlertDialogFragment.alertDialogFragment(
			getString(R.string.sbg_got_it),
			bannerize(getString(R.string.sbg_scale_alert_body), banner)
		)
			.withTitle(getString(R.string.sbg_scan_first_weigh_later))
			.withCancelable(false)
			.withClickListener(AlertDialogFragment.AlertDialogClickListener { _, which ->
				when (which) {
					DialogInterface.BUTTON_POSITIVE -> sbgScanScaleViewModel.updateScannerStatus(true)
				}
			}, 0)
			.build().show(supportFragmentManager, "AlertDialogWithListener")
	}

	// This dialog uses the same tag as the onboarding dialog, so updateScannerOnResume detects
	// either one with a single lookup.
	private fun showNotScaleErrorDialog() {
		AlertDialogFragment.alertDialogFragment(
			getString(R.string.sbg_default_retry_label),
			bannerize(getString(R.string.sbg_wrong_scan_body), banner)
		)
			.withTitle(getString(R.string.sbg_wrong_scan_title))
			.withCancelable(false)
			.withClickListener(AlertDialogFragment.AlertDialogClickListener { _, which ->
				when (which) {
					DialogInterface.BUTTON_POSITIVE -> sbgScanScaleViewModel.updateScannerStatus(true)
				}
			}, 0)
			.build().show(supportFragmentManager, "AlertDialogWithListener")
	}

	private fun showWeighItemsFragment() {
		// commit() runs asynchronously. The 50 ms delay below gives the sheet time to attach
		// before focus is announced to accessibility services.
		supportFragmentManager.beginTransaction().replace(
			R.id.bottom_sheet_bottom_bar,
			sbgProduceWeighingBottomSheetFragment,
			"SbgProduceWeighingBottomSheetFragment"
		)
			.commit()
      lifecycleScope.launch {
      	delay(50L)
      	binding.sbgScaleWeighSheetContainer.bottomSheetBottomBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      }
	}

	// With nothing on top, scanning resumes at once. If the sheet or a dialog is showing, the
	// scanner status is set to false after SETTLING_DELAY (500 ms). A null dialog lookup counts as
	// not shown, because it is not equal to true.
	private fun updateScannerOnResume() {
		if (!sbgProduceWeighingBottomSheetFragment.isVisible && supportFragmentManager.findFragmentByTag("AlertDialogWithListener")?.isAdded != true) {
			sbgScanScaleViewModel.updateScannerStatus(true)
		} else {
			lifecycleScope.launch {
				delay(SETTLING_DELAY)
				sbgScanScaleViewModel.updateScannerStatus(false)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		updateScannerOnResume()
	}

	// A false goToBag returns RESULT_CANCELED with no extras, so callers should read
	// SHOULD_GO_TO_BAG only on RESULT_OK.
	private fun sendOutResult(goToBag: Boolean = false) {
		if(goToBag) {
			setResult(RESULT_OK, Intent().putExtra(SHOULD_GO_TO_BAG, goToBag))
		} else {
			setResult(RESULT_CANCELED)
		}
		finish()
    inStoreComponentUtils.handleBackPressed(true, this)
	}

	// The back button always reports the cancel result.
	override fun onBackPressed() {
		sendOutResult(goToBag = false)
	}

	companion object {
		/**
		 * Public so callers can read the flag from the result intent; the request keys below are
		 * private, so the intent should be built through newInstance.
		 */
		const val SHOULD_GO_TO_BAG = "GoToBag"
		private const val WEIGH_EXTRA_PRODUCT = "WeighProduct"
		private const val SCALE_ID = "ScaleId"
		const val SETTLING_DELAY = 500L

		/**
		 * Both extras are nullable; a null product or scale id is still written into the intent.
		 */
		fun newInstance(context: Context, sbgEnrichedProduct: SbgEnrichedProduct? = null, scaleId: String? = null): Intent {
			return Intent(context, SbgScanScaleActivity::class.java).apply {
				putExtra(WEIGH_EXTRA_PRODUCT, sbgEnrichedProduct)
				putExtra(SCALE_ID, scaleId)
			}
		}
	}
}
