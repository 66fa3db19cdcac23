/*
 * Ties a view binding to the fragment's view lifetime on top of BaseFragment: onCreateView
 * inflates the binding and returns its root. onDestroyView drops the binding, so the fragment
 * holds no views while it has none.
 */
package com.taltelin.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<T : ViewBinding>(
    val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T,
    val injected: Boolean = true
) : BaseFragment(injected = injected) {

    private var _binding: T? = null
    /**
     * Reading this outside the window from onCreateView to onDestroyView throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
