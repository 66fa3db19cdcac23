package com.taltelin.mobile.customerfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback screens as the side menu and the feedback footer open them: the customer service
 * form sends a comment to the stand-in, its store choice comes from the store locator, and the app
 * feedback survey loads for the banner, store and referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFeedbackScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCustomerServiceFormSendsAComment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity form = Robolectric.buildActivity(CustomerServiceFragmentActivity.class,
                CustomerServiceFragmentActivity.buildCustomerServiceFragmentActivityIntent(application, "side nav", null))
                .setup().get();
        idle();
        type(form, R.id.customer_service_first_name_id, "Pat");
        type(form, R.id.customer_service_last_name_id, "Shopper");
        type(form, R.id.customer_service_login_id, "pat@example.com");
        // a short comment is one the form takes, and so does the service
        type(form, R.id.customer_service_text_id, "Hi");
        shadowOf(form.<View>findViewById(R.id.customer_service_submit)).checkedPerformClick();
        CheckoutActivityTest.settle();

        assertEquals("Thank you, your feedback was sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theStoreLocatorHandsTheChosenStoreToTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity form = Robolectric.buildActivity(CustomerServiceFragmentActivity.class,
                CustomerServiceFragmentActivity.buildCustomerServiceFragmentActivityIntent(application, "side nav", null))
                .setup().get();
        form.findViewById(R.id.customer_service_store_id).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(CustomerServiceStoreLocatorFragmentActivity.class.getName(), pick.getComponent().getClassName());

        Activity locator = Robolectric.buildActivity(CustomerServiceStoreLocatorFragmentActivity.class, pick).setup().get();
        type(locator, R.id.store_search_text, "80202");
        locator.findViewById(R.id.store_search_button).performClick();
        ListView stores = locator.findViewById(android.R.id.list);
        for (int wait = 0; wait < 50 && stores.getChildCount() == 0; wait++) {
            Thread.sleep(100);
            idle();
        }
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        idle();
        assertTrue(locator.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(locator).getResultCode());

        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(locator).getResultIntent());
        idle();
        String store = ((TextView) form.findViewById(R.id.customer_service_store_id)).getText().toString();
        assertTrue(store, store.contains("1701 Wewatta St"));
    }

    @Test
    public void theAppFeedbackSurveyIsForTheBannerStoreAndReferrer() {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);
        Activity survey = Robolectric.buildActivity(AppFeedbackFragmentActivity.class,
                AppFeedbackFragmentActivity.buildAppFeedbackFragmentActivityIntent(application, "order details", null))
                .setup().get();
        idle();

        WebView web = webView(survey.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("platform=android&formFactor=phone&referrer=order details&bannerName=dranotia"));
        assertTrue(url, url.endsWith("&bannerStore=62000001"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aTabletShowsTheSurveysWholePhoneNumber() {
        Application application = RuntimeEnvironment.getApplication();
        Activity survey = Robolectric.buildActivity(AppFeedbackFragmentActivity.class,
                AppFeedbackFragmentActivity.buildAppFeedbackFragmentActivityIntent(application, "order details", null))
                .setup().get();
        idle();

        WebView web = webView(survey.getWindow().getDecorView());
        // the survey's phone link, as the web view hands it to its client
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:18005550100"));
        idle();
        TextView number = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("18005550100", number.getText().toString());
    }
}
