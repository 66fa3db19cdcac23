package com.taltelin.mobile.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.http.NetworkModule_ProvideBaseUrlFactory;
import com.taltelin.mobile.mobileserviceselector.client.MobileServiceSelectorProviderContract;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration the start rests on: bootstrap features and the web service environment. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    private TaltelinContext taltelinContext;

    @Before
    public void setUp() {
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY);
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(ConfigurationClient.class);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY);
    }

    @Test
    public void bootstrapFeaturesComeFromTheLastUpdateAndAreOffWhenAbsent() {
        ConfigurationClient client = taltelinContext.getComponent(ConfigurationClient.class);
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.PICKUP));
        assertTrue(taltelinContext.isStillUsingAppAdobeAnalytics());

        client.updateBootstrapFeatures(Arrays.asList(
                new ConfigurationFeature("Pickup", true),
                new ConfigurationFeature("ServerAnalytics", true),
                new ConfigurationFeature("timeSlotMessage", true, "Fill up fast"),
                new ConfigurationFeature("DeliBakery", false)));

        assertTrue(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.PICKUP));
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.DELI_BAKERY_FEATURE_ID));
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.CART));
        assertEquals("Fill up fast", ConfigurationClient.getBootstrapFeatureToggleValue(taltelinContext,
                BootstrapFeature.TIME_SLOT_MESSAGE));
        assertFalse(taltelinContext.isStillUsingAppAdobeAnalytics());
        // No service selector here: no developer toggle is on.
        assertFalse(ConfigurationClient.isFeatureToggleEnabled(taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_LOGGING));

        client.updateBootstrapFeatures(null);
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.PICKUP));
        assertNull(ConfigurationClient.getBootstrapFeatureToggleValue(taltelinContext, BootstrapFeature.TIME_SLOT_MESSAGE));
    }

    @Test
    public void productionEnvironmentComesFromTheSettingUnlessThePropertyOverridesIt() {
        ApplicationEnvironment production = taltelinContext.getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
        assertTrue(production.isProduction());
        assertEquals("http", production.getProtocol());
        assertEquals("127.0.0.1", production.getWebServiceHost());
        assertEquals(8089, production.getPort());
        assertEquals("local-bootstrap", production.getOption("BootstrapV2"));

        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, "https://localhost:9443/");
        TaltelinContext other = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        ApplicationEnvironment overridden = other.getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
        assertEquals("https", overridden.getProtocol());
        assertEquals("localhost", overridden.getWebServiceHost());
        assertEquals(9443, overridden.getPort());
    }

    @Test
    public void theEnvironmentChosenInTheServiceSelectorIsWhereTheClientsGo() {
        Robolectric.setupContentProvider(ServiceSelector.class, MobileServiceSelectorProviderContract.AUTHORITY);
        TaltelinContext selected = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        ApplicationEnvironmentComponent environments = selected.getComponent(ApplicationEnvironmentComponent.class);

        assertFalse(environments.isProduction());
        assertEquals("test-bootstrap", environments.getOption("BootstrapV2"));
        assertEquals("https://localhost:9443/",
                NetworkModule_ProvideBaseUrlFactory.proxyProvideBaseUrl(selected).toString());
    }

    /** The developers' service selector app's provider: its Test environment is selected. */
    public static class ServiceSelector extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(MobileServiceSelectorProviderContract.ENVIRONMENTS_URI)) {
                MatrixCursor environments = new MatrixCursor(new String[] {"name", "host", "port", "protocol", "selected"});
                environments.addRow(new Object[] {"Production", "localhost", 8089, "http", 0});
                environments.addRow(new Object[] {"Test", "localhost", 9443, "https", 1});
                return environments;
            }
            if (uri.getPath().equals("/environments/Test/options")) {
                MatrixCursor options = new MatrixCursor(new String[] {"optionName", "optionValue"});
                options.addRow(new Object[] {"BootstrapV2", "test-bootstrap"});
                return options;
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
