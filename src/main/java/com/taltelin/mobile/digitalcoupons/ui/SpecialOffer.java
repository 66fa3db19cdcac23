package com.taltelin.mobile.digitalcoupons.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * A special offer is a coupon that comes with the banner's loyalty card by itself: it is neither
 * loaded nor removed by the user, and tapping its action explains that.
 */
public final class SpecialOffer {

    private SpecialOffer() {
    }

    /**
     * The dialog that tells the user the special offer is on their loyalty card already.
     */
    public static AlertDialog buildSpecialOfferDialog(Context context, TaltelinContext taltelinContext) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.special_offer_dialog_title)
                .setMessage(context.getString(R.string.special_offer_dialog_message,
                        taltelinContext.getBanner().getLoyaltyCardProgramName()))
                .setPositiveButton(R.string.special_offer_dialog_ok, null)
                .create();
    }
}
