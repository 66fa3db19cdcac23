/*
 * Gives a dialog fragment a view binding on top of AbstractDialogFragment (injected on attach):
 * onCreateView inflates the binding and returns its root. onDestroyView drops the binding, so the
 * dialog holds no views while it has none.
 */
package com.taltelin.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.taltelin.mobile.ui.dialog.AbstractDialogFragment

abstract class ViewBindingDialogFragment<T : ViewBinding>(
    val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T
) : AbstractDialogFragment() {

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
