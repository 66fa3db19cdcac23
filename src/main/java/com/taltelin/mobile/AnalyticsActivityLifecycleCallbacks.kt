/*
 * Sends an init-app analytics scenario each time an activity starts or a fragment resumes, but
 * only when InitAppMapper yields a page name for that screen. When an activity is created, a
 * fragment lifecycle listener is attached to it if it is a FragmentActivity, so fragments are
 * tracked only inside such activities. All other lifecycle callbacks do nothing.
 */
package com.taltelin.mobile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.taltelin.mobile.analytics.events.common.InitAppMapper
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario

/**
 * Sends init-app scenario analytics for started activities and resumed fragments.
 */
internal class AnalyticsActivityLifecycleCallbacks(private val app: MyApplication) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity?) {
        activity?.let {
            val activityName = it.javaClass.simpleName

            // A null page name means the screen is not tracked, and nothing is sent. Activities
            // are matched by their simple class name.
            InitAppMapper.getPageName(activityName, activity)?.let { pageName ->
                app.analyticsManager.sendScenarioAnalytics(
                    InitAppScenario(pageName)
                )
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.also {
            val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    // Unlike activities, fragments are looked up by their fully qualified class
                    // name, and the mapper gets no activity here.
                    val name = f.javaClass.name
                    InitAppMapper.getPageName(name, null, f)?.let {
                        app.analyticsManager.sendScenarioAnalytics(
                            InitAppScenario(it)
                        )
                    }
                    super.onFragmentResumed(fm, f)
                }
            }
            // Passing true also covers fragments nested in child fragment managers.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
        }
    }
}
