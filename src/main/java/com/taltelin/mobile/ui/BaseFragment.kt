/*
 * Gives fragments the same base as the activities: each lifecycle step is reported to Telemetry,
 * and Dagger injection runs unless injected is false. Once injected, the fragment serves
 * androidInjector to its child fragments. Each resume ends with updateActionBar so that subclasses
 * can adjust the action bar.
 */
package com.taltelin.mobile.ui

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.d
import com.taltelin.bedrock.telemetry.v
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseFragment(
    @LayoutRes layoutId: Int = 0,
    private val injected: Boolean = true
) : Fragment(layoutId), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    protected open fun inject() {
        // dagger-android 2.21's AndroidSupportInjection takes support fragments only; this is its
        // lookup for an AndroidX fragment: the nearest parent fragment, the activity, the application.
        val injector = generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is HasAndroidInjector }
            ?: activity as? HasAndroidInjector ?: requireActivity().application
        (injector as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun onAttach(context: Context) {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onAttach()")
        // Injection runs before super.onAttach, so the injected fields are already set by the time
        // onCreate runs.
        if (injected) {
            inject()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Telemetry.d(javaClass.simpleName, javaClass.simpleName + ".onCreate()")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onResume()")
        super.onResume()
        // This runs after super.onResume, so an override sees the fragment already resumed, and it
        // runs again on every return to the screen.
        updateActionBar()
    }

    override fun onPause() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onPause()")
        super.onPause()
    }

    override fun onDetach() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onDetach()")
        super.onDetach()
    }

    override fun onDestroy() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onDestroy()")
        super.onDestroy()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // When injection is skipped, nothing here fills the lateinit androidInjector field, so any
        // child fragment that asks for it gets this error.
        if (!injected) {
            throw IllegalStateException("$javaClass has opted out of injection, it cannot be used to inject child Fragments")
        }
        return androidInjector
    }

    open fun updateActionBar() {
        // no-op in base, override in implementing classes where needed
    }
}
