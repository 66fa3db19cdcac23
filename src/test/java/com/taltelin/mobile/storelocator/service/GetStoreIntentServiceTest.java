package com.taltelin.mobile.storelocator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.details.StoreDetailFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The address screens look a delivery store up with the service; its store opens in the store
 * details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStoreIntentServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> results = new ArrayList<>();

    private Intent lookUp(String division, String store) {
        Application application = RuntimeEnvironment.getApplication();
        DeliveryStore deliveryStore = new DeliveryStore("dranotia", "dranotia", store, "", "", "", division,
                division, "", "", "", 0, 0, 0, 0, 0);
        Intent intent = GetStoreIntentService.buildGetStoreIntent(application, deliveryStore,
                new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        codes.add(resultCode);
                        results.add(resultData);
                    }
                });
        assertNotNull(application.getPackageManager().resolveService(intent, 0));
        GetStoreIntentService service = Robolectric.buildIntentService(GetStoreIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        return intent;
    }

    @Test
    public void foundStoreOpensInStoreDetails() {
        lookUp("620", "00001");
        assertEquals(GetStoreIntentService.SUCCESS, (int) codes.get(0));
        TaltelinStore store = results.get(0).getParcelable(GetStoreIntentService.EXTRA_RESULTS);
        assertNotNull(store);

        Intent intent = StoreDetailFragmentActivity.createStoreDetailIntent(RuntimeEnvironment.getApplication(),
                store, true, null);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        StoreDetailFragmentActivity activity =
                Robolectric.buildActivity(StoreDetailFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView name = activity.findViewById(R.id.quick_view_store_name);
        assertTrue(name.getText().toString(), name.getText().toString().contains("Downtown"));
    }

    @Test
    public void unknownStoreReportsAnError() {
        lookUp("620", "99999");
        assertEquals(GetStoreIntentService.ERROR, (int) codes.get(0));
        assertTrue(results.get(0).isEmpty());
    }
}
