package com.taltelin.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.registration.service.StoreLocatorIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.user.registration.LoyaltyLinkCompleteFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragment;
import com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkVirtualEntryFragmentActivity;
import com.taltelin.mobile.user.registration.PreferredStorePickerActivity;
import com.taltelin.mobile.user.registration.ShopperCardScannerActivity;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.LoginIntentService;
import com.taltelin.mobile.user.service.MappedGUIDIntentService;
import com.taltelin.mobile.user.service.UpdateShopperCardService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The card-link screens as the loyalty link options screen opens them (physical entry, its
 * scanner, virtual entry), the link-complete and preferred store screens, and the services that
 * registration's store search and the push onboarding start, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyLinkJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        return screen;
    }

    private Intent nextService(Activity screen, Class<?> type) {
        Intent service;
        while ((service = shadowOf(screen).getNextStartedService()) != null
                && !type.getName().equals(service.getComponent().getClassName())) { }
        assertNotNull(type.getSimpleName() + " started", service);
        return service;
    }

    private void signIn() {
        Robolectric.buildIntentService(LoginIntentService.class,
                LoginIntentService.buildLoginIntentNoStoreReset(app, "kai@example.com", "meadow5s")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> run(Class<? extends android.app.IntentService> type, Intent intent, DetachableResultsReceiver receiver) {
        List<Integer> codes = new ArrayList<>();
        receiver.setReceiver((code, data) -> codes.add(code));
        Robolectric.buildIntentService(type, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return codes;
    }

    @Test
    public void theOptionsScreenOpensThePhysicalAndVirtualEntryScreensAndTheScanner() {
        LoyaltyLinkOptionsFragmentActivity options = open(LoyaltyLinkOptionsFragmentActivity.class,
                LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(app, MyAccountFragmentActivity.class, true));

        options.findViewById(R.id.registration_linkphyical_button).performClick();
        LoyaltyLinkPhysicalEntryFragmentActivity physical = open(LoyaltyLinkPhysicalEntryFragmentActivity.class,
                shadowOf(options).getNextStartedActivity());
        // Out of registration, no step and no word on alternate ids (the card's list has those).
        assertFalse(physical.findViewById(R.id.stepsText1).isShown() || physical.findViewById(R.id.loyalty_no_alt_id_data).isShown());
        physical.readBarCode();
        open(ShopperCardScannerActivity.class, shadowOf(physical).getNextStartedActivity());

        options.findViewById(R.id.registration_linkvirtual_button).performClick();
        open(LoyaltyLinkVirtualEntryFragmentActivity.class, shadowOf(options).getNextStartedActivity());
    }

    @Test
    public void theOptionsScreenKeepsItsCancelWhenTurned() {
        ActivityController<LoyaltyLinkOptionsFragmentActivity> options = Robolectric.buildActivity(LoyaltyLinkOptionsFragmentActivity.class,
                LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(app, MyAccountFragmentActivity.class, true)).setup();
        options.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem cancel = shadowOf(options.get()).getOptionsMenu().findItem(R.id.closeProcessing);
        assertTrue("cancel offered", cancel != null && cancel.isVisible());
    }

    @Test
    public void thePhysicalEntryScreenShowsOneFormWhenTurned() {
        ActivityController<LoyaltyLinkPhysicalEntryFragmentActivity> physical = Robolectric.buildActivity(LoyaltyLinkPhysicalEntryFragmentActivity.class,
                LoyaltyLinkPhysicalEntryFragmentActivity.buildIntentForActivity(app, false)).setup();
        physical.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, physical.get().getSupportFragmentManager().getFragments().stream()
                .filter(form -> form instanceof LoyaltyLinkPhysicalEntryFragment && form.isVisible()).count());
    }

    @Test
    public void aLinkedCardShowsOnTheCompleteScreenAndThePreferredStorePickerOpens() {
        signIn();
        LoyaltyLinkPhysicalEntryFragmentActivity physical = open(LoyaltyLinkPhysicalEntryFragmentActivity.class,
                LoyaltyLinkPhysicalEntryFragmentActivity.buildIntentForActivity(app, false));
        ((EditText) physical.findViewById(R.id.registration_loyalty_last_name_entry)).setText("Reyes");
        ((EditText) physical.findViewById(R.id.registration_loyalty_shopper_card_entry)).setText("4000");
        shadowOf(physical.<View>findViewById(R.id.registration_loyalty_next_button)).checkedPerformClick();
        TextView refused = physical.findViewById(R.id.registration_loyalty_card_number_error);
        assertTrue("the short number is refused with why", refused.isShown());
        assertEquals(physical.getString(R.string.loyalty_card_number_error), refused.getText().toString());
        ((EditText) physical.findViewById(R.id.registration_loyalty_shopper_card_entry)).setText("40000000777");
        physical.handleNextButton();
        Robolectric.buildIntentService(UpdateShopperCardService.class,
                nextService(physical, UpdateShopperCardService.class)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                nextService(physical, CustomerProfileIntentService.class)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(physical).getNextStartedActivity()) != null
                && !LoyaltyLinkCompleteFragmentActivity.class.getName().equals(next.getComponent().getClassName())) { }
        assertNotNull("the link opens the complete screen", next);
        LoyaltyLinkCompleteFragmentActivity complete = open(LoyaltyLinkCompleteFragmentActivity.class, next);
        assertEquals("40000000777", ((TextView) complete.findViewById(
                R.id.registration_linkcard_complete_cardnumber_number_textview)).getText().toString());
        open(PreferredStorePickerActivity.class,
                PreferredStorePickerActivity.createPreferredStoreIntent(app, "kai@example.com", "meadow5s", null));
    }

    @Test
    public void registrationsStoreSearchFindsLocations() {
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(new Handler(Looper.getMainLooper()));
        List<Integer> codes = run(StoreLocatorIntentService.class,
                StoreLocatorIntentService.buildSearchLocations(app, "Denver", receiver), receiver);
        assertEquals(List.of(StoreLocatorIntentService.RESULT_CODE_SUCCESS_LOCATIONS), codes);
    }

    @Test
    public void theMappedGuidServiceAnswersForASignedInShopper() {
        signIn();
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(new Handler(Looper.getMainLooper()));
        List<Integer> codes = run(MappedGUIDIntentService.class,
                MappedGUIDIntentService.buildIntentForMappedGUID(app, receiver), receiver);
        assertEquals(List.of(MappedGUIDIntentService.EXTRA_RESPONSE_CODE_MAPPED_GUID_SUCCESS), codes);
    }
}
