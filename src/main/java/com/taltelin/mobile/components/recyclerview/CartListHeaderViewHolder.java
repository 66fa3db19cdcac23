/*
 * Holds the header row of a cart list and fills it with where and how the user is shopping. The
 * constructor looks up three store text views plus the price-change alert with its title and
 * subtitle. The four-argument bindData writes store or delivery text and a content description
 * chosen by the shopping type. The five-argument overload calls it first and then shows or hides
 * the price-change alert. getLayoutRes exposes the layout id for this header.
 */
package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.app.StoreUtil;

/**
 * View Holder to handle the rendering of the store information at the top of the list
 *
 */
public class CartListHeaderViewHolder extends RecyclerView.ViewHolder {
    @LayoutRes
    public static final int HEADER_LAYOUT_RES = R.layout.cart_list_header;

    private final TextView mStoreInformation1;
    private final TextView mStoreInformation;
    private final TextView mStoreVanityName;

    private final View priceChangeAlert;
    private final TextView priceChangeTitle;
    private final TextView priceChangeSubtitle;

    public CartListHeaderViewHolder(View itemView) {
        super(itemView);
        mStoreInformation1 = itemView.findViewById(com.dranotia.mobile.R.id.store_information_1);
        mStoreInformation = itemView.findViewById(com.dranotia.mobile.R.id.store_information_2);
        mStoreVanityName = itemView.findViewById(com.dranotia.mobile.R.id.store_vanity_name);

        priceChangeAlert = itemView.findViewById(com.dranotia.mobile.R.id.price_change_alert_container);
        // Title and subtitle are searched only inside the alert container, so they must be its
        // descendants; if the container is not found, these calls throw NullPointerException.
        priceChangeTitle = priceChangeAlert.findViewById(com.dranotia.mobile.R.id.text_price_changed_title);
        priceChangeSubtitle = priceChangeAlert.findViewById(com.dranotia.mobile.R.id.text_price_changed_subtitle);
    }

    /**
     * Binds data to the view holder for the current store and/or current shopping type.
     *
     * @param shoppingLocationDetails location details to display
     * @param address Current address user has set
     * @param shoppingType current shopping type
     */
    public void bindData(@Nullable final ShoppingLocationDetails shoppingLocationDetails,
                         final boolean marketFulfillmentAvailable,
                         @Nullable final DeliveryAddress address,
                         String shoppingType) {
        // With null details nothing is written, so the views keep whatever an earlier bind set,
        // which matters when the holder is recycled.
        if(shoppingLocationDetails != null) {
            // Setting the store header information
            final String storeAddress = shoppingLocationDetails.getStore().getAddress().getStreetAddress();
            // shoppingType must not be null; a value matching neither elvetro nor home delivery
            // leaves the views untouched.
            if(shoppingType.equals(FulfillmentType.ELVETRO.toString())) {
                // Store shopping shows the shopping line, the store's street address and its
                // title, and formats the address into the row's content description.
                mStoreInformation1.setText(itemView.getContext().getString(R.string.cart_store_shopping_line));
                mStoreInformation.setText(storeAddress);
                mStoreVanityName.setText(StoreUtil.getStoreTitle(shoppingLocationDetails));
                itemView.setContentDescription(String.format(itemView.getContext().getString(R.string.store_content_description), storeAddress));
            }else if(shoppingType.equals(FulfillmentType.HOME_DELIVERY.toString()) ){
                mStoreInformation1.setText(itemView.getContext().getString(R.string.cart_store_delivery_line));
                if (address != null && address.getZipCode().equals(shoppingLocationDetails.getZipCode())) {
                    mStoreInformation.setText(address.getStreetAddressLine1());
                    itemView.setContentDescription(String.format(itemView.getContext().getString(R.string.address_content_description), address.getStreetAddressLine1()));
                }
                else {
                    mStoreInformation.setText(shoppingLocationDetails.getZipCode());
                    itemView.setContentDescription(String.format(itemView.getContext().getString(R.string.address_content_description), shoppingLocationDetails.getZipCode()));
                }
            }
        }
    }

    /**
     * Overload that also drives the price-change alert; priceChangeCartViewModel itself must be
     * non-null, with an empty Optional meaning no model.
     */
    public void bindData(ShoppingLocationDetails shoppingLocationDetails, boolean marketFulfillmentAvailable, Optional<PriceChangeCartViewModel> priceChangeCartViewModel, @Nullable DeliveryAddress address, String shoppingChannel) {
        bindData(
                shoppingLocationDetails,
                marketFulfillmentAvailable,
                address,
                shoppingChannel
        );

        // The alert shows only when a model is present and says it should display; every other
        // case sets it GONE, which hides an alert left visible by an earlier bind.
        if(priceChangeCartViewModel.isPresent() && priceChangeCartViewModel.get().shouldDisplay()) {
            priceChangeAlert.setVisibility(View.VISIBLE);
            priceChangeTitle.setText(priceChangeCartViewModel.get().getTitle());
            priceChangeSubtitle.setText(priceChangeCartViewModel.get().getSubtitle());
        }
        else {
            priceChangeAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Layout resource for the header
     *
     * @return header layout res
     */
    @LayoutRes
    public static int getLayoutRes() {
        return HEADER_LAYOUT_RES;
    }
}
