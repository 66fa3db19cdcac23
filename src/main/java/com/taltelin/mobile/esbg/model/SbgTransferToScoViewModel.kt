/*
 * Backs the transfer of the bag to a self-checkout (SCO) terminal: the bag's estimated total, the
 * onboarding that comes first (unless the screen retries a transfer), the scanner's on/off state,
 * and the transfer itself. A scanned Code 128 barcode of the form SCO + division (3 digits) +
 * store (5) + lane (2) is a terminal's; any other scan is an invalid terminal barcode. The
 * transfer posts the bag's items with the terminal code and answers the new session, or an error
 * (MaxQuantityItemException when an item's quantity is over what self-checkout takes).
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import com.taltelin.mobile.esbg.service.SbgTransferToScoApi
import com.taltelin.mobile.esbg.service.SbgTransferToScoError
import com.taltelin.mobile.esbg.service.SbgTransferToScoItem
import com.taltelin.mobile.esbg.service.SbgTransferToScoRequest
import com.taltelin.mobile.esbg.service.SbgTransferToScoResponse
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class SbgTransferToScoViewModel @Inject constructor(
    private val sbgBagItemDAO: SbgBagItemDAO,
    private val sbgTransferToScoApi: SbgTransferToScoApi,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /** What the onboarding dialog chose, or that a scan was no terminal's barcode. */
    sealed class ScoOnBoardingCommunicator {
        object ReturnToBagAction : ScoOnBoardingCommunicator()
        object TransferToScoAction : ScoOnBoardingCommunicator()
        object InvalidTerminalBarcode : ScoOnBoardingCommunicator()
    }

    private val _estimatedTotal = MutableLiveData<String>()
    val estimatedTotal: LiveData<String> = _estimatedTotal

    /** Set by the onboarding dialog's choices and by processScanEvent. */
    val onBoardingCommunicator = SingleLiveEvent<ScoOnBoardingCommunicator>()

    private val _startScoScanner = MutableLiveData<Boolean>()
    val startScoScanner: LiveData<Boolean> = _startScoScanner

    private val _showTransferToScoOnBoarding = SingleLiveEvent<Unit>()
    val showTransferToScoOnBoarding: LiveData<Unit> = _showTransferToScoOnBoarding

    private val _transferTOScoLiveData = MutableLiveData<Lce<SbgTransferToScoResponse>>()
    val transferTOScoLiveData: LiveData<Lce<SbgTransferToScoResponse>> = _transferTOScoLiveData

    /**
     * A retry goes straight to scanning; a first visit shows the onboarding, whose transfer choice
     * starts the scanner.
     */
    fun onActivityCreate(retry: Boolean) {
        if (retry) {
            updateScannerStatus(true)
        } else {
            _showTransferToScoOnBoarding.value = Unit
        }
    }

    fun updateScannerStatus(isScanning: Boolean) {
        _startScoScanner.value = isScanning
    }

    /** Each captured barcode either starts the transfer or reports an invalid terminal barcode. */
    fun processScanEvent(event: Scanner.Event<Barcode>) {
        if (event !is Scanner.Event.Captured) return
        val barcode = event.data
        if (barcode.symbology == Barcode.Symbology.Code128 && TERMINAL_BARCODE.matches(barcode.value)) {
            transferToSco(barcode.value)
        } else {
            onBoardingCommunicator.value = ScoOnBoardingCommunicator.InvalidTerminalBarcode
        }
    }

    /** Sums the bag's item totals and posts them as dollars, e.g. "$12.34". */
    fun bagEstimatedTotal() {
        viewModelScope.launch {
            val total = withContext(Dispatchers.IO) { sbgBagItemDAO.getAll().sumOf { it.total } }
            _estimatedTotal.value = NumberFormat.getCurrencyInstance(Locale.US).format(total)
        }
    }

    private fun transferToSco(terminalCode: String) {
        _transferTOScoLiveData.value = Loading
        viewModelScope.launch {
            _transferTOScoLiveData.value = withContext(Dispatchers.IO) { transfer(terminalCode) }
        }
    }

    private fun transfer(terminalCode: String): Lce<SbgTransferToScoResponse> = try {
        val items = sbgBagItemDAO.getAll().map {
            SbgTransferToScoItem(it.upc, it.description, it.price, it.quantity, it.weight)
        }
        val response = sbgTransferToScoApi.transferToSco(SbgTransferToScoRequest(terminalCode, items)).execute()
        val body = response.body()
        if (response.isSuccessful && body != null) Content(body) else Error(errorOf(response))
    } catch (e: IOException) {
        Error(ApplicationException("Network Failure", e))
    }

    private fun errorOf(response: Response<SbgTransferToScoResponse>): ApplicationException {
        val error = try {
            Gson().fromJson(response.errorBody()?.string(), SbgTransferToScoError::class.java)
        } catch (e: RuntimeException) {
            null
        }
        return if (error?.errorCode == MAX_QUANTITY && error.title != null && error.message != null) {
            MaxQuantityItemException(error.title, error.message)
        } else {
            ApplicationException(null as String?, error?.message)
        }
    }

    fun sendInitApp(pageName: AnalyticsPageName) {
        analyticsManager.sendScenarioAnalytics(InitAppScenario(pageName))
    }

    fun sendUserTapAnalytic(componentName: String, usageContext: String) {
        sendStartNavigate(ComponentName.Custom(componentName), usageContext)
    }

    fun sendButtonClickedOnErrorDialogAnalytic(buttonName: String) {
        sendStartNavigate(ComponentName.ScanBagGoModal, buttonName)
    }

    fun sendErrorClickedTransferToScoAnalytic() {
        sendStartNavigate(ComponentName.ScanBagGoModal, TRANSFER_TO_SCO_ERROR)
    }

    private fun sendStartNavigate(componentName: ComponentName, usageContext: String) {
        analyticsManager.sendScenarioAnalytics(
            StartNavigateScenario(
                AnalyticsPageName.ScanBagGo.ScalePairing,
                componentName,
                UsageContext.Custom(usageContext),
                StartNavigateExitApp.IsNotLeavingApp
            )
        )
    }

    companion object {
        /** SCO, then the store's division (3 digits), store number (5) and lane (2). */
        private val TERMINAL_BARCODE = Regex("SCO\\d{10}")
        private const val MAX_QUANTITY = "MAX_QUANTITY"
        private const val TRANSFER_TO_SCO_ERROR = "transfer to sco error"
    }
}
