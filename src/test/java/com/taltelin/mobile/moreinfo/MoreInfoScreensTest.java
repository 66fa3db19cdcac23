package com.taltelin.mobile.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.AppStandIn;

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
}
