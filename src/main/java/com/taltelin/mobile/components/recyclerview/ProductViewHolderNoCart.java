package com.taltelin.mobile.components.recyclerview;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductQuantity;
import com.taltelin.mobile.util.app.GUIUtil;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Objects;

/**
 * A ViewHolder for a product.
 */
public class ProductViewHolderNoCart extends RecyclerView.ViewHolder {

    /**
     * The view type to use for an instance of the ProductViewHolder
     */
    public static final int ITEM_VIEW_TYPE_PRODUCT = R.layout.product_view_no_cart;

    /**
     * Interface for listening for item presses.
     */
    public interface ItemPressListener {
        /**
         * Called when an item has been pressed.
         *
         * @param position The position of the item.
         */
        void onItemPressed(int position);
    }

    /**
     * Interface for listening to item actions.
     */
    public interface ItemActionListener {
        /**
         * Called when an item action is triggered.
         *
         * @param position The position of the item.
         */
        void onItemAction(int position);
    }

    /**
     * Used only to look up the aisle-locations feature flag each time the second line and the
     * accessibility text are bound.
     */
    private final TaltelinContext taltelinContext;

    /**
     * Set once in the constructor and never cleared, so the action button's visibility and margins
     * on every bind follow from whether an action listener was given at creation.
     */
    private boolean hasItemActionListener = false;

    /**
     * Read on every bind rather than passed in, so a change through setCategoryShownBeforeAisle
     * takes effect only on the next bind.
     */
    private boolean categoryFirst = false;

    private String defaultCategoryName = "";


    /**
     * Convenience method to create an instance of the
     * ProductViewHolder.
     *
     * @return An instance of the ProductViewHolder with all child View objects created.
     */
    @NonNull
    public static ProductViewHolderNoCart create(@NonNull TaltelinContext taltelinContext, @NonNull ViewGroup parent) {
        return create(taltelinContext, parent, null, null);
    }

    /**
     * Convenience method to create an instance of the
     * ProductViewHolder.
     *
     * @param itemPressListener The presses listener.
     * @return An instance of the ProductViewHolder with all child View objects created.
     */
    @NonNull
    public static ProductViewHolderNoCart createWithItemPressListener(@NonNull TaltelinContext taltelinContext,
                                                                      @NonNull ViewGroup parent,
                                                                      @NonNull ItemPressListener itemPressListener) {
        return create(taltelinContext, parent, itemPressListener, null);
    }

    /**
     * Convenience method to create an instance of the
     * ProductViewHolder.
     *
     * @param itemActionListener The action listener.
     * @return An instance of the ProductViewHolder with all child View objects created.
     */
    @NonNull
    public static ProductViewHolderNoCart createWithActionListener(@NonNull TaltelinContext taltelinContext,
                                                                   @NonNull ViewGroup parent,
                                                                   @NonNull ItemActionListener itemActionListener) {
        return create(taltelinContext, parent, null, itemActionListener);
    }

    /**
     * Convenience method to create an instance of the
     * ProductViewHolder.
     *
     * @param itemPressListener  The presses listener.
     * @param itemActionListener The action listener.
     * @return An instance of the ProductViewHolder with all child View objects created.
     */
    @NonNull
    public static ProductViewHolderNoCart create(@NonNull TaltelinContext taltelinContext,
                                                 @NonNull ViewGroup parent,
                                                 @NonNull ItemPressListener itemPressListener,
                                                 @NonNull ItemActionListener itemActionListener) {

        // Inflating with attachToRoot false is required here, because RecyclerView attaches item
        // views itself and throws if the view already has a parent.
        return new ProductViewHolderNoCart(taltelinContext, LayoutInflater.from(parent.getContext())
                .inflate(ITEM_VIEW_TYPE_PRODUCT, parent, false), itemPressListener, itemActionListener);

    }

