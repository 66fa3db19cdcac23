package com.dranotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app starts from its manifest, goes through the loading screen's bootstrap against the
 * stand-in and rests on home, with the stand-in's features in force; out of a store, home shows the
 * modality card with the modality that the stand-in made active (pickup at its first store).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendStandIn standIn;

    /**
     * Before the application is created, so that it reaches the stand-in.
     */
    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    @Test
    public void theAppStartsThroughTheLoadingScreenToHome() throws Exception {
        Activity screen = StartApp.startFromLauncher();

        assertEquals(HomeActivity.class, screen.getClass());
        TaltelinContext taltelinContext =
                ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        assertTrue(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.PHARMACY_FEATURE_ID));
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.DELI_BAKERY_FEATURE_ID));

        View content = screen.findViewById(com.taltelin.mobile.R.id.home_content);
        idleUntil(() -> texts(content).contains("Dranotia Downtown"));
        assertEquals(List.of("Pickup", "Dranotia Downtown"), texts(content));
    }

    /**
     * A tap on the card opens the modality choice with the user's modalities from the stand-in;
     * the one chosen there becomes active and the card shows it.
     */
    @Test
    public void theModalityCardChangesTheActiveModality() throws Exception {
        HomeActivity home = (HomeActivity) StartApp.startFromLauncher();
        View content = home.findViewById(com.taltelin.mobile.R.id.home_content);
        idleUntil(() -> texts(content).contains("Dranotia Downtown"));

        choose(home, "Delivery");
        assertEquals("Delivery", texts(content).get(0));
        choose(home, "Pickup");
        assertEquals(List.of("Pickup", "Dranotia Downtown"), texts(content));
    }

    /** Taps the card, then the modality of the type in the sheet; waits for the sheet to close and the card to show it. */
    private static void choose(HomeActivity home, String type) throws InterruptedException {
        View cell = home.findViewById(com.taltelin.mobile.R.id.modality_card_cell);
        assertTrue(cell.isShown() && cell.isEnabled());
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("MODALITY_BOTTOM_SHEET_FRAGMENT_TAG");
        ViewGroup rows = sheet.requireView().findViewById(com.taltelin.mobile.R.id.modality_recycler_view);
        idleUntil(() -> texts(rows).containsAll(List.of("In Store", "Pickup", "Delivery", "Ship")));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).get(0).equals(type) && row.isShown() && row.isEnabled()) {
                row.performClick();
            }
        }
        View content = home.findViewById(com.taltelin.mobile.R.id.home_content);
        idleUntil(() -> !sheet.isAdded() && texts(content).contains(type));
        assertFalse(sheet.isAdded());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end;
                Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return texts;
    }
}
