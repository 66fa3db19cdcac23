/*
 * Hosts a capture session's view and manages the camera permission around it. The owner attaches
 * an optional overlay first and then a session. attachSession stores the session and builds the
 * capture view. That step either moves the session view and overlay into layoutCapture, or asks
 * for the camera permission and returns. The answer arrives in onRequestPermissionsResult: on
 * grant it builds the view and tells the session, and on denial it tells the session and offers a
 * shortcut to the app's settings.
 */
package com.taltelin.barcade

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.taltelin.barcade.databinding.FragmentScannerBinding

class ScannerFragment : Fragment() {
    companion object {
        const val TAG = "BarcadeScannerFragment"
    }

    /**
     * Set in onCreateView. The binding getter throws if it is read before then, so anything that
     * touches the layout needs the view to exist.
     */
    private var _binding: FragmentScannerBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Read only inside constructCaptureView, so attachOverlay must run before attachSession for
     * the overlay to appear.
     */
    private var captureOverlay: View? = null
    private var session: CaptureSession<Any>? = null

    /**
     * Marks this fragment's own permission request; results carrying any other code go to super.
     */
    private val permissionRequestCode = 62415
    private val cameraPermission = Manifest.permission.CAMERA

    interface PermissionHandler {
        fun onPermissionUpdate(update: PermissionResult)
    }

    enum class PermissionResult { Granted, Denied }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScannerBinding.inflate(inflater, container, false)
        // The waiting message stays visible until constructCaptureView hides it.
        if (!hasCameraPermission) binding.tvMessage.setText(R.string.waiting_for_permissions)
        return binding.root
    }

    internal fun attachOverlay(overlay: View?) {
        captureOverlay = overlay
    }

    /**
     * Needs the fragment to be attached and its view created, because constructCaptureView uses
     * requireContext and binding.
     */
    internal fun attachSession(newSession: CaptureSession<Any>) {
        session = newSession
        constructCaptureView(newSession)
    }

    private fun requestCameraPermission() {
        requestPermissions(arrayOf(cameraPermission), permissionRequestCode)
    }

    /**
     * Below API 23, runtime permissions do not exist, so the camera counts as granted there.
     */
    private val hasCameraPermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            requireContext(), cameraPermission
        ) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            val activeSession = session
            // grantResults can be empty when the request is interrupted. Only index 0 is checked
            // because only the camera permission is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant with no session does nothing. Otherwise the view is built before the
                // session hears Granted.
                if (activeSession != null) {
                    constructCaptureView(activeSession)
                    activeSession.onPermissionUpdate(PermissionResult.Granted)
                }
            } else {
                activeSession?.onPermissionUpdate(PermissionResult.Denied)
                showSnackbar()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun showSnackbar() {
        // The snackbar is shown only while the fragment is attached. It lasts 10000 ms, and its
        // action opens the system details page for this app's package.
        if (activity != null && isAdded) Snackbar.make(
            binding.layoutParent, R.string.permission_camera_blocked, 10000
        ).setAction(R.string.settings) {
            val settingsIntent = Intent()
            settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingsIntent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(settingsIntent)
        }.show()
    }

    private fun constructCaptureView(captureSession: CaptureSession<Any>) {
        // Returns early without touching the layout. The rebuild happens later, when
        // onRequestPermissionsResult reports a grant.
        if (!hasCameraPermission) {
            requestCameraPermission()
            return
        }
        binding.tvMessage.visibility = View.GONE
        val layoutCapture = binding.layoutCapture
        (captureSession.view.parent as? ViewGroup)?.removeView(captureSession.view)
        layoutCapture.addView(captureSession.view)

        captureOverlay?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            // Added after the session view, so the overlay comes later in layoutCapture's child
            // order.
            layoutCapture.addView(overlay)
        }
        layoutCapture.visibility = View.VISIBLE
    }
}
