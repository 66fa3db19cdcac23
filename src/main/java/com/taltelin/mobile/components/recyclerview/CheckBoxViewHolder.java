package com.taltelin.mobile.components.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;

/**
 * A shopping list row: an enriched product row with a check box that marks the item as picked up,
 * and a leave-behind uncovered when the row is swiped away.
 */
public class CheckBoxViewHolder extends EnrichedProductViewHolder implements SwipeProductVH {

    /**
     * Interface for listening to the check box of a row.
     */
    public interface ItemCheckListener {
        /**
         * Called when the check box of a row is tapped.
         *
         * @param position  The adapter position of the row.
         * @param isChecked The new state of the check box.
         */
        void onItemChecked(int position, boolean isChecked);
    }

    // Bound by CheckBoxViewHolder_ViewBinding.
    protected CheckBox item_checkbox;
    protected LinearLayout leaveBehind;
    protected ImageView leaveBehindImage;
    protected View foreground;
    protected int backgroundColor;

    protected CheckBoxViewHolder(@NonNull Builder builder) {
        super(builder);

        final ItemCheckListener itemCheckListener = builder.itemCheckListener;
        item_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCheckListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemCheckListener.onItemChecked(getAdapterPosition(), item_checkbox.isChecked());
                }
            }
        });
    }

    /**
     * Sets the check box without telling the listener.
     *
     * @param checked Whether the item is checked.
     */
    public void setChecked(boolean checked) {
        item_checkbox.setChecked(checked);
    }

    /**
     * Binds a shopping list item: a product item shows its product, any other item its name,
     * image and aisle or category; the check box shows whether the item is checked off.
     *
     * @param item The shopping list item.
     */
    public void bind(@NonNull ShoppingListItem item) {
        if (item instanceof ProductShoppingListItem) {
            bindListProduct(((ProductShoppingListItem) item).getProduct(), item.getQuantity());
        } else {
            String aisle = item.getAisleDescription();
            bindListEntry(item.getName(),
                    item.getThumbnailImageUrl() != null ? item.getThumbnailImageUrl() : item.getImageUrl(),
                    aisle != null && !aisle.trim().isEmpty() ? aisle : item.getCategoryName(),
                    item instanceof WeeklyAdShoppingListItem,
                    item.getQuantity());
        }
        setChecked(item.isChecked());
    }

    @Override
    public void showStartLeaveBehind(int backgroundColor, @Nullable Drawable icon) {
        showLeaveBehind(Gravity.START, backgroundColor, icon);
    }

    @Override
    public void showEndLeaveBehind(int backgroundColor, @Nullable Drawable icon) {
        showLeaveBehind(Gravity.END, backgroundColor, icon);
    }

    private void showLeaveBehind(int gravity, int color, @Nullable Drawable icon) {
        leaveBehind.setVisibility(View.VISIBLE);
        leaveBehind.setGravity(gravity | Gravity.CENTER_VERTICAL);
        leaveBehind.setBackgroundColor(color);
        leaveBehindImage.setImageDrawable(icon);
    }

    @Override
    public View getForegroundView() {
        return foreground;
    }

    @Override
    public void reset() {
        leaveBehind.setVisibility(View.GONE);
        foreground.setTranslationX(0);
        foreground.setBackgroundColor(backgroundColor);
    }

    /**
     * Builds a shopping list row.
     */
    public static class Builder extends EnrichedProductViewHolder.Builder<Builder> {
        private final ItemCheckListener itemCheckListener;

        public Builder(@NonNull TaltelinContext taltelinContext, @NonNull ViewGroup parent,
                       @Nullable ItemCheckListener itemCheckListener) {
            super(taltelinContext, parent);
            this.itemCheckListener = itemCheckListener;
        }

        /**
         * The row is an item of a shopping list: the list redraws the row after each action, so
         * the stepper's buttons don't animate.
         */
        public Builder useShoppingList() {
            this.animateButtons = false;
            return this;
        }

        @Override
        protected int getDefaultLayout() {
            // Every shopping list row has the check box and leave-behind of this layout.
            return R.layout.checkbox_product_viewholder_row;
        }

        @NonNull
        @Override
        public CheckBoxViewHolder create() {
            return new CheckBoxViewHolder(this);
        }
    }
}
