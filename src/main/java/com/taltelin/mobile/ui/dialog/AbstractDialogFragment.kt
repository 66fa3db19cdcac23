/*
 * The AndroidX base of the app's dialog fragments: every dialog is shown under DIALOG_TAG, so the
 * static helpers find and remove whichever one is shown. On attach a subclass's @Inject fields are
 * filled through the nearest HasAndroidInjector (parent fragment, activity, application); a dialog
 * that no component knows is attached without injection.
 */
package com.taltelin.mobile.ui.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.d
import dagger.android.HasAndroidInjector

abstract class AbstractDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        // dagger-android 2.21's AndroidSupportInjection takes support fragments only: the same
        // lookup for an AndroidX fragment.
        val injector = generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is HasAndroidInjector }
            ?: activity as? HasAndroidInjector ?: requireActivity().application
        try {
            (injector as? HasAndroidInjector)?.androidInjector()?.inject(this)
        } catch (e: IllegalArgumentException) {
            Telemetry.d(LOG_TAG, "No injector for ${javaClass.simpleName}")
        }
        super.onAttach(context)
    }

    companion object {
        private const val LOG_TAG = "AbstractDialogFragment"

        /**
         * The dialog fragment's tag.
         */
        const val DIALOG_TAG = "dialog"

        /**
         * Removes the dialog shown under [DIALOG_TAG] from the fragment manager of [fragment].
         */
        @JvmStatic
        fun removeDialogFromFragment(fragment: Fragment) {
            removeDialogFromFragment(fragment.fragmentManager)
        }

        /**
         * Whether a dialog is shown under [DIALOG_TAG] in [manager].
         */
        @JvmStatic
        fun doesDialogExist(manager: FragmentManager?): Boolean =
            manager?.findFragmentByTag(DIALOG_TAG) != null

        /**
         * Dismisses the dialog shown under [DIALOG_TAG] in [manager], unless it is not added or
         * already being removed.
         */
        @JvmStatic
        fun removeDialogFromFragment(manager: FragmentManager?) {
            val dialog = manager?.findFragmentByTag(DIALOG_TAG) as? DialogFragment
            if (dialog == null) {
                Telemetry.d(LOG_TAG, "No fragment found to remove.")
            } else if (dialog.isAdded && !dialog.isRemoving) {
                dialog.dismiss()
            }
        }
    }
}
