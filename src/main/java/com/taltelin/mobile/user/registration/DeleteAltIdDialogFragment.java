/*
 * Asks the user to confirm removing one alternate id and, on yes, hands that id to the
 * EditAltIdFragment set as target fragment. The id is held in a plain field set by buildFragment,
 * written to the instance state under "ID" and read back in onCreateDialog, so it survives the
 * dialog being recreated.
 */
package com.taltelin.mobile.user.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.util.app.EmptyDialogOnClickListener;

/**
 * Displays a confirmation dialog to the user when they wish to delete an Alternate ID.
 */
public class DeleteAltIdDialogFragment extends AbstractDialogFragment {

    /**
     * The Alternate ID to delete.
     */
    private AlternateIds alternateId;

    /**
     * @param editAltIdFragment the fragment that launched this dialog.
     * @param alternateIds the alternate ID to be deleted if the user confirms the deletion on the dialog.
     * @return new DeleteAltIdDialogFragment.
     */
    public static DeleteAltIdDialogFragment buildFragment(EditAltIdFragment editAltIdFragment,
            AlternateIds alternateIds) {

        DeleteAltIdDialogFragment deleteAltIdDialogFragment = new DeleteAltIdDialogFragment();
        // The target is later cast back to EditAltIdFragment to deliver the confirmed id.
        deleteAltIdDialogFragment.setTargetFragment(editAltIdFragment, 0);
        deleteAltIdDialogFragment.alternateId = alternateIds;

        return deleteAltIdDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A recreated fragment is a new instance whose field is unset, so the id is restored from
        // the saved bundle.
        if(savedInstanceState != null){
            alternateId = savedInstanceState.getParcelable("ID");
        }

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        String bodyTemplate = getActivity().getString(R.string.shopper_card_delete_alt_id_prompt);

        dialogBuilder.setTitle(R.string.shopper_card_delete_alt_id_title);
        // The prompt template is filled with the id's text.
        dialogBuilder.setMessage(String.format(bodyTemplate, alternateId.getAlternateId()));
        dialogBuilder.setCancelable(true);

        // Yes passes the id to the target; no uses a shared empty listener, and since the dialog
        // is cancelable, tapping outside also closes it without deleting.
        dialogBuilder
            .setPositiveButton(R.string.common_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int whichButton) {
                        deleteAltId();
                    }
                })
            .setNegativeButton(R.string.common_no,
                    EmptyDialogOnClickListener.INSTANCE);

        return dialogBuilder.create();
    }

    private void deleteAltId(){
        ((EditAltIdFragment) getTargetFragment()).deleteAltId(alternateId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreateDialog reads when restoring.
        outState.putParcelable("ID",alternateId);
    }

    @Override
    public String getAnalyticsPageName() {
        // No page name is reported for this dialog, only the feature name.
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }
}
