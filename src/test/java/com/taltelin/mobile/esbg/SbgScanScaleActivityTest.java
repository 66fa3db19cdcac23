package com.taltelin.mobile.esbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dranotia.mobile.AppStandIn;
import com.scandit.datacapture.barcode.data.Symbology;
import com.scandit.datacapture.core.source.Camera;
import com.taltelin.mobile.R;
import com.taltelin.mobile.esbg.model.SbgEnrichedProduct;
import com.taltelin.mobile.esbg.model.SbgScaleCode;
import com.taltelin.mobile.esbg.model.data.SbgBagItem;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.room.EsbgDatabase;
import com.taltelin.mobile.esbg.ui.view.SbgScanScaleActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scale screen as its intent opens it for produce sold by weight, with milk and bananas in
 * the bag: the onboarding first, then a code that is no scale's (the wrong-scan dialog, Try Again),
 * then the scale's GS1 DataBar Expanded code, whose net weight the weighing sheet shows; Add to
 * Bag adds the weight to the bananas' line and sends the shopper to the bag.
 */
@RunWith(RobolectricTestRunner.class)
public class SbgScanScaleActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    /** Bananas' GTIN, 2.35 lb (AI 3202) and the scale's serial number (AI 21). */
    private static final String SCALE_CODE = "01000000000040113202000235" + "21SCALE-07";

    @Test
    public void weighedProduceGoesToTheBagWithTheScalesWeight() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        SbgBagItemDAO bag = EsbgDatabase.getInstance(application).bagItemDAO();
        offMain(() -> {
            bag.insert(new SbgBagItem("0001111041700", "Whole Milk", 3.49, 1, null));
            bag.insert(new SbgBagItem("0000000004011", "Bananas", 0.59, 1, 1.10));
            return null;
        });

        Intent intent = SbgScanScaleActivity.Companion.newInstance(application,
                new SbgEnrichedProduct("0000000004011", "Bananas", 0.59), null);
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        SbgScanScaleActivity activity = Robolectric.buildActivity(SbgScanScaleActivity.class, intent).setup().get();
        TextView estimatedTotal = activity.findViewById(R.id.sbg_scale_estimated_total);
        waitFor(() -> "$4.14".contentEquals(estimatedTotal.getText()));

        // The first visit explains the scale; the scanner waits for Got It.
        idle();
        AlertDialog onboarding = dialog(activity);
        assertEquals(activity.getString(R.string.sbg_got_it), onboarding.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse("the scanner waits", Camera.showCode(SCALE_CODE, Symbology.GS1_DATABAR_EXPANDED));
        onboarding.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A self-checkout's Code 128 is no scale's.
        assertTrue(Camera.showCode("SCO-TERMINAL-0042", Symbology.CODE128));
        idle();
        AlertDialog wrongScan = dialog(activity);
        assertEquals(activity.getString(R.string.sbg_wrong_scan_title),
                ((TextView) wrongScan.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse("paused on the scan", Camera.showCode(SCALE_CODE, Symbology.GS1_DATABAR_EXPANDED));
        wrongScan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(Camera.showCode(SCALE_CODE, Symbology.GS1_DATABAR_EXPANDED));
        idle();
        assertEquals("Bananas", text(activity, R.id.sbg_weigh_description));
        assertEquals("2.35 lb", text(activity, R.id.sbg_weigh_weight));
        assertEquals("$0.59/lb", text(activity, R.id.sbg_weigh_price));
        assertEquals("$1.39", text(activity, R.id.sbg_weigh_total));

        activity.findViewById(R.id.sbg_weigh_add_to_bag).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(SbgScanScaleActivity.SHOULD_GO_TO_BAG, false));
        List<SbgBagItem> items = offMain(bag::getAll);
        assertEquals(2, items.size());
        SbgBagItem bananas = items.stream().filter(it -> it.getUpc().equals("0000000004011")).findFirst().get();
        assertEquals(3.45, bananas.getWeight(), 0.0);
        assertEquals(2, bananas.getQuantity());
        assertEquals(2.04, bananas.getTotal(), 0.0);
        waitFor(() -> "$5.53".contentEquals(estimatedTotal.getText()));
    }

    /** Opened without a product, the sheet weighs the one whose GTIN the scale's code carries, as the UPC cache has it. */
    @Test
    public void withoutAProductTheScalesCodeNamesIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        SbgScanScaleActivity activity = Robolectric.buildActivity(SbgScanScaleActivity.class,
                SbgScanScaleActivity.Companion.newInstance(application, null, null)).setup().get();
        idle();
        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(Camera.showCode("01000000000041313202000150", Symbology.GS1_DATABAR_EXPANDED));
        idle();
        waitFor(() -> "Fuji Apples".equals(text(activity, R.id.sbg_weigh_description)));
        assertEquals("$2.99", text(activity, R.id.sbg_weigh_total));
        activity.findViewById(R.id.sbg_weigh_add_to_bag).performClick();
        waitFor(activity::isFinishing);
        SbgBagItem apples = offMain(EsbgDatabase.getInstance(application).bagItemDAO()::getAll).get(0);
        assertEquals("0000000004131", apples.getUpc());
        assertEquals(1.5, apples.getWeight(), 0.0);
    }

    /** What a scale's code carries, and which codes are no scale's. */
    @Test
    public void aScaleCodeCarriesItsNetWeightInPounds() {
        SbgScaleCode withSerial = SbgScaleCode.Companion.parse("]e0" + "0100000000004011" + "21SCALE-07\u001d" + "3203001250");
        assertEquals(1.25, withSerial.getWeight(), 0.0);
        assertEquals("SCALE-07", withSerial.getScaleId());
        assertEquals("00000000004011", withSerial.getGtin());
        SbgScaleCode weightOnly = SbgScaleCode.Companion.parse("3201000042");
        assertEquals(4.2, weightOnly.getWeight(), 0.0);
        assertNull(weightOnly.getScaleId());

        assertNull("a GS1 DataBar GTIN without a weight", SbgScaleCode.Companion.parse("0100000000004011"));
        assertNull("a weight in kilograms", SbgScaleCode.Companion.parse("3102001250"));
        assertNull("a cut-off weight", SbgScaleCode.Companion.parse("320200123"));
        assertNull("not a GS1 element string", SbgScaleCode.Companion.parse("SCO-TERMINAL-0042"));
    }

    private static AlertDialog dialog(SbgScanScaleActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogWithListener");
        assertNotNull(fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper past the screen's settling delay after a resume. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SbgScanScaleActivity.SETTLING_DELAY + 100));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
