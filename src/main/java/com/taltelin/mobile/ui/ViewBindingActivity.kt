/*
 * Inflates the view binding lazily and makes its root the content view once BaseActivity's
 * onCreate, and with it any injection, has run.
 */
package com.taltelin.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<T : ViewBinding>(
    open val inflate: (layoutInflater: LayoutInflater) -> T,
    injected: Boolean = true
) : BaseActivity(layoutId = 0, injected = injected) {
    val binding: T by lazy { inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
