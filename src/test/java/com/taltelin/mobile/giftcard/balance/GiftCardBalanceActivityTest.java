package com.taltelin.mobile.giftcard.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.giftcard.buyandmanage.BuyAndManageGiftCardsActivity;

import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gift card balance screen opens from the gift card screen's "Check Card Balance" row; a short
 * PIN is refused by the form, a card's balance comes from the stand-in, a wrong PIN shows its
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void checksTheBalanceOfTypedCards() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity from = StartApp.startFromLauncher();
        ApplicationNavigationItem item = ApplicationNavigationFactory.getApplicationNavigationItemById(27);
        item.getLaunchStrategy().launch(from,
                ((TaltelinContextProvider) application).getTaltelinContext(), item, new Bundle(), false);
        BuyAndManageGiftCardsActivity giftCards = Robolectric.buildActivity(BuyAndManageGiftCardsActivity.class,
                nextStarted(from, BuyAndManageGiftCardsActivity.class.getName())).setup().get();
        giftCards.findViewById(R.id.buy_manage_card_balance).performClick();
        GiftCardBalanceActivity activity = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                nextStarted(giftCards, GiftCardBalanceActivity.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();

        enter(activity, "6006491234567890123", "432");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gift_card_pin_error).getVisibility());

        enter(activity, "6006491234567890123", "4321");
        TextView amount = activity.findViewById(R.id.gift_card_balance_amount);
        await(() -> amount.getText().length() > 0);
        assertEquals("$30.26", amount.getText().toString());
        assertEquals("Card ending in 0123",
                ((TextView) activity.findViewById(R.id.gift_card_balance_card)).getText().toString());

        activity.findViewById(R.id.gift_card_check_another).performClick();
        ShadowLooper.idleMainLooper();
        enter(activity, "6006499876543210987", "4321");
        TextView error = activity.findViewById(R.id.gift_card_balance_error);
        await(() -> error.getText().length() > 0);
        assertEquals("The PIN doesn't match this card.", error.getText().toString());
    }

    private static void enter(Activity activity, String number, String pin) {
        ((EditText) activity.findViewById(R.id.gift_card_number)).setText(number);
        ((EditText) activity.findViewById(R.id.gift_card_pin)).setText(pin);
        activity.findViewById(R.id.gift_card_check_balance).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted(Activity from, String screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no start of " + screen);
    }
}
