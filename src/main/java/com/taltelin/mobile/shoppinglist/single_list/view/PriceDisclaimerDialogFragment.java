/*
 * Dialog fragment that shows the price disclaimer dialog built by AlertModal. The optional FAQs
 * link is controlled by a boolean stored in the fragment arguments, which create() leaves unset
 * and createWithFaqsLink() sets to true.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.taltelin.mobile.common.util.alert.AlertModal;

/**
 * This DialogFragment is a UI element. It displays our Price Disclaimer;
 * Displays either of the two versions of the Price Disclaimer defined in AlertModal.
 *
 * @see com.taltelin.mobile.common.util.alert.AlertModal#buildPriceDisclaimerAlertDialog(android.content.Context, boolean)
 */
@Deprecated
public class PriceDisclaimerDialogFragment extends DialogFragment {

    /**
     * Tag under which callers can add this fragment and later look it up.
     */
    public static final String TAG = "PriceDisclaimerTagID";
    
    private static final String ARG_SHOW_FAQS_LINK = "ARG_SHOW_FAQS_LINK";
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public static PriceDisclaimerDialogFragment create() {
        return new PriceDisclaimerDialogFragment();
    }

    
    /**
     * The flag is kept in the arguments bundle rather than a field, so it survives fragment
     * recreation.
     */
    public static PriceDisclaimerDialogFragment createWithFaqsLink() {
        PriceDisclaimerDialogFragment frag = new PriceDisclaimerDialogFragment();
        
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_FAQS_LINK, true);
        frag.setArguments(args);
        
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is rebuilt from the arguments each time, so a recreated fragment shows the
        // same variant.
        return AlertModal.buildPriceDisclaimerAlertDialog(getContext(), shouldShowFaqsLink());
    }
    
    private boolean shouldShowFaqsLink() {
        // Instances from create() have no arguments, and the null check makes them default to
        // hiding the link.
        return getArguments() != null && getArguments().getBoolean(ARG_SHOW_FAQS_LINK, false);
    }
    
}
