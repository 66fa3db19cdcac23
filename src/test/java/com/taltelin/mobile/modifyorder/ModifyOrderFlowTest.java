package com.taltelin.mobile.modifyorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.view.View;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.home.search.ModifyOrderSearchActivity;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;

import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Modifying a pending order from its details: the modify screen lists the order's items, its search
 * adds another, and confirming hands the items to the basket update (BasketUpdateResultReceiver),
 * whose success syncs them with the order's basket; the payment step shows the order's total before
 * and after, and submitting releases the changed order on the stand-in, whose details then give the
 * new total.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderFlowTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static String shown(Activity activity) {
        return CheckoutActivityTest.texts(activity.getWindow().getDecorView());
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anItemAddedInTheModifySearchIsReleasedWithTheOrder() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the cart feature, which the stand-in's features leave off (without it adds go to the list)
        ((TaltelinContextProvider) application).getTaltelinContext().getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(Collections.singletonList(new ConfigurationFeature("Cart", true)));
        CheckoutActivityTest.signInAtPickupStore(application);
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                CustomerProfileIntentService.buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper())))
                .create().handleIntent();
        Activity details = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000001", "home")).setup().get();
        CheckoutActivityTest.settle();
        assertTrue(shown(details), shown(details).contains("Estimated Total (3 items)\n$10.97*"));
        shadowOf(details.<View>findViewById(R.id.purchase_details_modify_order)).checkedPerformClick();
        CheckoutActivityTest.runStartedServices(application);
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ModifyOrderActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ModifyOrderActivity> controller = Robolectric.buildActivity(ModifyOrderActivity.class, opened).setup();
        Activity modify = controller.get();
        CheckoutActivityTest.runStartedServices(application);
        assertTrue(shown(modify), shown(modify).contains("Whole Milk - 1 gal") && shown(modify).contains("Qty: 2"));

        // the modify menu's search, adding the reduced fat milk to the order's basket
        shadowOf(modify).clickMenuItem(R.id.menu_modify_order_search);
        Intent searchIntent = shadowOf(modify).getNextStartedActivity();
        assertEquals(ModifyOrderSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        controller.pause().stop();
        ModifyOrderSearchActivity search = Robolectric.buildActivity(ModifyOrderSearchActivity.class, searchIntent).setup().get();
        find(search.getWindow().getDecorView()).setQuery("milk", true);
        View add = null;
        for (long end = System.currentTimeMillis() + 15_000; add == null && System.currentTimeMillis() < end; ) {
            CheckoutActivityTest.runStartedServices(application);
            RecyclerView results = search.findViewById(R.id.search_results_view);
            for (int i = 0; results != null && results.getAdapter() != null && i < results.getAdapter().getItemCount() && add == null; i++) {
                results.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(i);
                if (row != null && CheckoutActivityTest.texts(row.itemView).contains("2% Reduced Fat Milk")) {
                    add = row.itemView.findViewById(R.id.add_to_cart_btn);
                }
            }
        }
        assertNotNull(shown(search), add);
        shadowOf(add).checkedPerformClick();
        CheckoutActivityTest.runStartedServices(application);
        search.finish();
        controller.restart().start().resume();
        CheckoutActivityTest.settle();
        assertTrue(shown(modify), shown(modify).contains("4 items"));

        // confirm the changes: the basket update succeeds, the order's basket is synced, the new
        // total needs more authorization, and submitting releases the order with its four items
        shadowOf(modify.<View>findViewById(com.dranotia.mobile.R.id.cart_bottom_toolbar_button)).checkedPerformClick();
        CheckoutActivityTest.runStartedServices(application);
        assertTrue(shown(modify), shown(modify).contains("Prior Total\n$10.97\nNew Charges\n$3.49\nNew Order Total\n$14.46"));
        shadowOf(modify.<View>findViewById(com.dranotia.mobile.R.id.modify_payment_toolbar_right_button)).checkedPerformClick();
        CheckoutActivityTest.runStartedServices(application);
        assertTrue(shown(modify), shown(modify).contains("Your order 70000001 is updated.")
                && shown(modify).contains("4 items") && shown(modify).contains("Estimated Total\n$14.46"));

        Activity after = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000001", "home")).setup().get();
        CheckoutActivityTest.settle();
        assertTrue(shown(after), shown(after).contains("Estimated Total (4 items)\n$14.46*"));
    }
}
