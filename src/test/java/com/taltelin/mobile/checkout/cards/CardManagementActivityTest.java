package com.taltelin.mobile.checkout.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.checkout.payment.data.PaymentCard;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card screen as checkout's payment step opens it to change the card: the signed-in shopper's
 * wallet from the stand-in (the profile's id names the wallet), an expired card marked, and the
 * card tapped goes back to the payment step.
 */
@RunWith(RobolectricTestRunner.class)
public class CardManagementActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @After
    public void releaseCheckout() {
        CheckoutComponentProvider.INSTANCE.releaseComponent();
    }

    @Test
    public void theWalletsCardsAreListedAndTheTappedOneGoesBack() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                CustomerProfileIntentService.buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper())))
                .create().handleIntent();
        // the checkout whose payment step opens the card screen
        CheckoutComponentProvider.INSTANCE.initCheckoutComponent(null);

        CardManagementActivity activity = Robolectric.buildActivity(CardManagementActivity.class,
                CardManagementActivity.Args.Companion.toSelectCard(false, null).intent(application)).setup().get();
        CheckoutActivityTest.settle();
        String shown = CheckoutActivityTest.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Visa\nending in ************1111\nExpires 9/2029")
                && shown.contains("Mastercard\nending in ************4444") && shown.contains("Checking\nending in ******6789"));

        RecyclerView cards = activity.findViewById(com.dranotia.mobile.R.id.select_card_recycler);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        CheckoutActivityTest.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PaymentCard card = shadowOf(activity).getResultIntent().getParcelableExtra("CARD");
        assertEquals("card-visa-1", card.getId());
    }
}
