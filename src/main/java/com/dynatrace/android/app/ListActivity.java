package com.dynatrace.android.app;

import android.os.Bundle;

/**
 * The class <b>ListActivity</b> is an <b>android.app.ListActivity</b> subclass. The methods do the following two things:
 * 1. automatically register Activity lifecycle data in App Flow Analytics (i.e., creating Action, Action Name etc)
 * 2. add individual lifecycle point into the data for presentation, for example, onResume
 *
 * <pre>
 * <b>Usage:</b>
 *   Developers need to extend their Activity from <b>com.dynatrace.android.app.ListActivity</b> instead of the Android standard
 *   <b>android.app.ListActivity</b>.
 *
 *   </br></br>
 *   An example is shown below:
 *   <hr><blockquote><pre>
 *   public class MyActivity extends <b>com.dynatrace.android.app.ListActivity</b>
 *   ...
 *   <b>onCreate()</b>
 *   <b>onPostCreate()</b>
 *   <b>onRestart()</b>
 *   <b>onStart()</b>
 *   <b>onResume()</b>
 *   <b>onPostResume()</b>
 *   <b>onPause()</b>
 *   <b>onStop()</b>
 *   <b>onDestroy()</b>
 *   </pre></blockquote><hr>
 * </pre>
 *
 */
public abstract class ListActivity extends android.app.ListActivity
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Callbacks run before the superclass method; when lifecycle collection is off, only the
    // superclass method runs.
    if (LcContext.getInstance().isLifecycleInEffect()) {
        // getInstance is called again for the callbacks; it returns the same singleton unless
        // another LcContext is constructed in between.
        LcContext.getInstance().getActivityLcCallbacks().onActivityCreate(this, savedInstanceState);
    }
      super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    // Post-create is reported before super.onPostCreate, matching the ordering used for onCreate.
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityPostCreate(this, savedInstanceState);
    }
      super.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onRestart()
  {
    // Restart, start and resume each record event type 26 in enterAction when no action exists yet
    // for this activity.
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityRestart(this);
    }
      super.onRestart();
  }

  @Override
  protected void onStart()
  {
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityStart(this);
    }
      super.onStart();
  }

  @Override
  protected void onResume()
  {
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityResume(this);
    }
      super.onResume();
  }

  @Override
  protected void onPostResume()
  {
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityPostResume(this);
    }
      super.onPostResume();
  }

  @Override
  protected void onPause()
  {
    // Pause is reported first, before super.onPause, so timing stops ahead of the platform's own
    // pause work.
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityPause(this);
    }
      super.onPause();
  }

  @Override
  protected void onStop()
  {
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityStop(this);
    }
      super.onStop();
  }

  @Override
  protected void onDestroy()
  {
    // Destroy is reported before super.onDestroy, while the activity and its hash code are still
    // the same as when it was entered.
    if (LcContext.getInstance().isLifecycleInEffect()) {
        LcContext.getInstance().getActivityLcCallbacks().onActivityDestroy(this);
    }
      super.onDestroy();
  }
}
