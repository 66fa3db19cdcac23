package com.taltelin.mobile.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.moderndeeplink.view.DeeplinkingActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.Collections;
import java.util.HashSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's deep link screen opens the active list, and hands a link to the deep link routers,
 * whose screen opens the link's feature.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started(Intent intent) {
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theActiveListLinkOpensTheList() {
        Intent list = started(DeepLinkActivity.createDeepLinkToActiveListIntent(app));
        assertEquals(ShoppingListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void aLinkIsRoutedToItsFeature() {
        // The weekly ads open for the store the user shops at.
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setShoppingAtStore(new TaltelinStore("dranotia", "620", "00001", new Location(39.75, -104.99), 1.5,
                        "Downtown", "Dranotia Downtown", true, "303-555-0101", "303-555-0102",
                        new Address("1701 Wewatta St", null, null, "Denver", "CO", "80202", "US", null, null),
                        Collections.<Hours>emptyList(), Collections.<Hours>emptyList(), new HashSet<String>(),
                        Collections.<Department>emptyList(), StoreType.BANNER_STORE, true, "Open", "Open until 11:00 PM",
                        "Open", "Open until 9:00 PM", "", false));
        Intent routed = started(DeepLinkActivity.createDeepLinkIntent(app, "dranotia://circulars/circular"));
        assertEquals(DeeplinkingActivity.class.getName(), routed.getComponent().getClassName());
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(routed, 0));

        DeeplinkingActivity router = Robolectric.buildActivity(DeeplinkingActivity.class, routed).setup().get();
        // The routing waits for the bootstrap features that the screen asks its service for.
        Intent bootstrap = shadowOf(app).getNextStartedService();
        assertEquals(BootstrapFeaturesIntentService.class.getName(), bootstrap.getComponent().getClassName());
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, bootstrap).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent feature = shadowOf(router).getNextStartedActivity();
        assertEquals(CircularsActivity.class.getName(), feature.getComponent().getClassName());
    }

    @Test
    public void aLinkTheRedirectPageFollowsOpensInTheAppThatTakesIt() {
        Activity screen = Robolectric.buildActivity(RedirectWebViewActivity.class,
                RedirectWebViewActivity.buildIntent(app, "https://example.test/start", true)).setup().get();
        WebView view = screen.findViewById(R.id.redirect_webview);
        assertTrue("not loaded in the web view as well",
                shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.test/next"));
        assertEquals("https://example.test/next", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
