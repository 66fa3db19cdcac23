/*
 * Shows the what's-next copy on the order-complete screen, chosen by the fulfillment type handed
 * to build. build stores the type in the fragment arguments, and onViewCreated reads it back and
 * sets one string on the bound text view. For elvetro orders, the checkout store's locker pickup
 * flag decides between the locker copy and the bannerized elvetro copy.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

public class WhatsNextFragment extends OrderCompleteSubPageFragment {

    /**
     * Arguments key under which build stores the FulfillmentType and onViewCreated reads it back.
     */
    private static final String METHOD = "METHOD";

    @BindView(R.id.whats_next_main_text)
    TextView whatsNextMainText;

    public static WhatsNextFragment build(FulfillmentType method) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field, so the type is still there when the
        // fragment is recreated from its arguments.
        args.putSerializable(METHOD, method);
        WhatsNextFragment someFragment = new WhatsNextFragment();
        someFragment.setArguments(args);
        return someFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FulfillmentType method = (FulfillmentType) getArguments().getSerializable(METHOD);

        switch(method) {
            case SHIP_TO_HOME:
                whatsNextMainText.setText(R.string.whats_next_ship_copy);
                break;
            case HOME_DELIVERY:
                whatsNextMainText.setText(R.string.whats_next_delivery_copy);
                break;
            case ELVETRO:
                // The break inside the if skips the elvetro text, so a store with lockers never
                // gets the bannerized elvetro copy.
                if (storeHasLockerPickup()) {
                    whatsNextMainText.setText(R.string.whats_next_locker_pickup_copy);
                    break;
                }
                String whatsNextText = BannerizeHelper.bannerize(getContext(),
                        R.string.whats_next_elvetro_pickup_copy,
                        getTaltelinContext());
                whatsNextMainText.setText(whatsNextText);
                break;
            // Any other FulfillmentType fails fast rather than leaving the text view with its
            // layout default.
            default:
                throw new RuntimeException("An unexpected FulfillmentType was used.");
        }
    }

    private boolean storeHasLockerPickup() {
        ShoppingContext store = getTaltelinContext()
                .getComponent(StoreManagerComponent.class)
                .getCheckoutShoppingContext();

        // isValid is checked first, so the store chain is walked only for a valid checkout
        // context; an invalid context yields false.
        return ShoppingContextUtils.isValid(store) && store.getLocation().getDestination().getStore().isLockerPickupAvailable();
    }

    @Override
    public String getTitle() {
        return getString(R.string.whats_next_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_whats_next;
    }
}
