/*
 * This bottom sheet asks the user to allow location access. The allow button starts the system
 * request for the location permissions from PermissionUtil. The sheet dismisses itself when the
 * result comes back, whatever it is. The decline button dismisses it directly. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.taltelin.mobile.instore.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.MapLocationPromptFragmentBinding
import com.taltelin.mobile.fragments.common.AbstractBottomSheetDialogFragment
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import com.taltelin.mobile.util.permission.PermissionUtil

class MapLocationPromptFragment : AbstractBottomSheetDialogFragment() {

    companion object {
        const val TAG = "MapLocationPromptFragment"
        fun build(): MapLocationPromptFragment {
            return MapLocationPromptFragment()
        }
    }

    /**
     * Non-null only while the view exists, so binding throws if it is read before onCreateView or
     * after onDestroyView.
     */
    private var _binding: MapLocationPromptFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * The launcher is registered when the fragment is constructed, because registration has to
     * happen before the fragment is created. The result map is ignored, so a grant and a denial
     * both just close the sheet.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            dismiss()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the sheet's look comes from
        // BottomSheetDialogTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MapLocationPromptFragmentBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allowButton.setSafeOnClickListener {
            requestPermissionLauncher.launch(PermissionUtil.getLocationPermissions())
        }
        binding.declineButton.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy in memory.
        _binding = null
    }
}
