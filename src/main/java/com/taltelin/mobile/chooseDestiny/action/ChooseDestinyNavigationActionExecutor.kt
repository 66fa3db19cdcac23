/*
 * Starts the barcode scanner screen for a result from a supplied Activity.
 * It also exposes the fixed request code and result-extra key tied to the scanner launch.
 */
package com.taltelin.mobile.chooseDestiny.action

import android.app.Activity
import com.taltelin.mobile.barcode.BarcadeBarcodeScanActivity
import javax.inject.Inject

/**
 * Default implementation of the ChooseDestinyNavigationAction
 */
public class ChooseDestinyNavigationActionExecutor @Inject constructor(): ChooseDestinyNavigationAction {

    override fun launchBarcodeScannerActivity(activity: Activity) {
        activity.apply {
            // Uses the same request code that getBarcodeCaptureActivityRequestCode reports (202),
            // so the caller's result handling can match the scan result against it.
            startActivityForResult(
                BarcadeBarcodeScanActivity.buildBarcadeScanActivityIntent(this),
                getBarcodeCaptureActivityRequestCode()
            )
        }
    }

    override fun getBarcodeCaptureActivityExtraResult(): String = "EXTRA_RESULT"

    override fun getBarcodeCaptureActivityRequestCode(): Int = 202
}
