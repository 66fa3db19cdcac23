package com.taltelin.mobile.wyzerr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The survey screen, injected through the app's root component, loads the survey in its web view
 * under its title, and hides its progress once the page has finished.
 */
@RunWith(RobolectricTestRunner.class)
public class WyzerrActivityTest {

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
    public void theSurveyLoadsInItsWebView() {
        WyzerrActivity activity = Robolectric.buildActivity(WyzerrActivity.class,
                WyzerrActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();

        WebView webView = activity.findViewById(R.id.wyzerr_webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/survey/"));
        assertEquals(activity.getString(R.string.click_list_survey), activity.getSupportActionBar().getTitle());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.webview_progress_bar).getVisibility());
    }
}
