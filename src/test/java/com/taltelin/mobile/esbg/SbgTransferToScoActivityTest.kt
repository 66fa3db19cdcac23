package com.taltelin.mobile.esbg

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dranotia.mobile.AppStandIn
import com.google.gson.JsonParser
import com.scandit.datacapture.barcode.data.Symbology
import com.scandit.datacapture.core.source.Camera
import com.taltelin.mobile.R
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.room.EsbgDatabase
import com.taltelin.mobile.esbg.ui.view.SbgTransferToScoActivity
import com.taltelin.mobile.esbg.ui.view.SbgTransferToScoConfirmationActivity
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The transfer of the bag to a self-checkout, opened from its intent with items in the bag: the
 * estimated total, the onboarding's transfer choice, a scanned code that is no terminal's, then a
 * terminal's code, which the stand-in takes, ending on the confirmation with its session id.
 */
@RunWith(RobolectricTestRunner::class)
class SbgTransferToScoActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theBagGoesToTheScannedSelfCheckout() {
        val screen = open(
            SbgBagItem("0001111041700", "Whole Milk", 3.49, 2, null),
            SbgBagItem("0000000004011", "Bananas", 0.59, 1, 2.5)
        )
        assertEquals("$8.46", screen.findViewById<TextView>(R.id.sco_estimated_total).text.toString())

        chooseTransfer(screen)
        scan("0001111041700")
        val invalid = alert(screen)
        assertEquals(screen.getString(R.string.sbg_sco_invalid_terminal_barcode_title), title(invalid))
        assertEquals(false, viewModel(screen).startScoScanner.value)
        invalid.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(true, viewModel(screen).startScoScanner.value)

        scan("SCO6200000103")
        val started = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(SbgTransferToScoConfirmationActivity::class.java.name, started.component!!.className)
        assertNotNull(app.packageManager.resolveActivity(started, 0))
        assertTrue(screen.isFinishing)
        val sessionId = started.getStringExtra("SessionId")!!
        val confirmation = Robolectric.buildActivity(SbgTransferToScoConfirmationActivity::class.java, started).setup().get()
        assertEquals("Session ID: $sessionId",
            confirmation.findViewById<TextView>(R.id.sco_confirmation_session_id).text.toString())

        val session = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url(standIn.baseUrl() + "/mobilescanbaggo/api/v1/sco/transfers/" + sessionId).build())
            .execute().body()!!.string()).asJsonObject
        assertEquals("SCO6200000103", session.get("terminalCode").asString)
        assertEquals(listOf("0000000004011", "0001111041700"),
            session.getAsJsonArray("items").map { it.asJsonObject.get("upc").asString }.sorted())
        assertEquals("8.46", session.get("total").asString)
    }

    @Test
    fun anUnknownLaneCanBeRetriedAndTooManyOfOneItemGoesBackToTheBag() {
        val screen = open(
            SbgBagItem("0001111041700", "Whole Milk", 3.49, 7, null),
            SbgBagItem("0001111060903", "Sourdough Bread", 3.29, 1, null)
        )
        chooseTransfer(screen)

        scan("SCO6200000199")
        val unknown = waitFor { alert(screen).takeIf { title(it) == screen.getString(R.string.sbg_sco_transfer_default_error_title) } }
        assertEquals("This self-checkout isn't taking transfers. Try another one.", message(unknown))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sbg_sco_progress_scrim).visibility)
        unknown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        scan("SCO6200000101")
        val tooMany = waitFor { alert(screen).takeIf { title(it) == "Too Many of One Item" } }
        assertTrue(message(tooMany).startsWith("Self-checkout takes up to 6 of Whole Milk. You have 7"))
        tooMany.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    private fun open(vararg items: SbgBagItem): SbgTransferToScoActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val dao = EsbgDatabase.getInstance(app).bagItemDAO()
        Executors.newSingleThreadExecutor().submit { items.forEach(dao::insert) }.get()
        val screen = Robolectric.buildActivity(SbgTransferToScoActivity::class.java,
            SbgTransferToScoActivity.newInstance(app)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.sco_estimated_total).text.takeIf { it.isNotEmpty() } }
        return screen
    }

    /** The onboarding shows first; its transfer choice starts the scanner. */
    private fun chooseTransfer(screen: SbgTransferToScoActivity) {
        val onboarding = screen.supportFragmentManager
            .findFragmentByTag("SbgTransferToScoOnBoardingDialogFragment") as DialogFragment
        assertTrue(viewModel(screen).startScoScanner.value != true)
        (onboarding.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(true, viewModel(screen).startScoScanner.value)
    }

    /** [code] is held before the camera as a Code 128 barcode; the scanner must be on to read it. */
    private fun scan(code: String) {
        assertTrue(Camera.showCode(code, Symbology.CODE128))
        idle()
    }

    private fun viewModel(screen: SbgTransferToScoActivity) =
        ViewModelProvider(screen)[SbgTransferToScoViewModel::class.java]

    private fun alert(screen: SbgTransferToScoActivity): AlertDialog =
        (screen.supportFragmentManager.findFragmentByTag("AlertDialogWithListener") as DialogFragment).dialog as AlertDialog

    private fun title(dialog: AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun message(dialog: AlertDialog) =
        dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [value] gives non-null (the bag and the stand-in answer off it). */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            idle()
            try {
                value()?.let { return it }
            } catch (e: RuntimeException) {
                // not there yet
            }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
