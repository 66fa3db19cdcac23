package com.taltelin.mobile.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.context.TaltelinContextProvider;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The FAQ screen opens the detail of the topic picked in it, and the about screen opens with its
 * page; both are declared and injected by the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPickedFaqTopicOpensItsDetail() {
        FaqFragmentActivity faq = Robolectric.buildActivity(FaqFragmentActivity.class,
                new Intent(app, FaqFragmentActivity.class)).setup().get();
        faq.setLastFaqSelected("pickup");
        faq.processSelectedFaq(true);
        Intent detail = shadowOf(faq).getNextStartedActivity();
        assertEquals(FaqDetailFragmentActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(detail, 0));

        FaqDetailFragmentActivity shown = Robolectric.buildActivity(FaqDetailFragmentActivity.class, detail).setup().get();
        assertEquals(false, shown.isFinishing());
    }

    @Test
    public void theAboutScreenShowsItsPage() {
        Intent intent = AboutFragmentActivity.buildAboutFragmentActivity(app);
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        AboutFragmentActivity about = Robolectric.buildActivity(AboutFragmentActivity.class, intent).setup().get();
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag("Primary"));
    }

    @Test
    public void theDatabaseDumpGoesToTheAppsOwnFolder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File db = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/databases/coupons.db");
        db.getParentFile().mkdirs();
        db.createNewFile();
        AboutFragmentActivity about = Robolectric.buildActivity(AboutFragmentActivity.class,
                AboutFragmentActivity.buildAboutFragmentActivity(app)).setup().get();
        about.requestDumpDatabase();
        String banner = ((TaltelinContextProvider) app).getTaltelinContext().getBanner().getBannerKey();
        assertTrue(new File(about.getExternalFilesDir(null), banner + "_coupons.db").exists());
    }
}
