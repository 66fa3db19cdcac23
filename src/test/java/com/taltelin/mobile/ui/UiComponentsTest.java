package com.taltelin.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.taltelin.fragments.common.UrlLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.ui.util.SafeClickListener;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

/** The menu's web launcher and the click guard the app's buttons use. */
@RunWith(RobolectricTestRunner.class)
public class UiComponentsTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void aUrlItemOpensItsPageInTheBrowser() {
    UrlLauncher launcher = new UrlLauncher("https://example.com/deli");
    ApplicationNavigationItem item = new ApplicationNavigationItem(ApplicationNavigationItem.HOME,
        R.string.side_menu_home, null, null, null, launcher, null, false, null, null, 0, true,
        false, null);

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    launcher.launch(activity, null, item, null, false);

    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    assertNotNull(started);
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("example.com", started.getData().getHost());
    assertEquals("/deli", started.getData().getPath());
  }

  @Test
  public void aSafeClickIgnoresTheRepeatsThatFollowItClosely() {
    AtomicInteger clicks = new AtomicInteger();
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    View button = new View(screen);
    screen.setContentView(button);
    button.setOnClickListener(new SafeClickListener(1000L, view -> {
      clicks.incrementAndGet();
      return kotlin.Unit.INSTANCE;
    }));
    ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

    button.performClick();
    button.performClick();
    assertEquals(1, clicks.get());

    ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
    button.performClick();
    assertEquals(2, clicks.get());
  }
}
