package com.taltelin.mobile.digitalcoupons.ui;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponView;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;

/**
 * Handles both add or remove coupon actions.
 */
public class CouponActionCallback extends ServiceEventHandler {

    private PersonalizedCouponView view;
    private CouponCallbackListener listener;

    /**
     * Constructor for class.
     *
     * @param view PersonalizedCouponView handling the coupon action.
     */
    public CouponActionCallback(PersonalizedCouponView view, CouponCallbackListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /**
     * Handles the serviceEvent for adding a coupon to the cart.
     *
     * @param event Coupon service event.
     */
    @HandleService(RunOnUiThread = true)
    public void handleCouponServiceEvent(CouponServiceEvent event) {
        // Errors whose message is the technical-difficulties text fall through silently: no toast
        // and no listener call.
        if (event.getType() == ServiceEvent.ServiceResponseType.Error
                && !ExceptionHandlerUtil.responseIsTechnicalDifficultiesMessage(
                event.getError().getErrorMessage())) {
            GUIUtil.displayMessage(view.getContext(), event.getError().getErrorMessage());
            // A refresh error carries no coupon, so the listener is told only when one is present.
            if (event.getCoupon().isPresent()) {
                listener.onError(event.getCoupon().get(), event.getError().getErrorMessage());
            }
        } else if (event.getCouponServiceType() == CouponServiceEvent.CouponServiceType.Modify
                && event.getType() == ServiceEvent.ServiceResponseType.Success) {
            // The coupon is read only when present, so an empty optional is skipped
            // rather than throwing here.
            Coupon confirmedCoupon = event.getCoupon().isPresent() ? event.getCoupon().get() : null;
            // The snackbar is shown only when the returned coupon is not yet marked as added to
            // the card.
            if (event.getCoupon().isPresent() && !confirmedCoupon.isAddedToCard()) {
                onAddedToCart();
            }
        }
    }

    /**
     * Needs the view passed to the constructor to still be attached so the snackbar can find a
     * parent.
     */
    private void onAddedToCart() {
        CouponReminderSnackbar.showAdded(view);
    }

    /**
     * Interface listener for coupon callback action.
     */
    public interface CouponCallbackListener {
        /**
         * Handles error responses from coupon action.
         *
         * @param coupon Coupon that was impacted by the error.
         * @param errorMessage User friendly error message.
         */
        void onError(Coupon coupon, String errorMessage);
    }
}
