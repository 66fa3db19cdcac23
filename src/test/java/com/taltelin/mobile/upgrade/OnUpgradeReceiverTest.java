package com.taltelin.mobile.upgrade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app's upgrade broadcast reaches the upgrade receiver of the manifest, which takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnUpgradeReceiverTest {

    @Test
    public void theUpgradeBroadcastReachesTheReceiver() throws Exception {
        Intent upgrade = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(upgrade, 0);

        assertEquals(1, receivers.size());
        assertEquals(OnUpgradeReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ((OnUpgradeReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), upgrade);
    }
}