    protected ProductViewHolderNoCart(@NonNull TaltelinContext taltelinContext,
                                      @NonNull View itemView,
                                      @Nullable final ItemPressListener itemPressListener,
                                      @Nullable final ItemActionListener itemActionListener) {
        super(itemView);

        this.taltelinContext = taltelinContext;

        // Must run before any listener is attached below, since itemAction is null until
        // ButterKnife has filled the bound fields.
        ButterKnife.bind(this, itemView);

        // There may be cases where the particular instance of this class isn't meant to handle a certain event.
        if (itemPressListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is NO_POSITION while the item is being removed or the
                    // layout is pending, so such clicks are dropped instead of being reported with
                    // a bad index.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemPressListener.onItemPressed(getAdapterPosition());
                    }
                }
            });
        }

        if (itemActionListener != null) {
            hasItemActionListener = true;
            // Only this branch wires itemAction, and the flag set just above makes
            // bindActionButton show the button; with no action listener the button is hidden on
            // every bind.
            itemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemActionListener.onItemAction(getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Binds a product to this view holder.
     *
     * @param product The product.
     */
    public <T extends Product> void bind(T product) {
        // A null product fails here with a NullPointerException before any view is touched.
        Objects.requireNonNull(product);

        final int quantity;

        if (product instanceof ProductQuantity) {
            // Only products that carry a cart quantity drive the add/remove button and the badge;
            // every other product is treated as having zero in the cart.
            quantity = ((ProductQuantity) product).getCartQuantity();
        } else {
            quantity = 0;
        }

        // The weekly-ad flag is always false from this path, so the price container is always
        // shown and the weekly-ad flair always hidden.
        bindInternal(product.getDisplayTitle(), product.getPrimaryThumbnailUrl(), product.getRegularDisplayPrice(),
                product.getPromoDisplayPrice(), product.isPromoPriceAvailable(), product.getPrimaryCategoryName(),
                product.getPrimaryAisleDescription(), quantity, false, product.hasRegularPrice());
    }

    /**
     * When the category and aisle fields are both present,
     * we can choose whether to show the category name first (true), or the aisle
     * information first (false). If this setting is not overridden, the default is aisle
     * first, category second.
     *
     * @param categoryFirst A flag, whether to show the category name first.
     */
    public void setCategoryShownBeforeAisle(boolean categoryFirst) {
        this.categoryFirst = categoryFirst;
    }

    /**
     * Populates the ViewHolder Views with the information we want to display -- we've generalized
     * the params so every product list should be bindable to this.
     *
     * @param name                    The name of the product.
     * @param imageUrl                The url of the thumbnail for the product.
     * @param regPriceString          A String formatted with the price. For example, "$2.99".
     * @param promoPriceString        A String formatted with the promo price, if found. For example, "$2.09".
     * @param promoPriceAvailable     true if promo price is available
     * @param primaryAisleCategory    The product category ex "Cookies & Cones"
     * @param primaryAisleDescription The aisle information ex "Aisle 2"
     * @param quantity                The quantity of this product in the cart.
     * @param weeklyAd                A flag, true if this is a weekly ad item.
     * @param displayRegPrice         indicates if the regular price should be displayer or not.
     */
    private void bindInternal(String name, String imageUrl, String regPriceString, String promoPriceString,
                              boolean promoPriceAvailable, @Nullable String primaryAisleCategory,
                              @NonNull String primaryAisleDescription, int quantity, boolean weeklyAd,
                              boolean displayRegPrice) {

        bindTitle(name);

        loadImage(imageUrl);

        // bindPrice requires a non-null regular price, so a product with no display price throws
        // here rather than binding a blank row.
        bindPrice(regPriceString, promoPriceString, promoPriceAvailable);

        bindSecondLine(primaryAisleCategory, primaryAisleDescription, categoryFirst);

        bindActionButton(quantity);

        bindQuantityBadge(quantity);

        bindWeeklyAdFlair(weeklyAd);

        // This must stay last, after every field is bound, because it rereads categoryFirst and
        // the feature flag and assembles the spoken description from the same inputs.
        bindAccessibilityString(quantity, name, primaryAisleCategory, primaryAisleDescription, promoPriceString,
                regPriceString, weeklyAd, displayRegPrice);
    }

    /**
     * Binds the title of the product.
     *
     * @param title The product title
     */
    private void bindTitle(@NonNull final String title) {

        this.title.setText(title);

    }

    /**
     * Loads the product image into the item image.
     *
     * @param imageUrl The image url.
     */
    private void loadImage(@Nullable final String imageUrl) {

        // Both a null and an empty URL skip Picasso and show the unavailable image straight away.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Picasso.get().cancelRequest(itemImage);
            itemImage.setImageResource(R.drawable.image_unavailable);
        } else {

            // Loading into the recycled ImageView means Picasso drops the earlier request for this
            // view, so a late image from a previous product does not land on this row.
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.image_loading_placeholder)
                    .error(R.drawable.image_unavailable)
                    .into(itemImage);

        }

    }

    /**
     * Binds the second line of text under the title.
     *
     * @param aisleCategory Aisle category
     * @param aisleNumber   Aisle number
     */
    private void bindSecondLine(@Nullable String aisleCategory, @NonNull String aisleNumber,
                                boolean categoryFirst) {

        String aisleCategoryString;

        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID)) {
            // If we have both the aisle and category strings, format accordingly. Otherwise,
            // just use what we have.

            if (aisleCategory != null) {
                // Both strings are joined with ", "; for example a category "Cookies & Cones" and
                // aisle "Aisle 2" give "Cookies & Cones, Aisle 2" when categoryFirst is true, and
                // "Aisle 2, Cookies & Cones" otherwise.
                if (categoryFirst) {
                    aisleCategoryString =
                            String.format(Locale.getDefault(), "%s, %s", aisleCategory, aisleNumber);
                } else {
                    aisleCategoryString =
                            String.format(Locale.getDefault(), "%s, %s", aisleNumber, aisleCategory);
                }
            } else {
                // With no category, the line shows only the aisle text, and order does not matter.
                aisleCategoryString = aisleNumber;
            }
        } else {
            // Without the aisle feature, only the category is shown.
            aisleCategoryString = aisleCategory;
        }

        // When the feature is off and the category is null, the text is set to null, which leaves
        // the line empty.
        secondLine.setText(aisleCategoryString);

    }

    /**
     * Binds the price to the view, based on whether promo data is available.
     *
     * @param regPrice            A String formatted with the price. For example, "$2.99".
     * @param promoPrice          A String formatted with the promo price, if found. For example, "$2.09".
     * @param promoPriceAvailable If this item has sale price data or not.
     */
    private void bindPrice(@NonNull String regPrice, @Nullable String promoPrice, boolean promoPriceAvailable) {

        Objects.requireNonNull(regPrice);

        if (promoPriceAvailable) {
            // A promo flag without a promo string is treated as a programming error and throws.
            Objects.requireNonNull(promoPrice);

            this.promoPrice.setVisibility(View.VISIBLE);
            this.promoPrice.setText(promoPrice);

            // draw the strike thru the text
            this.regPrice.setPaintFlags(this.regPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both the strike-through flag and the text appearance are set on every bind in each
            // branch, because a recycled view may still carry the opposite state from its previous
            // product.
            TextViewCompat.setTextAppearance(this.regPrice, R.style.Buckyball_TextAppearance_Price_Inactive);
            this.regPrice.setText(regPrice);

        } else {
            this.promoPrice.setVisibility(View.GONE);

            // Clearing the strike-through here is what undoes the flag left behind when this
            // holder last showed a promo item.
            this.regPrice.setPaintFlags(this.regPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            TextViewCompat.setTextAppearance(this.regPrice, R.style.Buckyball_TextAppearance_Price);
            this.regPrice.setText(regPrice);

        }

    }

    /**
     * Binds the action button based on if there's an item in the cart.
     *
     * @param quantity The quantity of this product in the cart.
     */
    private void bindActionButton(int quantity) {
        if (hasItemActionListener) {
            itemAction.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams detailsLayoutParams =
                    (RelativeLayout.LayoutParams)textContainer.getLayoutParams();
            // Only the start margin is changed when the button is shown, and only the end margin
            // when it is hidden, so an end margin of 16dp set in the hidden branch stays on this
            // view if it is later bound with the button visible.
            detailsLayoutParams.setMarginStart(GUIUtil.dpToPx(itemAction.getContext(),
                    0));
            textContainer.setLayoutParams(detailsLayoutParams);

            // Any quantity of one or more offers removal; zero, as well as a negative value,
            // offers adding.
            if (quantity > 0) {
                itemAction.setText(removeButtonText);
                itemAction.setCompoundDrawablesWithIntrinsicBounds(null, minusSelector, null, null);
            } else {
                itemAction.setText(addButtonText);
                itemAction.setCompoundDrawablesWithIntrinsicBounds(null, plusSelector, null, null);
            }
        } else {
            itemAction.setVisibility(View.GONE);

            RelativeLayout.LayoutParams detailsLayoutParams=
                    (RelativeLayout.LayoutParams)textContainer.getLayoutParams();
            detailsLayoutParams.setMarginEnd(GUIUtil.dpToPx(itemAction.getContext(),
                    16));
            textContainer.setLayoutParams(detailsLayoutParams);
        }

    }

    /**
     * Binds the quantity badge based on if there's more than one
     * item in the cart.
     *
     * @param quantity The quantity of this product in the cart.
     */
    private void bindQuantityBadge(int quantity) {
        // The badge appears only for two or more items; a single item is signalled by the remove
        // button alone.
        if (quantity > 1) {
            quantityBadge.setVisibility(View.VISIBLE);
            quantityText.setText(String.format(Locale.getDefault(), "%d", quantity));
        } else {
            quantityBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the weekly ad flair.
     *
     * @param weeklyAd true if this is a weekly ad item. False otherwise.
     */
    private void bindWeeklyAdFlair(boolean weeklyAd) {
        // The price and the weekly-ad flair are mutually exclusive, so exactly one of the two is
        // visible.
        priceContainer.setVisibility(weeklyAd ? View.GONE : View.VISIBLE);
        weeklyAdFlair.setVisibility(weeklyAd ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the accessibility string of the product.
     *
     * @param quantity            The quantity of this product in the cart.
     * @param name                The name of the product.
     * @param primaryAisleDescription The primary aisle location for this product.
     * @param promoPrice          The promo price, if it exists.
     * @param regPrice            The regular price, if it exists.
     * @param weeklyAd            A flag, true if this is a weekly ad item.
     * @param displayRegPrice     indicates if the regular price should be displayer or not.
     */
    private void bindAccessibilityString(int quantity, String name, String primaryAisleCategory,
                                         String primaryAisleDescription, String promoPrice, String regPrice,
                                         boolean weeklyAd, boolean displayRegPrice) {
        // The count is spoken only when it is above one, matching the visible badge; otherwise the
        // slot is left empty.
        String quantityString = quantity > 1 ? Integer.toString(quantity) : "";
        String weeklyAdText = weeklyAd ? this.weeklyAdText : "";
        String priceString;
        String locationString;
        if (weeklyAd) {
            priceString = "";
        } else {
            if (promoPrice == null) {
                // Without a promo price, the regular price gets a " price " label only when
                // displayRegPrice is true, and is otherwise appended bare.
                priceString = displayRegPrice ? " price " + regPrice : regPrice;
            } else {
                priceString = " sale price " + promoPrice;
                if (displayRegPrice) {
                    priceString = priceString + " regular price " + regPrice;
                } else {
                    // No separator is added here, so the regular price text runs straight onto the
                    // sale price text.
                    priceString = priceString + regPrice;
                }
            }
        }

        // If we're supposed to display the aisle / category information (based on whether or not
        // the feature flag is turned on), do so within the accessibility string.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID)) {
            locationString = primaryAisleDescription;
        } else {
            locationString = "";
        }

        // Determine whether we want to show the category or the aisle location information first,
        // if the category flag is set to true.
        String categoryString = primaryAisleCategory == null ? "" : primaryAisleCategory;
        String infoLine1 = categoryFirst ? categoryString : locationString;
        // Either slot may be empty, and a missing category is spoken as an empty part of the
        // description.
        String infoLine2 = categoryFirst ? locationString : categoryString;

        // The seven slots are always filled, so empty parts still leave commas behind; for example
        // a single item with no weekly ad gives " Milk, Aisle 2, Dairy, , price $2.99, ".
        itemView.setContentDescription(String.format(Locale.getDefault(), "%s %s, %s, %s, %s, %s, %s",
                quantityString, name, infoLine1, infoLine2, weeklyAdText, priceString, getAccessibilityString()));
    }

    /**
     * If there is additional accessibility description for this child class, it should override this method.
     *
     * @return A description string.
     */
    @CallSuper
    @NonNull
    protected String getAccessibilityString() {
        // Subclasses append their text to the end of the content description, and @CallSuper
        // requires overrides to call this method.
        return "";
    }

    @BindView(R.id.item_image)
    ImageView itemImage;

    @BindView(R.id.item_name)
    TextView title;

    @BindView(R.id.reg_price)
    TextView regPrice;

    @BindView(R.id.promo_price)
    TextView promoPrice;

    @BindView(R.id.aisle_category)
    TextView secondLine;

    @BindView(R.id.item_action)
    TextView itemAction;

    @BindView(R.id.item_quantity_badge)
    View quantityBadge;

    @BindView(R.id.item_quantity_text)
    TextView quantityText;

    @BindView(R.id.item_weekly_ad_flair)
    TextView weeklyAdFlair;

    @BindView(R.id.price_container)
    View priceContainer;

    @BindView(R.id.item_details_container)
    View textContainer;

    @BindDrawable(R.drawable.plus_selector_blue)
    Drawable plusSelector;

    @BindDrawable(R.drawable.minus_selector_red)
    Drawable minusSelector;

    @BindString(R.string.weekly_ad_item_remove)
    String removeButtonText;

    @BindString(R.string.weekly_ad_item_add)
    String addButtonText;

    @BindString(R.string.shopping_list_item_type_weekly_ad)
    String weeklyAdText;

}
