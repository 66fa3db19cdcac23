package com.taltelin.mobile.circular;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.google.gson.Gson;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemsTabActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdSignInDelegateActivity;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The weekly ad's screens open as the circulars screen opens them, declared in the manifest and
 * injected by the app, and show the stand-in's circular and its items.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void withoutAStoreTheWeeklyAdAsksForOne() {
        Application application = RuntimeEnvironment.getApplication();
        CircularsActivity circulars = Robolectric.buildActivity(CircularsActivity.class,
                new Intent(application, CircularsActivity.class)).setup().get();
        Intent intent = nextStarted(circulars, SelectStoreActivity.class);

        assertTrue(circulars.isFinishing());
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        SelectStoreActivity select = Robolectric.buildActivity(SelectStoreActivity.class, intent).setup().get();
        assertNotNull(select.getSupportFragmentManager().findFragmentByTag("Primary"));
    }

    @Test
    public void aStoresCircularOpensItsItems() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CircularsActivity circulars = Robolectric.buildActivity(CircularsActivity.class,
                CircularsActivity.buildCircularsForStoreIntent(application, downtown())).setup().get();
        // The circular's title shows over the bottom bar's "Weekly Ad".
        List<String> shown = textsOnceShown(circulars,
                texts -> texts.stream().filter("Weekly Ad"::equals).count() > 1, application);
        assertFalse(shown.toString(), shown.contains("This store has no weekly ad right now."));
        circulars.onCircularSelected("1001", 0, 0);
        Intent intent = nextStarted(circulars, WeeklyAdItemsTabActivity.class);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        WeeklyAdItemsTabActivity items = Robolectric.buildActivity(WeeklyAdItemsTabActivity.class, intent).setup().get();
        List<String> texts = textsOnceShown(items, shownTexts -> shownTexts.contains("Whole Milk"), application);
        assertTrue(texts.toString(), texts.contains("Fresh Strawberries"));

        // An item opens its detail, as the weekly ad's links open it by the item's id.
        Intent detailIntent = WeeklyAdItemDetailActivity.buildItemDetailIntent(application, 100102L, null);
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(detailIntent, 0));
        WeeklyAdItemDetailActivity detail =
                Robolectric.buildActivity(WeeklyAdItemDetailActivity.class, detailIntent).setup().get();
        List<String> detailTexts = textsOnceShown(detail, shownTexts -> shownTexts.contains("Whole Milk"), application);
        assertTrue(detailTexts.toString(), detailTexts.contains("$2.99"));
    }

    @Test
    public void theWeeklyCollectionOpens() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, WeeklyCollectionActivity.class);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        WeeklyCollectionActivity collection = Robolectric.buildActivity(WeeklyCollectionActivity.class, intent).setup().get();
        List<String> texts = textsOnceShown(collection, shownTexts -> shownTexts.contains("My Weekly Items"), application);
        assertTrue(texts.toString(), texts.contains("My Weekly Items"));
    }

    @Test
    public void anItemAddedToTheListCountsAtItsAdPriceInTheListsEstimate() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(application, "lena@example.com", "apples7")).create().handleIntent();
        TaltelinStore downtown = new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver", "CO",
                "80202", "US", null, null), null, null, null, null, null, false, null, null, null, null, null, false);
        StoreManagerComponent stores = ((TaltelinContextProvider) application).getTaltelinContext()
                .getComponent(StoreManagerComponent.class);
        stores.setPreferredStore(downtown);
        stores.setShoppingAtStore(downtown);
        CircularsActivity circulars = Robolectric.buildActivity(CircularsActivity.class,
                CircularsActivity.buildCircularsForStoreIntent(application, downtown())).setup().get();
        textsOnceShown(circulars, texts -> texts.contains("Holiday Baking"), application);
        circulars.onCircularSelected("1002", 1, 0);
        WeeklyAdItemsTabActivity items = Robolectric.buildActivity(WeeklyAdItemsTabActivity.class,
                nextStarted(circulars, WeeklyAdItemsTabActivity.class)).setup().get();
        textsOnceShown(items, texts -> texts.contains("Butter Quarters"), application);

        // The butter, $3.49 in the ad, is added from its row.
        ArrayList<View> titles = new ArrayList<>();
        items.getWindow().getDecorView().findViewsWithText(titles, "Butter Quarters", View.FIND_VIEWS_WITH_TEXT);
        View row = titles.get(0);
        while (row.findViewById(com.dranotia.mobile.R.id.weekly_ad_item_action_container) == null) {
            row = (View) row.getParent();
        }
        shadowOf(row.<View>findViewById(com.dranotia.mobile.R.id.weekly_ad_item_action_container)).checkedPerformClick();
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class,
                new Intent(application, ShoppingListActivity.class)).setup().get();
        List<String> texts = textsOnceShown(list, shown -> shown.contains("1 item, estimated $3.49"), application);
        assertTrue(texts.toString(), texts.contains("1 item, estimated $3.49"));
    }

    /** An ad item opened from home, which hands the detail no analytics, is added from its stepper. */
    @Test
    public void anItemOpenedFromHomeIsAddedToTheListFromItsStepper() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(application, "lena@example.com", "apples7")).create().handleIntent();
        CircularsActivity circulars = Robolectric.buildActivity(CircularsActivity.class,
                CircularsActivity.buildCircularsForStoreIntent(application, downtown())).setup().get();
        textsOnceShown(circulars, texts -> texts.contains("Holiday Baking"), application);
        circulars.onCircularSelected("1001", 0, 0);
        WeeklyAdItemsTabActivity items = Robolectric.buildActivity(WeeklyAdItemsTabActivity.class,
                nextStarted(circulars, WeeklyAdItemsTabActivity.class)).setup().get();
        textsOnceShown(items, texts -> texts.contains("Whole Milk"), application);

        WeeklyAdItemDetailDialogFragment detail = WeeklyAdItemDetailDialogFragment.buildFragmentFromHome(100102L);
        detail.showDialogInActivity(items);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(detail.getView().<View>findViewById(com.dranotia.mobile.R.id.add_to_list_btn)).checkedPerformClick();
        // On the list, the item's notes can be written.
        assertTrue(detail.getView().findViewById(com.dranotia.mobile.R.id.item_detail_notes).isShown());
    }

    /** The stand-in's first store, as the circulars screen gets it. */
    private static ShoppingContext downtown() {
        Store store = new Gson().fromJson("{\"bannerKey\": \"dranotia\", \"divisionNumber\": \"620\", \"storeNumber\": \"00001\", \"vanityName\": \"Dranotia Downtown\","
                + " \"address\": {\"streetAddress\": \"100 Main St\", \"city\": \"Cincinnati\", \"state\": \"OH\", \"postalCode\": \"45202\"}}", Store.class);
        return new ShoppingContext(new Date(), "620", "00001", null, store);
    }

    /** The weekly ad's sign-in, recreated while its login screen is up, opens no second login screen. */
    @Test
    public void theSignInRecreatedUnderItsLoginScreenOpensNoSecondOne() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityController<WeeklyAdSignInDelegateActivity> signIn = Robolectric.buildActivity(
                WeeklyAdSignInDelegateActivity.class, new Intent(application, WeeklyAdSignInDelegateActivity.class)
                        .putExtra(WeeklyAdSignInDelegateActivity.EXTRA_ANALYTICS_COMPONENT_NAME, "Weekly Ad")
                        .putExtra(WeeklyAdSignInDelegateActivity.EXTRA_ANALYTICS_PAGE_NAME, "app:weeklyads")).setup();
        nextStarted(signIn.get(), WelcomeActivity.class);

        signIn.recreate();
        assertNull(shadowOf(signIn.get()).getNextStartedActivity());
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("did not start " + screen.getName());
    }

    /** Idles the main looper, running the services the screen starts, until the texts are shown. */
    static List<String> textsOnceShown(Activity activity, Predicate<List<String>> shown, Application application)
            throws Exception {
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000;
                !shown.test(texts) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            Intent started;
            while ((started = shadowOf(application).getNextStartedService()) != null) {
                runService(started);
            }
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void runService(Intent intent) throws Exception {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
