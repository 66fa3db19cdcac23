package com.taltelin.fragments.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video player opens from the intent that the weekly ad's video areas build, declared in the
 * manifest and injected by the app; without a video address it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void aWeeklyAdVideoPlaysUnderItsTitle() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = VideoPlayerActivity.createVideoPlayerIntent(application, "Summer grilling",
                "http://127.0.0.1/videos/grilling.mp4", "Weekly Ad", 6);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals("Summer grilling", activity.getSupportActionBar().getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAnAddressItCloses() {
        Intent intent = VideoPlayerActivity.createVideoPlayerIntent(RuntimeEnvironment.getApplication(),
                "Summer grilling", null, "Weekly Ad", 6);

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
