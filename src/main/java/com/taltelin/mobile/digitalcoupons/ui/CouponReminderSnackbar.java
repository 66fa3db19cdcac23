/*
 * Shows snack bars about coupons: an added-to-card confirmation, and a reminder about related
 * items that depends on a bootstrap feature and a user preference. The reminder's text depends on
 * whether the cart feature is enabled. Its Yes button runs an ActionListener that carries the
 * coupon the reminder was shown for.
 */
package com.taltelin.mobile.digitalcoupons.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.user.util.AppSettingsUtil;

/**
 * Shows a snack bar upon confirming digital coupon to the user
 */
public class CouponReminderSnackbar {

    private static final int THREE_SECONDS = 3000;

    /**
     * Shows the reminder only when both the coupon UPC feature flag and the show-related-items
     * setting are on, and otherwise does nothing. The action may be null.
     */
    public static void showConditionally(TaltelinContext context, @NonNull View root, @Nullable ActionListener action) {
        boolean isEnabled = ConfigurationClient.isBootstrapFeatureEnabled(context, BootstrapFeatureWrapper.BootstrapFeature.COUPON_UPC_FEATURE_ID);
        if(isEnabled && AppSettingsUtil.getPreferenceShowRelatedItems(context)){
            show(context, root, action);
        }
    }

    private static void show(TaltelinContext context, View root, ActionListener action) {
        //check bootstrap client, if cart enabled. if disabled refer to the list
        int remindMessageStringResource = ConfigurationClient.isBootstrapFeatureEnabled(context, BootstrapFeatureWrapper.BootstrapFeature.CART) ?
                R.string.coupon_items_reminder_message_cart : R.string.coupon_items_reminder_message_list;
        // The listener becomes the Yes button's click handler, so a tap reaches
        // ActionListener.onClick, which passes on the stored coupon.
        Snackbar.make(root, remindMessageStringResource, Snackbar.LENGTH_LONG).setAction(R.string.common_yes, action).show();
    }

    public static void showAdded(View view) {
        Snackbar.make(view, R.string.coupon_added_to_card_snackbar, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Keeps the coupon given at construction so that subclasses receive it along with the clicked
     * view.
     */
    public static abstract class ActionListener implements View.OnClickListener {

        private final Coupon coupon;

        public ActionListener(Coupon coupon) {
            this.coupon = coupon;
        }

        protected abstract void onClick(View view, Coupon coupon);

        /**
         * Forwards click event to {@link #onClick(View, Coupon)} adding current [coupon] reference.
         */
        @Override
        public void onClick(View view) {
            onClick(view, coupon);
        }
    }
}
