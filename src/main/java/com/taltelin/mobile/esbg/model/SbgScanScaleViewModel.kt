/*
 * The scale screen's state: the product to weigh, whether the scanner runs, what the scanned code
 * was (a scale's code, carrying the weight, or another code) and the end of the weighing. The
 * first time the screen opens it asks for the scale onboarding, and the scanner waits for it.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.esbg.utils.SbgScaleAnalyticEvent
import javax.inject.Inject

class SbgScanScaleViewModel @Inject constructor(
    private val preferencesManager: TaltelinPreferencesManager,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) : ViewModel() {

    private val startScannerLiveData = MutableLiveData<Boolean>()
    val startScanner: LiveData<Boolean> = startScannerLiveData

    private val isScaleLiveData = MutableLiveData<Boolean>()

    private val onWeighingFinishedLiveData = MutableLiveData<Boolean>()
    val onWeighingFinished: LiveData<Boolean> = onWeighingFinishedLiveData

    private val showOnBoardingDialogLiveData = MutableLiveData<Unit>()
    val showOnBoardingDialog: LiveData<Unit> = showOnBoardingDialogLiveData

    /** The produce to weigh, as the screen was opened with it. */
    var product: SbgEnrichedProduct? = null
        private set

    /** The weight in pounds that the scale's code carried. */
    var weight: Double? = null
        private set

    /** The GTIN of the weighed product that the scale's code carried. */
    var weighedGtin: String? = null
        private set

    private var scaleId: String? = null

    /** Whether the last scanned code was a scale's. */
    fun isScale(): LiveData<Boolean> = isScaleLiveData

    fun onScaleReceived(scaleId: String) {
        this.scaleId = scaleId
    }

    fun onActivityCreate(product: SbgEnrichedProduct?) {
        this.product = product
        if (!preferencesManager.getBoolean(SCALE_ONBOARDING_SEEN, false)) {
            preferencesManager.setBoolean(SCALE_ONBOARDING_SEEN, true)
            showOnBoardingDialogLiveData.value = Unit
        }
    }

    fun updateScannerStatus(start: Boolean) {
        startScannerLiveData.value = start
    }

    /** A read code is a scale's when it carries a net weight; any other event is not a read. */
    fun processScanEvent(event: Scanner.Event<Barcode>) {
        if (event !is Scanner.Event.Captured) return
        val scaleCode = SbgScaleCode.parse(event.data.value)
        if (scaleCode != null) {
            weight = scaleCode.weight
            weighedGtin = scaleCode.gtin
            scaleCode.scaleId?.let { scaleId = it }
        }
        isScaleLiveData.value = scaleCode != null
    }

    fun finishWeighing(goToBag: Boolean) {
        onWeighingFinishedLiveData.value = goToBag
    }

    fun sendCompleteFlowAnalytics() {
        firebaseAnalyticsLogger.logEvent(
            SbgScaleAnalyticEvent(SCALE_FLOW_COMPLETE_EVENT, scaleId, product?.upc, weight)
        )
    }

    companion object {
        private const val SCALE_ONBOARDING_SEEN = "sbg_scale_onboarding_seen"
        private const val SCALE_FLOW_COMPLETE_EVENT = "sbg_scale_flow_complete"
    }
}
