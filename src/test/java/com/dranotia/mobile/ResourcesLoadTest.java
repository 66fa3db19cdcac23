package com.dranotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest and the merged resources load, for the support library's and AndroidX's screens. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesLoadTest {

  @Test
  public void manifestAndAppResourcesLoad() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("com.dranotia.mobile", app.getPackageName());
    assertEquals("Dranotia", app.getString(R.string.banner_app_name));
  }

  @Test
  public void supportLibraryActivityInflatesItsOwnLayouts() {
    android.support.v7.app.AppCompatActivity activity =
        Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
    TextView text = new TextView(activity);
    activity.setContentView(text);
    assertNotNull(activity.getSupportActionBar());
  }

  @Test
  public void androidxActivityInflatesItsOwnLayouts() {
    androidx.appcompat.app.AppCompatActivity activity =
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    TextView text = new TextView(activity);
    activity.setContentView(text);
    assertNotNull(activity.getSupportActionBar());
  }
}
