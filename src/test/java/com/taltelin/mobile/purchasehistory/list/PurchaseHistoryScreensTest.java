package com.taltelin.mobile.purchasehistory.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartManager;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductViewModel;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest;
import com.taltelin.mobile.purchasehistory.ui.controller.AddAllToCartAcknowledgementActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The purchase history screens, opened by the intents the app builds for a signed-in shopper: the
 * list shows the shopper's pending orders from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static String shown(Intent intent, Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        CheckoutActivityTest.settle();
        return CheckoutActivityTest.texts(activity.getWindow().getDecorView()) + scrolled(activity);
    }

    /** The texts of the rows of the screen's lists further down, scrolled to one after another. */
    private static String scrolled(Activity activity) {
        return scrolled(activity.getWindow().getDecorView());
    }

    private static String scrolled(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                texts.append(CheckoutActivityTest.texts(list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(scrolled(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void theListShowsThePendingOrders() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);

        String shown = shown(PurchaseHistoryActivity.buildIntentForPurchaseHistory(application, "home"),
                PurchaseHistoryActivity.class);

        assertTrue(shown, shown.contains("Pending Orders"));
        assertTrue(shown, shown.contains("70000001"));
        assertTrue(shown, shown.contains("In Progress"));
    }

    @Test
    public void theDetailsShowTheOrderedItemsAndStore() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);

        // As home's pickup reminder opens an order; the order's web call answers on the main thread.
        String shown = shown(PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000001", "home"),
                PurchaseDetailsActivity.class);

        assertTrue(shown, shown.contains("Whole Milk"));
        assertTrue(shown, shown.contains("Organic Whole Milk"));
        assertTrue(shown, shown.contains("1701 Wewatta St\nDenver, CO 80202\n")); // each address line once
    }

    @Test
    public void theMenusTabbedHistoryShowsTheTabsAndPendingOrders() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.startFromLauncher(); // the loading screen brings the bootstrap features (the tabs)
        CheckoutActivityTest.signInAtPickupStore(application);

        // As the side menu opens it.
        Activity history = Robolectric.buildActivity(PurchaseHistoryTabbedActivity.class,
                new Intent(application, PurchaseHistoryTabbedActivity.class)).setup().get();
        CheckoutActivityTest.settle();
        TabLayout tabs = history.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Pending", tabs.getTabAt(0).getText().toString());
        String shown = CheckoutActivityTest.texts(history.getWindow().getDecorView()) + scrolled(history);
        assertTrue(shown, shown.contains("70000001") && shown.contains("70000002"));

        tabs.getTabAt(1).select();
        CheckoutActivityTest.settle();
        shown = CheckoutActivityTest.texts(history.getWindow().getDecorView()) + scrolled(history);
        assertTrue(shown, shown.contains("70000004"));
    }

    @Test
    public void aCancelledOrderShowsItsItemsToBuyAgain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);

        // As the cancelled orders tab opens an order.
        Activity order = Robolectric.buildActivity(RepurchaseDetailActivity.class,
                RepurchaseDetailActivity.buildIntentForCancelledOrderDetail(application, "70000004",
                        OrderStatus.CANCELLED, 0)).setup().get();
        CheckoutActivityTest.settle();
        String shown = CheckoutActivityTest.texts(order.getWindow().getDecorView()) + scrolled(order);

        assertTrue(shown, shown.contains("70000004"));
        assertTrue(shown, shown.contains("Salted Butter Quarters"));
        // A cancelled order does not say that its prices are estimated.
        assertFalse(shown, shown.contains(application.getString(R.string.purchase_details_price_disclaimer)));
    }

    @Test
    public void theAddAllAcknowledgementListsWhatCouldNotBeAdded() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Product butter = new Product();
        butter.setUpc("0001111089305");
        butter.setTitle("Salted Butter Quarters");

        // As a repurchase screen opens it once its available items are in the cart.
        Activity acknowledgement = Robolectric.buildActivity(AddAllToCartAcknowledgementActivity.class,
                AddAllToCartAcknowledgementActivity.Companion.buildIntent(application,
                        Collections.singletonList(new ProductViewModel.Builder(butter).build()),
                        Collections.<ProductViewModel>emptyList(), 2)).setup().get();
        String shown = CheckoutActivityTest.texts(acknowledgement.getWindow().getDecorView()) + scrolled(acknowledgement);
        assertTrue(shown, shown.contains("Salted Butter Quarters"));

        acknowledgement.findViewById(R.id.okay_got_it_button).performClick();
        assertTrue(acknowledgement.isFinishing());
    }

    /**
     * A past purchase shows its receipt; its add all, confirmed (not cancelled), puts its items in
     * the cart.
     */
    @Test
    public void aPastPurchaseShowsItsReceiptAndIsAddedAllToTheCart() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.startFromLauncher(); // the loading screen brings the bootstrap features (Cart, add all)
        CheckoutActivityTest.signInAtPickupStore(application);
        ReceiptRequest receipt = new ReceiptRequest(LocalDate.now().minusDays(9).toString(), "70000003",
                "620", "00001", "000");
        Activity order = Robolectric.buildActivity(RepurchaseDetailActivity.class,
                RepurchaseDetailActivity.buildIntentForPastOrderDetail(application, receipt,
                        OrderStatus.COMPLETE, 1)).setup().get();
        CheckoutActivityTest.settle();
        // As the past purchases tab opens a receipt of its list: the pickup of nine days ago.
        String receiptShown = CheckoutActivityTest.texts(order.getWindow().getDecorView()) + scrolled(order);
        assertTrue(receiptShown, receiptShown.contains("1701 Wewatta St"));
        assertTrue(receiptShown, receiptShown.contains("Bananas"));

        order.findViewById(R.id.add_all_to_cart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CheckoutActivityTest.settle();
        assertNull(shadowOf(order).getNextStartedActivity());
        order.findViewById(R.id.add_all_to_cart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CheckoutActivityTest.settle();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(AddAllToCartAcknowledgementActivity.class.getName(), next.getComponent().getClassName());
        Activity acknowledgement = Robolectric.buildActivity(AddAllToCartAcknowledgementActivity.class, next).setup().get();
        String shown = CheckoutActivityTest.texts(acknowledgement.getWindow().getDecorView()) + scrolled(acknowledgement);
        assertTrue(shown, shown.contains("8 items added to your cart"));
        acknowledgement.findViewById(R.id.okay_got_it_button).performClick();
        assertTrue(acknowledgement.isFinishing());

        List<String> inCart = new ArrayList<>();
        for (CartItem item : CartManager.of(((TaltelinContextProvider) application).getTaltelinContext())
                .getCartItems("620", "00001", BasketType.FULFILLABLE, null)) {
            inCart.add(item.getUpc() + " x" + item.getQuantity());
        }
        assertEquals(Arrays.asList("0000000004011 x6", "0001111060903 x2"), inCart);
    }
}
