package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem.ShoppingListOnboardingItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import static com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM;
import static com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_ITEM;

/**
 * The adapter for the shopping list onboarding items.
 */

class ShoppingListOnboardingItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the header row for 0
     * and one shared item row for 1 to 3.
     */
    static final int HEADER_VIEW_TYPE = 0;
    static final int CHECKED_ITEM_VIEW_TYPE = 1;
    static final int UNCHECKED_ITEM_VIEW_TYPE = 2;
    static final int DELETE_ITEM_VIEW_TYPE = 3;

    /**
     * Backing list, in display order; when restored it is the same list instance handed in, and
     * getParcelableItems returns it unchanged for saving state.
     */
    private ArrayList<ShoppingListOnboardingItem> items;
    private boolean smallScreen = false;

    /**
     * Constructor for this adapter
     *
     * @param savedItems An optional list of items that was previously created.
     */
    ShoppingListOnboardingItemsAdapter(final ArrayList<ShoppingListOnboardingItem> savedItems) {
        // A null argument means a fresh start: build the default five rows (header, unchecked,
        // delete, header, checked).
        if (savedItems == null) {
            populateItems();
        } else {
            this.items = savedItems;
        }

        // Stable ids come from getItemId, which derives them from item type and swiped state.
        this.setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == HEADER_VIEW_TYPE) {
            View view =
                    layoutInflater.inflate(R.layout.shopping_list_onboarding_header_row, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == UNCHECKED_ITEM_VIEW_TYPE ||
                viewType == CHECKED_ITEM_VIEW_TYPE ||
                viewType == DELETE_ITEM_VIEW_TYPE) {
            View view =
                    layoutInflater.inflate(R.layout.shopping_list_onboarding_item_row, parent, false);
            return new ItemViewHolder(view);
        }

        // Any view type other than 0 to 3 is a programming error, so fail fast.
        throw new IllegalArgumentException("Unable to bind a view holder for unknown view type: "
                + viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Decide by view type, not position, so each holder is cast to the class
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        if (type == HEADER_VIEW_TYPE) {
            bindHeader((HeaderViewHolder) holder, position);
        } else {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // getItem returns null for an out-of-range position; that falls back to the header type.
        ShoppingListOnboardingItem item = getItem(position);

        if (item == null) {
            return HEADER_VIEW_TYPE;
        } else if (item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_HEADER ||
                item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_HEADER) {
            return HEADER_VIEW_TYPE;
        } else if (item.getItemType() == UNCHECKED_ITEM) {
            return UNCHECKED_ITEM_VIEW_TYPE;
        } else if (item.getItemType() == CHECKED_ITEM) {
            return CHECKED_ITEM_VIEW_TYPE;
        } else if (item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.DELETE_ITEM) {
            return DELETE_ITEM_VIEW_TYPE;
        }

        return HEADER_VIEW_TYPE;
    }

    @Override
    public long getItemId(final int position) {
        ShoppingListOnboardingItem item = items.get(position);
        // Swiped items get a different id so they are treated as new rows
        return item.getItemType().getId() + ((item.isSwipedAlready()) ? 2048 : 0);
    }

    /**
     * Removes an item from the arraylist of items powering the things on screen.
     *
     * @param adapterPosition Where to remove the item in the adapter.
     */
    void removeItem(final int adapterPosition) {
        if (items != null) {
            try {
                // This is ArrayList.remove(int), which reports a bad index with
                // IndexOutOfBoundsException.
                items.remove(adapterPosition);
                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e) {
                // Ignore invalid positions
            }
        }
    }

    /**
     * Sets the item type along with the item to be shifted to the bottom of the list.
     *
     * @param adapterPosition Where to change the item type in the adapter.
     * @param newItemType     The new item type.
     */
    void setItemTypeForItem(@IntRange(from = 0) final int adapterPosition,
                                   @NonNull final ShoppingListOnboardingItemType newItemType) {
        if (items != null) {
            try {
                ShoppingListOnboardingItem item = items.get(adapterPosition);

                item.setItemType(newItemType);
                // Marking the item as swiped changes its stable id and its bound text, and drops
                // its divider.
                item.setAsSwiped();

                items.set(adapterPosition, item);

                // Re-sort by sort value so the item moves to the section that its new type belongs
                // to.
                rearrangeItems();

                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e) {
                // Ignore invalid positions
            }
        }
    }

    /**
     * Since a deleted item needs to be added back, this action will make sure that the undo restores
     * the proper item type.
     *
     * @param itemType The item type to restore.
     */
    void undoDeleteItem(@NonNull final ShoppingListOnboardingItemType itemType) {
        if (items != null) {
            // The restored item is appended, then sorting by sort value puts it back in its
            // section; it comes back unswiped.
            items.add(new ShoppingListOnboardingItem(itemType));
            rearrangeItems();
            notifyDataSetChanged();
        }
    }

    /**
     * Lets the adapter know that this is on a small screen, so spacing needs to be done
     * differently.
     */
    void setSmallScreenSize() {
        smallScreen = true;
    }

    /**
     * Performs header binding on the view holder.
     *
     * @param holder   The view holder to bind the data to.
     * @param position The index of the holder in the adapter dataset.
     */
    private void bindHeader(@NonNull final HeaderViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        ShoppingListOnboardingItem header = getItem(position);

        // A null item (bad position) is shown with the unchecked header text.
        if (header == null || header.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_HEADER) {
            holder.headerText.setText(context.getString(R.string.shopping_list_header_unchecked));
        } else {
            holder.headerText.setText(context.getString(R.string.shopping_list_header_checked));
        }

        if (smallScreen && !holder.paddingAdjusted) {
            holder.paddingAdjusted = true;
            // Halves the padding once per holder; for example 16px becomes 8px.
            int paddingBottom = holder.headerText.getPaddingBottom() / 2;
            int paddingTop = holder.headerText.getPaddingTop() / 2;

            holder.headerText.setPadding(
                    holder.headerText.getPaddingLeft(),
                    paddingTop,
                    holder.headerText.getPaddingRight(),
                    paddingBottom);
        }
    }

    /**
     * Performs item binding on the view holder.
     *
     * @param holder   The view holder to bind the data to.
     * @param position The index of the holder in the adapter dataset.
     */
    private void bindItem(@NonNull final ItemViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        ShoppingListOnboardingItem item = getItem(position);

        if (item != null) {
            if (item.isSwipedAlready()) {
                holder.divider.setVisibility(View.GONE);
            } else if (position == getItemCount() - 1 || getItemViewType(position + 1) == HEADER_VIEW_TYPE) {
                // It's the last item in its section
                holder.divider.setVisibility(View.GONE);
            } else {
                // Not the last item in a section, gotta put the divider
                holder.divider.setVisibility(View.VISIBLE);
            }

            holder.setItemType(item.getItemType());
            holder.setSwiped(item.isSwipedAlready());

            switch (item.getItemType()) {
                case UNCHECKED_ITEM:
                    // Moving the image to index 0 puts it before the text; the delete case puts
                    // the text first instead, so a recycled holder is reordered every time it is
                    // bound.
                    holder.foregroundContainer.removeViewInLayout(holder.itemImage);
                    holder.foregroundContainer.addView(holder.itemImage, 0);

                    if (item.isSwipedAlready()) {
                        holder.itemImage.setVisibility(View.GONE);
                        holder.itemText.setText(context.getText(R.string.shopping_list_onboarding_item_unchecked));
                    } else {
                        holder.itemImage.setVisibility(View.VISIBLE);
                        holder.itemImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vector_android_onboarding_swipe_right));
                        holder.itemText.setText(context.getResources().getText(R.string.shopping_list_onboarding_swipe_right_to_check));
                    }

                    break;
                case CHECKED_ITEM:
                    holder.foregroundContainer.removeViewInLayout(holder.itemImage);
                    holder.foregroundContainer.addView(holder.itemImage, 0);

                    if (item.isSwipedAlready()) {
                        holder.itemImage.setVisibility(View.GONE);
                        holder.itemText.setText(context.getText(R.string.shopping_list_onboarding_item_checked));
                    } else {
                        holder.itemImage.setVisibility(View.VISIBLE);
                        holder.itemImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vector_android_onboarding_swipe_right));
                        holder.itemText.setText(context.getResources().getText(R.string.shopping_list_onboarding_swipe_right_to_uncheck));
                    }

                    break;
                case DELETE_ITEM:
                    holder.foregroundContainer.removeViewInLayout(holder.itemText);
                    holder.foregroundContainer.addView(holder.itemText, 0);

                    // Only this case sets the background image, color and gravity, and it does not
                    // reset image visibility.
                    holder.itemImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vector_android_onboarding_swipe_left));
                    holder.itemText.setText(context.getString(R.string.shopping_list_onboarding_swipe_left));

                    holder.backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vector_shoppinglist_delete));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.swipe_delete_background));
                    holder.background.setGravity(Gravity.END);
                    break;
                default:
                    // Header types never reach this method, because onBindViewHolder sends them to
                    // bindHeader.
                    throw new IllegalArgumentException("Unable to handle onboarding item type " + item.getItemType());
            }

            // The padding is halved and the height cut to 70%, for example 100px becomes 70px. A
            // layout height of MATCH_PARENT or WRAP_CONTENT is negative, so scaling it would
            // produce an invalid size.
            if (smallScreen && !holder.heightAdjusted) {
                holder.heightAdjusted = true;
                int paddingBottom = holder.itemView.getPaddingBottom() / 2;
                int paddingTop = holder.itemView.getPaddingTop() / 2;

                holder.itemView.setPadding(
                        holder.itemView.getPaddingLeft(),
                        paddingTop,
                        holder.itemView.getPaddingRight(),
                        paddingBottom);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = (int) (params.height * .7);
                holder.itemView.setLayoutParams(params);
            }

        }
    }

    /**
     * Returns the item at a certain position.
     *
     * @param adapterPosition The adapter position to get the item of.
     * @return The item at the adapter position, or null if the position is invalid.
     */
    @Nullable
    public ShoppingListOnboardingItem getItem(final int adapterPosition) {
        try {
            // A null list throws NullPointerException here, which this catch does not handle;
            // ArrayList.get reports a bad index with IndexOutOfBoundsException.
            return items.get(adapterPosition);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Returns the data as a list of Parcelable items.
     *
     * @return the parcelable list of data.
     */
    ArrayList<ShoppingListOnboardingItem> getParcelableItems() {
        return items;
    }

    /**
     * Populates the data into the data structure this adapter will rely on.
     */
    private void populateItems() {
        // This order is the initial display order; rearrangeItems later orders the rows by
        // getSortValue.
        items = new ArrayList<>();
        items.add(new ShoppingListOnboardingItem(ShoppingListOnboardingItemType.UNCHECKED_HEADER));
        items.add(new ShoppingListOnboardingItem(UNCHECKED_ITEM));
        items.add(new ShoppingListOnboardingItem(ShoppingListOnboardingItemType.DELETE_ITEM));
        items.add(new ShoppingListOnboardingItem(ShoppingListOnboardingItemType.CHECKED_HEADER));
        items.add(new ShoppingListOnboardingItem(CHECKED_ITEM));
    }

    /**
     * Sorts the data in place based on the sort value of the item.
     */
    private void rearrangeItems() {
        if (items != null) {
            // Collections.sort is stable, so items with equal sort values keep their current
            // relative order.
            Collections.sort(items, new Comparator<ShoppingListOnboardingItem>() {
                @Override
                public int compare(final ShoppingListOnboardingItem thisItem,
                                   final ShoppingListOnboardingItem thatItem) {
                    if (thisItem.getSortValue() < thatItem.getSortValue()) {
                        return -1;
                    } else if (thisItem.getSortValue() == thatItem.getSortValue()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shopping_list_header_row_text)
        TextView headerText;

        private boolean paddingAdjusted = false;

        HeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shopping_list_onboarding_row_background)
        LinearLayout background;

        @BindView(R.id.shopping_list_onboarding_row_background_image)
        ImageView backgroundImage;

        @BindView(R.id.shopping_list_onboarding_item_foreground)
        View foreground;

        @BindView(R.id.shopping_list_onboarding_item_foreground_container)
        ViewGroup foregroundContainer;

        @BindView(R.id.shopping_list_onboarding_item_image)
        ImageView itemImage;

        @BindView(R.id.shopping_list_onboarding_item_text)
        TextView itemText;

        @BindView(R.id.divider)
        View divider;

        /**
         * These fields record what the holder was last bound to, so code outside the adapter can
         * read the row's type and swiped state.
         */
        private ShoppingListOnboardingItemType itemType;
        private boolean isSwiped;

        private boolean heightAdjusted = false;

        ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ShoppingListOnboardingItemType getItemType() {
            return itemType;
        }

        void setItemType(@NonNull final ShoppingListOnboardingItemType itemType) {
            this.itemType = itemType;
        }

        public boolean isSwiped() {
            return isSwiped;
        }

        public void setSwiped(final boolean swiped) {
            isSwiped = swiped;
        }
    }
}
