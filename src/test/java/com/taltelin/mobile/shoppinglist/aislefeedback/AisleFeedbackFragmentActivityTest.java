package com.taltelin.mobile.shoppinglist.aislefeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The aisle feedback screen, as the product details open it with the product's aisles: it sends
 * nothing until an aisle is chosen, then hands the chosen aisle and the shopper's words to the
 * feedback service and closes on the stand-in's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AisleFeedbackFragmentActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void theChosenAisleIsSentAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "lena@example.com", "apples7")).create().handleIntent();
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setShoppingAtStore(new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                        "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver",
                        "CO", "80202", "US", null, null), null, null, null, null, null, false, null, null, null,
                        null, null, false));
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<ProductLocation> aisles = new ArrayList<>(Arrays.asList(
                new ProductLocation("12", "Aisle 12", "L", "0001111041700"),
                new ProductLocation("14", "Aisle 14", "R", "0001111041700")));
        AisleFeedbackFragmentActivity screen = Robolectric.buildActivity(AisleFeedbackFragmentActivity.class,
                AisleFeedbackFragmentActivity.buildIntent(app, aisles, new EnrichedProduct())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Button submit = screen.findViewById(R.id.aisle_feedback_submit);
        assertFalse("nothing to send before an aisle is chosen", submit.isEnabled());
        RadioGroup group = screen.findViewById(R.id.aisle_location_group);
        group.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.aisle_location_feedback)).setText("It is by the milk");
        submit.performClick();

        Intent sent = shadowOf(app).getNextStartedService();
        while (!AisleLocationFeedbackIntentService.class.getName().equals(sent.getComponent().getClassName())) {
            sent = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(AisleLocationFeedbackIntentService.class, sent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.multiple_shopping_list_aisle_location_feedback_success),
                ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
