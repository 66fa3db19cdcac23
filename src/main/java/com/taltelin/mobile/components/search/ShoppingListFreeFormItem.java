package com.taltelin.mobile.components.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * The view that shows a free form preset item in Shopping Lists, with
 * the ability to quickly add it to the list.
 *
 */
public class ShoppingListFreeFormItem extends RelativeLayout {

    /**
     * Shown as the price for every free form item, set once at init.
     */
    private static final String PRICE_MAY_VARY = "price may vary.";
    /** The item shown by this view. */
    private Item model;
    /** The action button a user can click to add an item to their list. */
    @BindView(R.id.item_action)
    protected TextView itemAction;
    /** The container holding the item details. */
    @BindView(R.id.item_details_container)
    RelativeLayout itemDetailsContainer;
    /** The title for the item in the list. */
    @BindView(R.id.item_name)
    protected TextView title;
    /** The item image in the list. */
    @BindView(R.id.item_image)
    protected ImageView itemImage;
    /** The regular price of the item in the list. */
    @BindView(R.id.reg_price)
    protected TextView regPrice;
    /** The aisle and category displayed with the item. */
    @BindView(R.id.aisle_category)
    protected TextView secondLine;
    /** Drawable used for adding an item to a list. */
    @BindDrawable(R.drawable.plus_selector_blue)
    Drawable plusSelector;
    /**
     * Shown instead of the plus once the item's list quantity is above zero.
     */
    @BindDrawable(R.drawable.ic_check_green)
    Drawable addedDrawable;

    /** Interface used for interacting with a shopping list free form item. */
    private ShoppingListFreeFormItem.FreeFormItemInteractionListener freeFormItemInteractionListener;
    /** The action text from the layout, shown while the item is not in the list. */
    private CharSequence defaultActionText;

    /**
     * Constructor
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public ShoppingListFreeFormItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListFreeFormItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * Used for attaching the {@link FreeFormItemInteractionListener}
     * @param freeFormItemInteractionListener {@link FreeFormItemInteractionListener}
     */
    public void setListener(final ShoppingListFreeFormItem.FreeFormItemInteractionListener freeFormItemInteractionListener) {
        this.freeFormItemInteractionListener = freeFormItemInteractionListener;
    }

    /**
     * Initializes the view and ButterKnife bindings.
     * @param context {@link Context}
     */
    private void init(Context context) {
        // Inflating into this makes the layout's views children of this view before binding.
        View inflatedView = inflate(context, R.layout.shopping_list_free_form_item, this);
        ButterKnife.bind(this, inflatedView);
        defaultActionText = itemAction.getText();

        // Free form items have no image or price, so fixed placeholders are used.
        itemImage.setImageResource(R.drawable.image_unavailable);
        regPrice.setText(PRICE_MAY_VARY);

        // setting the action button drawables
        itemAction.setCompoundDrawablesWithIntrinsicBounds(null, plusSelector, null, null);
        itemAction.setClickable(true);
        itemAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read the model before the callback so the same item is passed on and rebound
                // afterwards.
                final Item item = model;
                // Throws if no listener was set; setListener must be called before the user can
                // click.
                freeFormItemInteractionListener.actionButtonClicked(item);
                // Rebinding reflects any quantity change the listener made on the item, such as
                // showing the check.
                update(item);
            }
        });

        itemDetailsContainer.setClickable(true);
        itemDetailsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item last bound by update, or null if update has not run yet.
                freeFormItemInteractionListener.listItemClicked(model);
            }
        });
    }

    /**
     * Binds the given item to this view.
     * @param item {@link Item}
     */
    public void update(Item item) {
        this.model = item;

        // The item must be non-null and have at least one category, or the following lines throw.
        title.setText(item.getDisplayTitle());

        item.getCategoryList().get(0).getCategoryName();

        secondLine.setText(item.getAisleAndCategory());

        Drawable drawable = plusSelector;

        //decide if this is one of the ones that has been added yet.
        if(item.getListQuantity() > 0) {
            drawable = addedDrawable;
            itemAction.setClickable(false);
            itemAction.setText(R.string.common_item_in_list);
        } else {
            // The action text is reset here, so a recycled view does not keep the earlier in-list
            // text.
            itemAction.setClickable(true);
            itemAction.setText(defaultActionText);
        }

        // The drawable is set on every update so reused views do not keep the previous state.
        itemAction.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Interface used for interacting with a shopping list free form item.
     */
    public interface FreeFormItemInteractionListener {
        /**
         * Items are passed as Product; update shows Item, whose instances are passed here.
         */
        void listItemClicked(Product item);
        void actionButtonClicked(Product item);
    }
}
