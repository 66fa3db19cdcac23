package com.taltelin.mobile.util.app

import android.content.DialogInterface

/**
 * ** For use in AlertDialog calls where the positive/negative button should just dismiss. DO _NOT_
 * USE WHERE THE ACTUAL ACTION SHOULD DO ANYTHING.
 */
@Deprecated(message = "Kotlin calls should use the AlertDialogExtensions, " +
        "which allow the omission of the ClickListener for this functionality")
/**
 * Both button callbacks can share this single instance because it holds no state.
 */
object EmptyDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // NO-OP
    }
}
