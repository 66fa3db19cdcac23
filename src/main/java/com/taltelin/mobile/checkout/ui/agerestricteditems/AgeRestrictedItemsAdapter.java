/*
 * Lists cart items that cannot be delivered in a RecyclerView, with one fixed header row at
 * adapter position 0 and one row per CartItem after it, so the list index is always the position
 * minus one. getItemViewType picks the header type only for position 0, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the header with fixed strings, or fills an
 * item row with title, price and image. setProducts swaps the whole list and redraws every row,
 * and the adapter also tells PaddedDividerItemDecoration which rows get a divider.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AgeRestrictedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements PaddedDividerItemDecoration.DecorationAdapter {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_AGE_RESTRICTED_ITEM = 1;
    private List<CartItem> mProductsList;

    public AgeRestrictedItemsAdapter() {
        setProducts(Collections.emptyList());
    }

    /**
     * Holds the views of one item row; they are looked up once here so binding a recycled row does
     * no view search.
     */
    public static class AgeRestrictedItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView tapInstruction;
        public final TextView notAvailableForDelivery;
        public final View container;

        public AgeRestrictedItemViewHolder(View view) {
            super(view);

            image = view.findViewById(com.dranotia.mobile.R.id.resolution_image);
            title = view.findViewById(com.dranotia.mobile.R.id.resolution_title);
            price = view.findViewById(com.dranotia.mobile.R.id.resolution_price);
            tapInstruction = view.findViewById(R.id.tap_instructions);
            notAvailableForDelivery = view.findViewById(R.id.not_available_for_delivery);

            container = view.findViewById(com.dranotia.mobile.R.id.resolution_data_container);
        }
    }

    /**
     * Header row; its texts are fixed resources, so bindData needs no arguments.
     */
    public static class AgeRestrictedItemsHeader extends RecyclerView.ViewHolder {
        private final TextView ageRestrictedItemsHeader;
        private final View viewDivider;
        private final TextView ageRestrictedItemsInstruction;

        public AgeRestrictedItemsHeader(View view) {
            super(view);

            ageRestrictedItemsHeader = view.findViewById(R.id.headerView);
            viewDivider = view.findViewById(R.id.viewDivider);
            ageRestrictedItemsInstruction = view.findViewById(R.id.instructionView);
        }

        public void bindData() {
            ageRestrictedItemsHeader.setText(R.string.cart_age_restricted_items_header);
            ageRestrictedItemsInstruction.setText(R.string.cart_age_restricted_items_instruction);
            ageRestrictedItemsHeader.setVisibility(View.VISIBLE);
            ageRestrictedItemsInstruction.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the two types returned by getItemViewType reach here; any other value throws
        // instead of returning a null holder.
        if (viewType == VIEW_TYPE_HEADER) {
            View header = inflater.inflate(R.layout.one_line_list_header, parent, false);
            return new AgeRestrictedItemsHeader(header);
        } else if (viewType == VIEW_TYPE_AGE_RESTRICTED_ITEM) {
            View view = inflater.inflate(R.layout.unresolved_item_row, parent, false);

            return new AgeRestrictedItemViewHolder(view);
        } else {
            throw new IllegalArgumentException("Unable to create a view holder for unknown item type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // VIEW_TYPE_HEADER is 0, which is also the header's position, so position 0 binds the
        // header and every other position binds an item row.
        if (position != VIEW_TYPE_HEADER) {
            AgeRestrictedItemViewHolder viewHolder = (AgeRestrictedItemViewHolder) holder;

            viewHolder.container.setVisibility(View.VISIBLE);
            // Offset by one for the header: position 1 shows mProductsList.get(0), and the last
            // position (size) shows get(size - 1).
            CartItem item = mProductsList.get(position - 1);
            setProductDetails(viewHolder, item);
        } else {
            AgeRestrictedItemsHeader viewHolder = (AgeRestrictedItemsHeader) holder;
            viewHolder.bindData();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone (count 1).
        return mProductsList.size() + 1;
    }

    /**
     * notifyDataSetChanged rebinds every row, with no per-item change animations.
     */
    public void setProducts(@NonNull List<CartItem> productsList) {
        mProductsList = productsList;
        notifyDataSetChanged();
    }

    private void setProductDetails(AgeRestrictedItemViewHolder holder, CartItem item) {
        holder.notAvailableForDelivery.setVisibility(View.VISIBLE);
        holder.tapInstruction.setVisibility(View.GONE);
        holder.title.setText(item.getTitleWithSize());
        // Shows the promo price when the item reports one available, otherwise the regular price.
        holder.price.setText(item.isPromoPriceAvailable() ? item.getPromoDisplayPrice() : item.getRegularDisplayPrice());

        String imageUrl = item.getPrimaryImageUrl();
        // A null or empty URL shows the no-image drawable directly. Otherwise Picasso shows a
        // loading placeholder, falls back to the same no-image drawable on error, and decodes in
        // RGB_565, which uses two bytes per pixel and has no alpha.
        if (StringUtils.isEmpty(imageUrl)) {
            holder.image.setImageResource(R.drawable.ic_no_image);
        } else {
            Picasso.get()
                .load(imageUrl)
                .config(Bitmap.Config.RGB_565)
                .error(R.drawable.ic_no_image)
                .placeholder(R.drawable.ic_loading_image)
                .into(holder.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_AGE_RESTRICTED_ITEM;
        }
    }

    @Override
    public boolean shouldShowDecoration(int position, int countInDecoratableGroup) {
        // Compares position with the item view type constant, whose value is 1, so only adapter
        // position 1 (the first cart item, right after the header) returns true;
        // countInDecoratableGroup is not read.
        return position == VIEW_TYPE_AGE_RESTRICTED_ITEM;
    }
}
