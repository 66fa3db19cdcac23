package com.taltelin.mobile.cuckoo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cuckoo.flagship.FlagshipCuckooConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mock settings screen, injected with the app's mock configuration, writes what is switched and
 * typed into it, and its clear button empties the conditional mock codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CuckooSettingsActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void theScreenWritesTheMockSettings() {
        Application app = RuntimeEnvironment.getApplication();
        CuckooSettingsActivity screen = Robolectric.buildActivity(CuckooSettingsActivity.class,
                CuckooSettingsActivity.Companion.buildIntent(app)).setup().get();
        FlagshipCuckooConfig config = new FlagshipCuckooConfig(app);
        CompoundButton enabled = screen.findViewById(R.id.cuckoo_enabled_switch);
        EditText codes = screen.findViewById(R.id.cuckoo_conditional_mocks);
        assertEquals(screen.getString(R.string.cuckoo_title), screen.getSupportActionBar().getTitle().toString());
        assertFalse(enabled.isChecked());

        enabled.performClick();
        codes.setText("cart:500,coupons:404");
        assertTrue(config.isMockingEnabled());
        assertEquals("cart:500,coupons:404", config.getConditionalMockCodes());

        screen.findViewById(R.id.cuckoo_clear_conditonals).performClick();
        assertEquals("", config.getConditionalMockCodes());
    }
}
