package com.taltelin.mobile.esbg.ui.view;

import static com.taltelin.mobile.checkout.controller.CheckoutActivityTest.settle;
import static com.taltelin.mobile.checkout.controller.CheckoutActivityTest.signInAtPickupStore;
import static com.taltelin.mobile.checkout.controller.CheckoutActivityTest.store;
import static com.taltelin.mobile.checkout.controller.CheckoutActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranotia.mobile.AppStandIn;
import androidx.lifecycle.ViewModelProvider;

import com.dranotia.mobile.R;
import com.taltelin.mobile.Content;
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel;
import com.taltelin.mobile.esbg.model.data.SbgCurrentSessionConfirmInfoModel;
import com.taltelin.mobile.esbg.model.data.SbgBagItem;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.room.EsbgDatabase;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scan-bag-go checkout opened from its intent for a signed-in shopper at a store with two items
 * in the bag: the bag with its total, one step back and on again, a card the stand-in refuses, then
 * the payment with a card of the wallet, its receipt and the stand-in's in-store purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SbgCheckoutActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    @SuppressWarnings("unchecked")
    public void theBagIsPaidWithACardOfTheWalletAndItsReceiptShown() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        signInAtPickupStore(application);
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                CustomerProfileIntentService.buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper())))
                .create().handleIntent();
        SbgBagItemDAO bag = EsbgDatabase.getInstance(application).bagItemDAO();
        offMain(() -> {
            bag.insert(new SbgBagItem("0001111041700", "Whole Milk", 2.99, 2, null));
            bag.insert(new SbgBagItem("0000000004011", "Bananas", 0.59, 1, 2.0));
            return null;
        });

        SbgCheckoutActivity activity = Robolectric.buildActivity(SbgCheckoutActivity.class,
                SbgCheckoutActivity.Companion.invoke(application)).setup().get();
        settle();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Whole Milk\n2 × $2.99\n$5.98\n") && shown.contains("Bananas\n2.00 lb × $0.59/lb\n$1.18\n")
                && shown.contains("Total: $7.16"));

        // on to the payment, the toolbar's home back to the bag, and on again
        activity.findViewById(R.id.sbg_bag_checkout_button).performClick();
        settle();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Total: $7.16"));
        activity.findViewById(R.id.sbg_bag_checkout_button).performClick();
        settle();
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Amount due: $7.16"));

        // the wallet's expired Mastercard is refused
        RadioGroup cards = activity.findViewById(R.id.sbg_checkout_cards);
        card(cards, "Mastercard ************4444").performClick();
        activity.findViewById(R.id.sbg_checkout_pay_button).performClick();
        settle();
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("The card has expired.") && shown.contains("Amount due: $7.16"));

        card(cards, "Visa ************1111").performClick();
        activity.findViewById(R.id.sbg_checkout_pay_button).performClick();
        settle();
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2 items\nTotal paid: $7.16\nVisa ************1111\n"));
        Matcher paid = Pattern.compile("Payment ID: PN(\\d+)").matcher(shown);
        assertTrue(shown, paid.find());
        // the receipt names the store paid at and the payment's transaction
        SbgCurrentSessionConfirmInfoModel receipt = ((Content<SbgCurrentSessionConfirmInfoModel>) new ViewModelProvider(activity,
                activity.getViewModelFactory()).get(SbgPaymentViewModel.class).getPaymentLiveData().getValue()).getData();
        assertEquals(store().getStoreNumber(), receipt.getStoreNumber());
        assertEquals(paid.group(1), receipt.getTransactionNumber());
        // the stand-in keeps the payment among the shopper's in-store receipts, and the bag is empty
        assertTrue(receipts().contains("\"transactionId\":\"" + paid.group(1) + "\""));
        assertTrue(offMain(bag::getAll).isEmpty());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static RadioButton card(RadioGroup cards, String text) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            RadioButton card = (RadioButton) cards.getChildAt(i);
            if (card.getText().toString().equals(text)) {
                return card;
            }
        }
        throw new AssertionError("no card " + text + " in " + texts(cards));
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static String receipts() throws java.io.IOException {
        retrofit2.Retrofit retrofit = com.taltelin.mobile.http.NetworkComponentProvider.INSTANCE.getComponent().retrofit();
        okhttp3.Response response = retrofit.callFactory().newCall(new okhttp3.Request.Builder()
                .url(retrofit.baseUrl().resolve("mobileorderhistory/api/v1/receipts")).build()).execute();
        return response.body().string();
    }
}
