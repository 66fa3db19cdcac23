package com.taltelin.mobile.checkout.ui.unresolveditems;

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

/**
 * This adapter shows unresolved products in a list view. A header will also be put in
 * the list view.
 *
 */
class UnresolvedItemsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PaddedDividerItemDecoration.DecorationAdapter {

    /**
     * Position 0 is always the header, so every product row sits one index past its place in the
     * product list.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_UNRESOLVED_ITEM = 1;

    private List<CartItem> mProductsList;

    private final ItemPressListener mItemPressListener;

    UnresolvedItemsAdapter(ItemPressListener itemPressListener) {
        super();
        this.mItemPressListener = itemPressListener;
        setProducts(Collections.<CartItem>emptyList());
    }

    /**
     * The list is kept by reference, not copied, so changes made to it afterwards show up only
     * once the adapter is notified again.
     */
    void setProducts(@NonNull List<CartItem> products) {
        this.mProductsList = products;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new UnresolvedItemsHeader(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.one_line_list_header, parent, false));
            case VIEW_TYPE_UNRESOLVED_ITEM:
                // Set up the card that is rendered for the unresolved item.
                final UnresolvedItemViewHolder holder = new UnresolvedItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.unresolved_item_row, parent, false));

                // Whenever the card is clicked upon, we should take the user into the item
                // resolution screen.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read the position at click time instead of capturing it at bind time,
                        // since rows can move after binding; NO_POSITION means the holder is being
                        // removed or a layout is pending, so the click is ignored.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mItemPressListener.onItemPressed(getProduct(position), position);
                        }
                    }
                });
                return holder;
            default:
                // Only the two view types from getItemViewType can reach here, so any other value
                // is a programming error.
                throw new IllegalArgumentException("Unable to create a view holder for unknown "
                        + "item type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((UnresolvedItemsHeader) viewHolder).bindData();
                break;
            case VIEW_TYPE_UNRESOLVED_ITEM:
                final UnresolvedItemViewHolder holder = (UnresolvedItemViewHolder) viewHolder;
                // The container is made visible on every bind, because recycled holders may carry
                // whatever visibility they had before.
                holder.container.setVisibility(View.VISIBLE);
                CartItem item = getProduct(position);
                bindProductDetails(holder, item);
                break;
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    /**
     * Adapter position 1 maps to list index 0; passing position 0 (the header) would ask for index
     * -1 and throw.
     */
    private CartItem getProduct(int position) {
        // offset by 1 for header view
        return mProductsList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty product list still yields one row showing only
        // the header.
        return mProductsList.size() + 1;
    }

    private void bindProductDetails(UnresolvedItemViewHolder holder, CartItem item) {
        holder.tapInstruction.setText(
                holder.itemView.getContext().getResources()
                        .getString(R.string.clicklist_unresolved_tap_instruction_substitute));
        holder.title.setText(item.getTitleWithSize());

        // The promo price wins whenever one is available; otherwise the regular price is shown.
        String displayPrice = item.isPromoPriceAvailable()
                ? item.getPromoDisplayPrice() : item.getRegularDisplayPrice();

        holder.price.setText(displayPrice);

        String imageUrl = item.getPrimaryImageUrl();
        // load the item image if we have one available otherwise set a default image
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
            return VIEW_TYPE_UNRESOLVED_ITEM;
        }
    }

    @Override
    public boolean shouldShowDecoration(int adapterPosition, int childPosition) {
        // The divider decoration is drawn only for adapter position 1, the first product row just
        // below the header.
        return adapterPosition == 1;
    }

    /**
     * A listener to listen for item presses in the unresolved items view.
     */
    public interface ItemPressListener {
        /**
         * Whenever a unresolved item is pressed, we will provide the details of the unresolved
         * item so that we could navigate to a details screen for the given unresolved item.
         *
         * @param item     The item that was pressed.
         * @param position The adapter position of the pressed item.
         */
        void onItemPressed(CartItem item, int position);
    }

    /**
     * A holder for an unresolved item.
     */
    public static class UnresolvedItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * This is the main view container for the holder, we show this when we're rendering a
         * product item.
         */
        public final View container;

        /**
         * The image of the item.
         */
        public final ImageView image;

        /**
         * The title of the item.
         */
        public final TextView title;

        /**
         * The display price of the item, promotional if available.
         */
        public final TextView price;

        /**
         * The instruction on what to do when the item is tapped.
         */
        public final TextView tapInstruction;

        /**
         * Constructor for unresolved items.
         *
         * @param itemView The view with the items being unresolved.
         */
        UnresolvedItemViewHolder(View itemView) {
            super(itemView);
            // These ids come from a different R class than tap_instructions, so both must exist in
            // the inflated row layout or the fields are null.
            this.image = (ImageView) itemView.findViewById(com.dranotia.mobile.R.id.resolution_image);
            this.title = (TextView) itemView.findViewById(com.dranotia.mobile.R.id.resolution_title);
            this.price = (TextView) itemView.findViewById(com.dranotia.mobile.R.id.resolution_price);
            this.tapInstruction = (TextView) itemView.findViewById(R.id.tap_instructions);
            this.container = itemView.findViewById(com.dranotia.mobile.R.id.resolution_data_container);
        }
    }

    /**
     * The header for the unresolved items list. The header basically shows an instruction on what
     * the user will do on the unresolved items.
     *
     */
    public static class UnresolvedItemsHeader extends RecyclerView.ViewHolder {

        private final TextView unresolvedItemsHeader;
        private final TextView unresolvedItemsInstruction;
        private final View viewDivider;

        UnresolvedItemsHeader(View v) {
            super(v);
            unresolvedItemsHeader = (TextView) v.findViewById(R.id.headerView);
            viewDivider = v.findViewById(R.id.viewDivider);
            unresolvedItemsInstruction = (TextView) v.findViewById(R.id.instructionView);
        }

        /**
         * Visibility is reset explicitly each bind so a recycled header view never keeps a stale
         * state.
         */
        void bindData() {
            // Only the header text is shown; the instruction and divider are hidden.
            unresolvedItemsHeader.setText(
                    itemView.getContext().getString(R.string.cart_unresolved_items_instruction),
                    TextView.BufferType.SPANNABLE);
            unresolvedItemsHeader.setVisibility(View.VISIBLE);
            unresolvedItemsInstruction.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }
}
