/*
 * Gives a bottom sheet dialog fragment a view binding: inflate builds it in onCreateView and its
 * root becomes the fragment's view. The binding is cleared in onDestroy.
 */
package com.taltelin.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.taltelin.mobile.ui.dialog.AbstractBottomSheetDialogFragment

abstract class ViewBindingBottomSheetDialogFragment<T : ViewBinding>(
    val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T
) : AbstractBottomSheetDialogFragment() {

    private var _binding: T? = null
    /**
     * Reading this before onCreateView or after onDestroy throws a NullPointerException.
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

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
