/*
 * Order-complete sub-page with arrival instructions that switches to a locker pickup variant when
 * the checkout store offers lockers. getLayoutId and onViewCreated each call storeHasLockerPickup:
 * the first picks the locker layout, and the second fills that layout's help text with bannerized
 * copy. Stores without lockers get the plain layout, left untouched.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

public class WhenYouArriveFragment extends OrderCompleteSubPageFragment {
    /**
     * Holds the fully qualified class name, for use as a tag when the fragment is added.
     */
    public static final String TAG = "com.taltelin.mobile.checkout.ui.ordercomplete.WhenYouArriveFragment";

    @NonNull
    public static WhenYouArriveFragment build() {
        Bundle args = new Bundle();
        WhenYouArriveFragment someFragment = new WhenYouArriveFragment();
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

        // Relies on getting the same answer getLayoutId got, because locker_pickup_help_info is
        // looked up only when the locker layout was chosen.
        if (storeHasLockerPickup()) {
            bannerizeLockerPickupInfo(view);
        }
    }

    private void bannerizeLockerPickupInfo(View view) {
        String bannerizedLockerPickupInfo = BannerizeHelper.bannerize(getContext(),
                R.string.locker_pickup_help_info,
                getTaltelinContext());

        TextView lockerPickupHelpInfo = view.findViewById(R.id.locker_pickup_help_info);

        lockerPickupHelpInfo.setText(bannerizedLockerPickupInfo);
    }

    @Override
    protected int getLayoutId() {
        if (storeHasLockerPickup()) {
            return R.layout.order_complete_locker_pickup_when_arrive_fragment;
        }
        return R.layout.order_complete_when_arrive_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.checkout_order_complete_when_you_arrive_title);
    }

    private boolean storeHasLockerPickup() {
        ShoppingContext store = getTaltelinContext()
                .getComponent(StoreManagerComponent.class)
                .getCheckoutShoppingContext();

        // Returns false for an invalid checkout context without touching the location chain;
        // WhatsNextFragment uses the same check.
        return ShoppingContextUtils.isValid(store) && store.getLocation().getDestination().getStore().isLockerPickupAvailable();
    }
}
