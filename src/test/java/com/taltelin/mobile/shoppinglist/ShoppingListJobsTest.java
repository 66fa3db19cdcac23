package com.taltelin.mobile.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.barcode.BarcodeCaptureFragment;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity;
import com.taltelin.mobile.shoppinglist.receivers.MultipleListsSyncReceiver;
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity;
import com.taltelin.mobile.shoppinglist.service.ListManagementActionService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity;
import com.taltelin.mobile.user.util.AppSettingsUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/**
 * The lists' screens and services for a signed-in shopper, against the stand-in: the list service
 * creates lists on the server and refuses a list without a name, and the screens that the list
 * screen opens are declared and injected and open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private void signIn() {
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "lena@example.com", "apples7")).create().handleIntent();
        // The shopper shops at the stand-in's first store, as the store details screen sets it.
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setShoppingAtStore(new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                        "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver",
                        "CO", "80202", "US", null, null), null, null, null, null, null, false, null, null, null,
                        null, null, false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the list management service with the intent and answers the data of its reply. */
    private Bundle manage(java.util.function.Function<Handler, Intent> intentOf) {
        List<Bundle> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData());
            }
        };
        Robolectric.buildIntentService(ListManagementActionService.class, intentOf.apply(handler))
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return replies.get(0);
    }

    @Test
    public void listsAreCreatedOnTheServerAndANamelessOneIsRefused() {
        signIn();
        Bundle weekly = manage(h -> ListManagementActionService.buildAddShoppingListIntent(app, "Weekly", h, 0, false));
        Bundle party = manage(h -> ListManagementActionService.buildAddShoppingListIntent(app, "Party", h, 0, false));
        Bundle nameless = manage(h -> ListManagementActionService.buildAddShoppingListIntent(app, "", h, 0, false));

        assertNotNull(weekly.getString(ListManagementActionService.EXTRA_SHOPPING_LIST_ID));
        assertNotNull(party.getString(ListManagementActionService.EXTRA_SHOPPING_LIST_ID));
        assertTrue(!weekly.getString(ListManagementActionService.EXTRA_SHOPPING_LIST_ID)
                .equals(party.getString(ListManagementActionService.EXTRA_SHOPPING_LIST_ID)));
        assertNotNull(nameless.getString("ERROR"));
    }

    @Test
    public void theListScreenOpensItsListsSortAndScanScreens() {
        signIn();
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class,
                new Intent(app, ShoppingListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent : new Intent[] {
                ListOfShoppingListsActivity.buildIntent(list, null),
                ShoppingListSortActivity.buildIntent(list, "Weekly"),
                new Intent(list, SplitWindowCaptureActivity.class),
                FavoritesActivity.buildIntentWithBackNavigation(list, true)}) {
            assertNotNull("declared: " + intent.getComponent(), app.getPackageManager().resolveActivity(intent, 0));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) loadClass(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(intent.getComponent().getClassName(), !screen.isFinishing());
        }
    }

    @Test
    public void theScanScreenClosesForAShopperWithoutAStore() {
        SplitWindowCaptureActivity scan = Robolectric.buildActivity(SplitWindowCaptureActivity.class,
                new Intent(app, SplitWindowCaptureActivity.class)).setup().get();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aMisreadBarcodeLeavesNoProgressDialogOnTheScanScreen() {
        signIn();
        SplitWindowCaptureActivity scan = Robolectric.buildActivity(SplitWindowCaptureActivity.class,
                new Intent(app, SplitWindowCaptureActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A UPC-A whose check digit does not match (012345678905 would).
        Result misread = new Result();
        misread.setContents("012345678901");
        misread.setBarcodeFormat(BarcodeFormat.UPCA);
        ((BarcodeCaptureFragment) scan.getSupportFragmentManager().findFragmentByTag("BarcodeCaptureFragment"))
                .handleResult(misread);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(scan.getSupportFragmentManager().findFragmentByTag("progress"));
    }

    @Test
    public void closingTheScanScreenReleasesItsBeep() {
        signIn();
        // The settings' scan switch turns the beep on.
        AppSettingsUtil.setPreferenceSoundVibrateOnScan(((TaltelinContextProvider) app).getTaltelinContext(), true);
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<SplitWindowCaptureActivity> scan = Robolectric.buildActivity(SplitWindowCaptureActivity.class,
                new Intent(app, SplitWindowCaptureActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());

        scan.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void theListsSyncBroadcastReachesItsReceiverWhichQueuesTheSync() {
        Intent sync = MultipleListsSyncReceiver.buildSyncIntent();
        List<android.content.pm.ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(sync).setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals(MultipleListsSyncReceiver.class.getName(), receivers.get(0).activityInfo.name);

        new MultipleListsSyncReceiver().onReceive(app, sync);
        android.app.job.JobScheduler scheduler = app.getSystemService(android.app.job.JobScheduler.class);
        boolean queued = false;
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= ShoppingListSyncService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue("the sync service's work is queued", queued);
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
