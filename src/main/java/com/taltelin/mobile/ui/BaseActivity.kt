/*
 * Gives activities a shared base that reports each lifecycle step to Telemetry under the
 * subclass's simple name and, unless injected is false, runs Dagger injection and serves
 * androidInjector to child fragments.
 */
package com.taltelin.mobile.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.d
import com.taltelin.bedrock.telemetry.v
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * A layoutId of 0 makes AppCompatActivity set no content view itself, which leaves that to the
 * subclass.
 */
abstract class BaseActivity(
    @LayoutRes layoutId: Int = 0,
    private val injected: Boolean = true
) : AppCompatActivity(layoutId), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    protected open fun inject() {
        AndroidInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Telemetry.d(javaClass.simpleName, javaClass.simpleName + ".onCreate()")
        // Injection must finish before super.onCreate, because fragments restored there may ask
        // this activity for its injector.
        if (injected) {
            inject()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onResume()")
        super.onResume()
    }

    override fun onPause() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onPause()")
        super.onPause()
    }

    override fun onDestroy() {
        Telemetry.v(javaClass.simpleName, javaClass.simpleName + ".onDestroy()")
        super.onDestroy()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // When injection is skipped, nothing here fills the lateinit field, so this fails early
        // with a message that names the class.
        if (!injected) {
            throw IllegalStateException("${javaClass} has opted out of dependency injection and cannot provide a fragment injector")
        }
        return androidInjector
    }
}
