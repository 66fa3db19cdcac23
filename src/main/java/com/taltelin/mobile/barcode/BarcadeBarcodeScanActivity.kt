/*
 * Runs a camera scan for one EAN-13/UPC-A barcode and reports back to the caller. A successful
 * scan returns the code's value under EXTRA_RESULT with RESULT_OK. Backing out, a null intent, or
 * a scanner error that aborts scanning returns RESULT_CANCELED. setupBarcodeScanner first attaches
 * the scanner's capture view into the content container, then observes its events for this
 * activity's lifecycle, and only then starts it. Every exit path sets the result before calling
 * finish.
 */
package com.taltelin.mobile.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.taltelin.barcade.Barcade
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.mobile.R
import com.taltelin.mobile.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.mobile.scanner.common.ViewFinderView

class BarcadeBarcodeScanActivity: AbstractMenuFragmentActivity() {

    /**
     * The scanner is lazy, so it is built only when setupBarcodeScanner first touches it.
     * PauseOnScan means one capture produces one event.
     */
    private val barcodeScanner: Scanner<Barcode> by lazy {
        Barcade.buildBarcodeScanner(
            this,
            Scanner.CaptureConfig(
                barcodeSymbologies = (listOf(
                        Barcode.Symbology.Ean13_UpcA)),
                overlay = ViewFinderView(this),
                scanFeedback = Scanner.ScanFeedback.BeepAndVibrate,
                scanMode = Scanner.ScanMode.PauseOnScan
            )
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_barcade_barcode_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceDrawerIconWithBackButton()
        hideBottomNavigation()

        // With no intent the activity cancels at once, so the scanner is never built.
        if (intent == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            setupBarcodeScanner()
        }
    }

    private fun setupBarcodeScanner() {
        barcodeScanner.attachCaptureView(
            supportFragmentManager,
            R.id.content_container,
            "BarcadeScannerFragment"
        )

        // The observer is tied to this activity's lifecycle, and the when ignores any event other
        // than Captured or ScanError.
        barcodeScanner.observeEvents(this, Observer {
            when (it) {
                is Scanner.Event.Captured -> { handleBarcodeCaptured(it.data) }

                is Scanner.Event.Error.ScanError -> { handleScannerError(it) }

                else -> Unit
            }
        })

        // Starting comes last, so capture begins only after the view is in place and events have a
        // listener.
        barcodeScanner.start()
    }

    /**
     * The first capture ends the activity and returns the barcode's value as a string extra.
     */
    private fun handleBarcodeCaptured(barcode: Barcode) {
        val data = Intent().apply{
            putExtra(EXTRA_RESULT, barcode.value)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Errors that don't require an abort are ignored, and the scanner keeps running.
     */
    private fun handleScannerError(scanError: Scanner.Event.Error.ScanError) {
        if (scanError.scanningMustBeAborted) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both the app's own home id and the platform's home id lead to the back handling.
        return if (item.itemId == R.id.home || item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The hardware back key cancels and finishes here directly, so onBackPressed is not
            // reached from it.
            KeyEvent.KEYCODE_BACK -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }

            // Camera and focus keys are swallowed rather than passed to the default handling.
            KeyEvent.KEYCODE_FOCUS, KeyEvent.KEYCODE_CAMERA -> {
                // Consume camera and focus key events
                return true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {

        private val LOG_TAG = BarcadeBarcodeScanActivity::class.java.simpleName

        const val EXTRA_RESULT = "EXTRA_RESULT"
        const val REQUEST_CODE = 202

        @JvmStatic
        fun buildBarcadeScanActivityIntent(context: Context): Intent {
            return Intent(context, BarcadeBarcodeScanActivity::class.java)
        }
    }
}
