package com.taltelin.mobile.cuckoo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.cuckoo.flagship.CuckooExtensionsKt;
import com.taltelin.mobile.cuckoo.flagship.FlagshipCuckooConfig;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.Response;

import commons.service.RecommendedProductsService;

import java.util.Collections;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the mock settings screen switches and types decides what the clients built with
 * createMockOrDefault do: with mocking off the stand-in answers, with it on a typed alternate
 * response code is served from the mock rules; clearing the codes empties them.
 */
@RunWith(RobolectricTestRunner.class)
public class CuckooSettingsActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static final Map<String, String> MOCK_FILES = Map.of(
            "codes.json", "{\"/mobileproduct/api/v1/recommendations/.+\": {\"503\": \"down.json\"}}",
            "down.json", "{}");

    /** The usual products as the item cache module builds their client, the mock files given here. */
    private static Response<?, ?> recommendations(Application app, FlagshipCuckooConfig config) throws Exception {
        RecommendedProductsService service = CuckooExtensionsKt.createMockOrDefault(
                NetworkComponentProvider.INSTANCE.getComponent().retrofit(), RecommendedProductsService.class,
                app, config, "", "codes.json", Collections.emptyList(), MOCK_FILES::get);
        return service.getRecommendedProducts("dranotia", "620", "00001", Collections.emptyList()).execute();
    }

    @Test
    public void theSettingsTurnMockResponsesOnForTheClients() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(app);
        CuckooSettingsActivity screen = Robolectric.buildActivity(CuckooSettingsActivity.class,
                CuckooSettingsActivity.Companion.buildIntent(app)).setup().get();
        FlagshipCuckooConfig config = new FlagshipCuckooConfig(app); // as the root component provides it
        CompoundButton enabled = screen.findViewById(R.id.cuckoo_enabled_switch);
        EditText codes = screen.findViewById(R.id.cuckoo_conditional_mocks);
        assertFalse(enabled.isChecked());
        codes.setText("503");
        assertEquals(200, recommendations(app, config).code());

        enabled.performClick();
        Response<?, ?> mocked = recommendations(app, config);
        assertEquals(503, mocked.code());
        assertEquals("Mock response from down.json", mocked.message());

        screen.findViewById(R.id.cuckoo_clear_conditonals).performClick();
        assertEquals("", config.getConditionalMockCodes());
    }
}
