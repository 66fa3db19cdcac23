package com.taltelin.mobile.util.fraud_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.dagger.AppModule;
import com.taltelin.mobile.dagger.AppModule_ProviderFraudService$core_releaseFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The fraud check service of the app's module starts the InAuth service of the manifest with the
 * log configuration action, and the service takes it; an action it does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InAuthIntentServiceTest {

    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    @Test
    public void theFraudCheckStartsTheInAuthServiceWhichTakesOnlyItsActions() {
        Application app = RuntimeEnvironment.getApplication();
        TaltelinContext taltelinContext = ((TaltelinContextProvider) app).getTaltelinContext();
        FraudCheckService fraudCheck = AppModule_ProviderFraudService$core_releaseFactory
                .proxyProviderFraudService$core_release(new AppModule(), taltelinContext);

        fraudCheck.syncLogConfig();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InAuthIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals(InAuthIntentService.ACTION_SYNC_LOG_CONFIG, started.getAction());
        InAuthIntentService service = Robolectric.buildService(InAuthIntentService.class, started).create().get();
        service.onHandleIntent(started);
        assertThrows(UnsupportedOperationException.class,
                () -> service.onHandleIntent(new Intent(app, InAuthIntentService.class).setAction("OTHER")));
    }
}
