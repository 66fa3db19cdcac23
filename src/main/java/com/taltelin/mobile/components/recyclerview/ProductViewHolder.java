package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;
import com.taltelin.mobile.components.product_stepper.ProductStepperViewBuilder;
import com.taltelin.mobile.components.recyclerview.contract.ProductViewHolderContract;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductQuantity;
import com.taltelin.mobile.productcatalog.domain.ProductViewModel;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A ViewHolder for a product card: image, title, aisle and category line, price, fulfillment
 * text and the stepper that adds the product to the cart, a list or the weekly collection. A
 * {@link Builder} collects the listeners and display options and inflates the row.
 */
public class ProductViewHolder extends RecyclerView.ViewHolder implements ProductStepperView.StepperListener {

    /**
     * The view type to use for an instance of the ProductViewHolder
     */
    public static final int ITEM_VIEW_TYPE_PRODUCT = R.layout.product_view;

    /**
     * Interface for listening for item presses.
     */
    public interface ItemPressListener {
        /**
         * Called when an item has been pressed.
         *
         * @param position The adapter position of the item.
         */
        void onItemPressed(int position);
    }

    /**
     * Interface for listening to the stepper's actions.
     */
    public interface ItemActionListener {
        /**
         * Called when the stepper adds or removes one of the item.
         *
         * @param position   The adapter position of the item.
         * @param itemAction What the stepper did.
         */
        void onItemAction(int position, ProductManager.ItemAction itemAction);
    }

    protected final TaltelinContext taltelinContext;

    @Nullable
    private final ItemActionListener itemActionListener;

    private final boolean fromModifyOrderFlow;
    private final boolean fromWeeklyCollection;
    private final boolean fromPastPurchaseFlow;
    private final boolean fromCart;
    private final boolean aisleHidden;
    private final boolean productCategoryHidden;
    private final boolean quantityTextShown;
    private final boolean priceHidden;
    private final boolean animateButtons;
    @Nullable
    private final String priceLabel;
    @Nullable
    private final FulfillmentType fulfillmentType;

    /**
     * Text spoken after the product's own description; subclasses add theirs through
     * {@link #getAccessibilityString()}.
     */
    private String fulfillmentAccessibilityText = "";

    /**
     * Whether the second line names the category before the aisle; read on every bind.
     */
    private boolean categoryFirst = false;

    // Views and strings bound by ProductViewHolder_ViewBinding.
    protected TextView title;
    protected View priceChangeAlertIcon;
    protected ImageView itemImage;
    protected ProductViewHolderContract.PriceTagView priceView;
    protected TextView secondLine;
    @Nullable
    protected TextView weeklyAdFlair;
    @Nullable
    protected TextView specialMessageText;
    @Nullable
    protected View cell;
    protected TextView quantityText;
    protected TextView megaEventLabel;
    protected ProductCardCouponView productCardCouponView;
    protected ProductStepperView productStepperView;
    @Nullable
    protected TextView fulfillmentView;

    protected String listBelowMinAdvPrice;
    protected String onlyInStoreString;
    protected String sthOnlyString;
    protected String qtyLabel;
    protected String unavailableForFulfillmentType;
    protected String notForSaleString;
    protected String inStoreOnlyFulfillmentString;
    protected String fulfillmentAvailableString;

    protected ProductViewHolder(@NonNull Builder<?> builder) {
        super(builder.inflate());

        this.taltelinContext = builder.taltelinContext;
        this.itemActionListener = builder.itemActionListener;
        this.fromModifyOrderFlow = builder.fromModifyOrderFlow;
        this.fromWeeklyCollection = builder.fromWeeklyCollection;
        this.fromPastPurchaseFlow = builder.fromPastPurchaseFlow;
        this.fromCart = builder.fromCart;
        this.aisleHidden = builder.aisleHidden;
        this.productCategoryHidden = builder.productCategoryHidden;
        this.quantityTextShown = builder.quantityText;
        this.priceHidden = builder.priceHidden;
        this.animateButtons = builder.animateButtons;
        this.priceLabel = builder.priceLabel;
        this.fulfillmentType = builder.fulfillmentType;

        // Fills the views before any listener is attached below.
        ButterKnife.bind(this, itemView);

        final ItemPressListener itemPressListener = builder.itemPressListener;
        if (itemPressListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks while the row is being removed or laid out have no position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemPressListener.onItemPressed(getAdapterPosition());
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
        Objects.requireNonNull(product);

        int listQuantity = 0;
        int cartQuantity = 0;
        int collectionQuantity = 0;
        if (product instanceof ProductQuantity) {
            ProductQuantity productQuantity = (ProductQuantity) product;
            listQuantity = productQuantity.getListQuantity();
            cartQuantity = productQuantity.getCartQuantity();
            collectionQuantity = productQuantity.getCollectionQuantity();
        }
        bindInternal(product, listQuantity, cartQuantity, collectionQuantity);
    }

    /**
     * Binds a product with the quantity it has in the weekly collection.
     *
     * @param product            The product.
     * @param collectionQuantity The quantity of the product in the weekly collection.
     */
    public <T extends Product> void bind(T product, int collectionQuantity) {
        Objects.requireNonNull(product);

        int listQuantity = 0;
        int cartQuantity = 0;
        if (product instanceof ProductQuantity) {
            listQuantity = ((ProductQuantity) product).getListQuantity();
            cartQuantity = ((ProductQuantity) product).getCartQuantity();
        }
        bindInternal(product, listQuantity, cartQuantity, collectionQuantity);
    }

    private void bindInternal(@NonNull Product product, int listQuantity, int cartQuantity, int collectionQuantity) {
        title.setText(product.getDisplayTitle());
        loadImage(product.getPrimaryThumbnailUrl());
        bindSecondLine(product);
        bindPrice(product);
        bindQuantityText(cartQuantity);
        bindMegaEvent(product);
        bindFulfillment(product);

        if (weeklyAdFlair != null) {
            weeklyAdFlair.setVisibility(View.GONE);
        }
        if (specialMessageText != null) {
            specialMessageText.setVisibility(View.GONE);
        }
        priceChangeAlertIcon.setVisibility(product.isPriceChanged() ? View.VISIBLE : View.GONE);

        bindStepper(product.isSellOnClickList() && !product.isInStoreItems() && (fulfillmentType == null
                        || product.isProductAvailableForFulfillment(fulfillmentType.toString())),
                listQuantity, cartQuantity, collectionQuantity);

        bindAccessibilityString(product.getDisplayTitle(), product.getPrimaryAisleDescription(),
                product.getPrimaryCategoryName(), product.isBelowMinimumAdvertisedPrice(),
                product.isPromoPriceAvailable(), product.getPromoDisplayPrice(),
                product.getRegularDisplayPrice(), cartQuantity);
    }

    /**
     * Binds a product's view model, as the order screens hand their items over. The view model
     * carries no in-store flags, so the fulfillment line is hidden and the cart is offered when
     * the product has a fulfillment option.
     *
     * @param viewModel The product's view model.
     */
    public void bind(@NonNull ProductViewModel viewModel) {
        Objects.requireNonNull(viewModel);

        title.setText(viewModel.getDisplayTitle());
        loadImage(viewModel.getPrimaryThumbnailUrl());
        bindSecondLine(viewModel.getPrimaryAisleDescription(), viewModel.getPrimaryCategoryName(null));
        BigDecimal unitPrice = viewModel.isPromoPriceAvailable()
                ? viewModel.getPromoUnitPriceValue() : viewModel.getRegularUnitPriceValue();
        bindPrice(viewModel.isBelowMinimumAdvertisedPrice(), viewModel.getRegularDisplayPrice(),
                viewModel.isPromoPriceAvailable(), viewModel.getPromoDisplayPrice(),
                viewModel.isRequiresUnitSizing() ? unitPrice : null);
        bindQuantityText(viewModel.getCartQuantity());

        String megaEvent = viewModel.getMegaEventDescription();
        if (isEmpty(megaEvent)) {
            megaEventLabel.setVisibility(View.GONE);
        } else {
            megaEventLabel.setVisibility(View.VISIBLE);
            megaEventLabel.setText(megaEvent.replaceAll("[^\\w\\s\\-]", ""));
        }
        hideFulfillment();

        if (weeklyAdFlair != null) {
            weeklyAdFlair.setVisibility(View.GONE);
        }
        if (specialMessageText != null) {
            specialMessageText.setVisibility(View.GONE);
        }
        priceChangeAlertIcon.setVisibility(viewModel.isPriceChanged() ? View.VISIBLE : View.GONE);

        List<String> fulfillmentOptions = viewModel.getFulfillmentOptions();
        bindStepper(fulfillmentOptions != null && !fulfillmentOptions.isEmpty(),
                viewModel.getListQuantity(), viewModel.getCartQuantity(), viewModel.getCollectionQuantity());

        bindAccessibilityString(viewModel.getDisplayTitle(), viewModel.getPrimaryAisleDescription(),
                viewModel.getPrimaryCategoryName(null), viewModel.isBelowMinimumAdvertisedPrice(),
                viewModel.isPromoPriceAvailable(), viewModel.getPromoDisplayPrice(),
                viewModel.getRegularDisplayPrice(), viewModel.getCartQuantity());
    }

    private void loadImage(@Nullable String imageUrl) {
        // Both a null and an empty URL show the unavailable image straight away.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Picasso.get().cancelRequest(itemImage);
            itemImage.setImageResource(R.drawable.image_unavailable);
        } else {
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.image_loading_placeholder)
                    .error(R.drawable.image_unavailable)
                    .into(itemImage);
        }
    }

    /**
     * The second line holds the aisle and the category, each unless the builder hid it.
     */
    private void bindSecondLine(@NonNull Product product) {
        bindSecondLine(product.getPrimaryAisleDescription(), product.getPrimaryCategoryName());
    }

    private void bindSecondLine(@Nullable String primaryAisle, @Nullable String primaryCategory) {
        String aisle = aisleHidden ? null : primaryAisle;
        String category = productCategoryHidden ? null : primaryCategory;
        String line;
        if (isEmpty(aisle)) {
            line = category;
        } else if (isEmpty(category)) {
            line = aisle;
        } else if (categoryFirst) {
            line = String.format(Locale.getDefault(), "%s, %s", category, aisle);
        } else {
            line = String.format(Locale.getDefault(), "%s, %s", aisle, category);
        }
        secondLine.setText(line);
        secondLine.setVisibility(isEmpty(line) ? View.GONE : View.VISIBLE);
    }

    private void bindPrice(@NonNull Product product) {
        bindPrice(product.isBelowMinimumAdvertisedPrice(), product.getRegularDisplayPrice(),
                product.isPromoPriceAvailable(), product.getPromoDisplayPrice(),
                product.requiresUnitSizing() ? product.getPromoUnitPriceOrRegularUnitPrice() : null);
    }

    /**
     * @param unitPrice the price per pound, or null when the product is not sold by weight
     */
    private void bindPrice(boolean belowMinimumAdvertisedPrice, String regularDisplayPrice,
                           boolean promoPriceAvailable, String promoDisplayPrice,
                           @Nullable BigDecimal unitPrice) {
        View priceTagView = (View) priceView;
        if (priceHidden) {
            priceTagView.setVisibility(View.GONE);
            return;
        }
        priceTagView.setVisibility(View.VISIBLE);

        if (belowMinimumAdvertisedPrice) {
            priceView.hidePromoPriceText();
            priceView.showMinAdvPrice(true, !fromWeeklyCollection);
        } else {
            String regularPrice = regularDisplayPrice;
            if (priceLabel != null) {
                regularPrice = priceLabel + regularPrice;
            }
            priceView.showPriceText(regularPrice, fromWeeklyCollection);
            if (promoPriceAvailable) {
                priceView.showPromoPriceText(promoDisplayPrice);
                priceView.showRegularPriceAsInActive();
            } else {
                priceView.hidePromoPriceText();
                priceView.showRegularPriceAsActive();
            }
        }

        if (unitPrice != null) {
            String unitPriceText = NumberFormat.getCurrencyInstance(Locale.US).format(unitPrice);
            priceView.showAboutEachAndPerUnitTextViews(
                    itemView.getContext().getString(R.string.product_price_per_pound, unitPriceText));
        } else {
            priceView.hideAboutEachAndPerUnitTextViews();
        }
    }

    private void bindQuantityText(int cartQuantity) {
        if (quantityTextShown && cartQuantity > 0) {
            quantityText.setVisibility(View.VISIBLE);
            quantityText.setText(String.format(Locale.getDefault(), "%s %d", qtyLabel, cartQuantity));
        } else {
            quantityText.setVisibility(View.GONE);
        }
    }

    private void bindMegaEvent(@NonNull Product product) {
        if (product.hasMegaEvent()) {
            megaEventLabel.setVisibility(View.VISIBLE);
            megaEventLabel.setText(product.getCleanedMegaEventDescription());
        } else {
            megaEventLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Tells whether the product can be had through the chosen fulfillment type: in store only,
     * ship to home only, not for sale, or available.
     */
    private void bindFulfillment(@NonNull Product product) {
        fulfillmentAccessibilityText = "";
        if (fulfillmentView == null) {
            return;
        }
        if (fulfillmentType == null) {
            fulfillmentView.setVisibility(View.GONE);
            return;
        }

        String text;
        if (!product.isSellOnClickList() && product.isInStoreItems()) {
            text = notForSaleString;
        } else if (product.isInStoreItems()) {
            text = inStoreOnlyFulfillmentString;
        } else if (product.isProductAvailableForFulfillment(fulfillmentType.toString())) {
            text = fulfillmentAvailableString;
        } else if (product.isProductAvailableForFulfillment(FulfillmentType.SHIP_TO_HOME.toString())) {
            text = sthOnlyString;
        } else {
            text = String.format(unavailableForFulfillmentType, fulfillmentType.getDisplayString());
        }
        fulfillmentView.setVisibility(View.VISIBLE);
        fulfillmentView.setText(text);
        fulfillmentAccessibilityText = text;
    }

    /**
     * When the category and aisle are both shown, chooses whether the category name comes first
     * (true) or the aisle (false, the default). Takes effect on the next bind.
     *
     * @param categoryFirst A flag, whether to show the category name first.
     */
    public void setCategoryShownBeforeAisle(boolean categoryFirst) {
        this.categoryFirst = categoryFirst;
    }

    /**
     * Hides the fulfillment text.
     */
    public void hideFulfillment() {
        fulfillmentAccessibilityText = "";
        if (fulfillmentView != null) {
            fulfillmentView.setVisibility(View.GONE);
        }
    }

    private void bindStepper(boolean canAddToCart, int listQuantity, int cartQuantity, int collectionQuantity) {
        // Without an action listener the row offers no actions at all.
        if (itemActionListener == null) {
            productStepperView.setVisibility(View.GONE);
            return;
        }
        productStepperView.setVisibility(View.VISIBLE);

        ProductStepperViewBuilder stepperBuilder = new ProductStepperViewBuilder()
                .withListQuantity(listQuantity)
                .withCartQuantity(cartQuantity)
                .withCollectionQuantity(collectionQuantity)
                .withAnimateButton(animateButtons)
                .withStepperListener(this)
                .withWeeklyCollection(fromWeeklyCollection);

        if (fromWeeklyCollection) {
            // The weekly collection only counts items into the collection.
            stepperBuilder.withAddToCollectionVisibility(true)
                    .withCollectionStepperVisibility(true);
        } else {
            boolean orderFlow = fromModifyOrderFlow || fromCart || fromPastPurchaseFlow;
            stepperBuilder.withAddToCartVisibility(canAddToCart || orderFlow)
                    .withCartStepperVisibility(canAddToCart || orderFlow)
                    .withShowAsOrder(fromModifyOrderFlow);
            // Lists take any product, except in the order and cart flows.
            if (!orderFlow) {
                stepperBuilder.withAddToListVisibility(true)
                        .withListStepperVisibility(true);
            }
        }

        productStepperView.bind(stepperBuilder);
    }

    /**
     * Sets the text of the add to collection button.
     *
     * @param text The button text.
     */
    public void setAddToCollectionBtnText(String text) {
        productStepperView.setAddToCollectionBtnText(text);
    }

    /**
     * Binds a product that is on a shopping list: the stepper counts the list's quantity of it.
     *
     * @param product      The product.
     * @param listQuantity The quantity of the product on the list.
     */
    protected void bindListProduct(@NonNull Product product, int listQuantity) {
        int cartQuantity = 0;
        int collectionQuantity = 0;
        if (product instanceof ProductQuantity) {
            cartQuantity = ((ProductQuantity) product).getCartQuantity();
            collectionQuantity = ((ProductQuantity) product).getCollectionQuantity();
        }
        bindInternal(product, listQuantity, cartQuantity, collectionQuantity);
    }

    /**
     * Binds a list entry that is no catalog product (a weekly ad or freeform item): its name,
     * image and second line, without a price; the stepper only changes its quantity on the list.
     *
     * @param name           The entry's name.
     * @param imageUrl       The entry's image, or null for none.
     * @param secondLineText The aisle or category line, or null for none.
     * @param weeklyAd       Whether the entry comes from the weekly ad, which the flair tells.
     * @param listQuantity   The quantity of the entry on the list.
     */
    protected void bindListEntry(@Nullable String name, @Nullable String imageUrl,
                                 @Nullable String secondLineText, boolean weeklyAd, int listQuantity) {
        title.setText(name);
        loadImage(imageUrl);
        secondLine.setText(secondLineText);
        secondLine.setVisibility(isEmpty(secondLineText) ? View.GONE : View.VISIBLE);
        ((View) priceView).setVisibility(View.GONE);
        quantityText.setVisibility(View.GONE);
        megaEventLabel.setVisibility(View.GONE);
        priceChangeAlertIcon.setVisibility(View.GONE);
        if (fulfillmentView != null) {
            fulfillmentView.setVisibility(View.GONE);
        }
        if (specialMessageText != null) {
            specialMessageText.setVisibility(View.GONE);
        }
        if (weeklyAdFlair != null) {
            weeklyAdFlair.setText(R.string.shopping_list_item_type_weekly_ad);
            weeklyAdFlair.setVisibility(weeklyAd ? View.VISIBLE : View.GONE);
        }

        if (itemActionListener == null) {
            productStepperView.setVisibility(View.GONE);
        } else {
            productStepperView.setVisibility(View.VISIBLE);
            productStepperView.bind(new ProductStepperViewBuilder()
                    .withListQuantity(listQuantity)
                    .withAnimateButton(animateButtons)
                    .withStepperListener(this)
                    .withAddToListVisibility(true)
                    .withListStepperVisibility(true));
        }

        StringBuilder description = new StringBuilder();
        description.append(listQuantity).append(' ').append(name == null ? "" : name);
        appendPart(description, secondLineText);
        appendPart(description, getAccessibilityString());
        itemView.setContentDescription(description.toString());
    }

    @Override
    public void onProductAction(ProductManager.ItemAction result) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            onItemAction(position, result);
        }
    }

    /**
     * Hands a stepper action to the listener; subclasses may step in first.
     *
     * @param position   The adapter position of the row.
     * @param itemAction What the stepper did.
     */
    protected void onItemAction(int position, ProductManager.ItemAction itemAction) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(position, itemAction);
        }
    }

    private void bindAccessibilityString(String displayTitle, @Nullable String primaryAisle,
                                         @Nullable String primaryCategory,
                                         boolean belowMinimumAdvertisedPrice,
                                         boolean promoPriceAvailable, String promoDisplayPrice,
                                         String regularDisplayPrice, int cartQuantity) {
        StringBuilder description = new StringBuilder();
        if (cartQuantity > 0) {
            description.append(cartQuantity).append(' ');
        }
        description.append(displayTitle);
        appendPart(description, aisleHidden ? null : primaryAisle);
        appendPart(description, productCategoryHidden ? null : primaryCategory);
        if (!priceHidden) {
            if (belowMinimumAdvertisedPrice) {
                appendPart(description, listBelowMinAdvPrice);
            } else if (promoPriceAvailable) {
                appendPart(description, "sale price " + promoDisplayPrice
                        + " regular price " + regularDisplayPrice);
            } else {
                appendPart(description, "price " + regularDisplayPrice);
            }
        }
        appendPart(description, fulfillmentAccessibilityText);
        appendPart(description, getAccessibilityString());
        itemView.setContentDescription(description.toString());
    }

    private static void appendPart(StringBuilder description, @Nullable String part) {
        if (!isEmpty(part)) {
            description.append(", ").append(part);
        }
    }

    private static boolean isEmpty(@Nullable String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * If there is additional accessibility description for this child class, it should override this method.
     *
     * @return A description string.
     */
    @CallSuper
    @NonNull
    protected String getAccessibilityString() {
        return "";
    }

    /**
     * Collects the listeners and display options of a product row and creates the holder. The
     * type parameter is the concrete builder, so that the chained calls of a subclass's builder
     * keep its type.
     *
     * @param <T> the concrete builder
     */
    public static class Builder<T extends Builder<T>> {
        protected final TaltelinContext taltelinContext;
        protected final ViewGroup parent;

        ItemPressListener itemPressListener;
        ItemActionListener itemActionListener;
        FulfillmentType fulfillmentType;
        boolean fromModifyOrderFlow;
        boolean fromWeeklyCollection;
        boolean fromPastPurchaseFlow;
        boolean fromCart;
        boolean redesignedProductView;
        boolean aisleHidden;
        boolean productCategoryHidden;
        boolean quantityText;
        boolean priceHidden;
        boolean animateButtons = true;
        String priceLabel;
        @LayoutRes
        int layout;

        public Builder(@NonNull TaltelinContext taltelinContext, @NonNull ViewGroup parent) {
            this.taltelinContext = taltelinContext;
            this.parent = parent;
        }

        @SuppressWarnings("unchecked")
        protected final T self() {
            return (T) this;
        }

        public T withItemPressListener(ItemPressListener itemPressListener) {
            this.itemPressListener = itemPressListener;
            return self();
        }

        public T withItemActionListener(ItemActionListener itemActionListener) {
            this.itemActionListener = itemActionListener;
            return self();
        }

        public T withFulfillmentType(FulfillmentType fulfillmentType) {
            this.fulfillmentType = fulfillmentType;
            return self();
        }

        public T fromModifyOrderFlow() {
            this.fromModifyOrderFlow = true;
            return self();
        }

        public T fromWeeklyCollection() {
            this.fromWeeklyCollection = true;
            return self();
        }

        public T fromPastPurchaseFlow() {
            this.fromPastPurchaseFlow = true;
            return self();
        }

        public T fromCart() {
            this.fromCart = true;
            return self();
        }

        public T withRedesignedProductView() {
            this.redesignedProductView = true;
            return self();
        }

        public T withAisleHidden() {
            this.aisleHidden = true;
            return self();
        }

        public T withProductCategoryHidden() {
            this.productCategoryHidden = true;
            return self();
        }

        public T withQuantityText() {
            this.quantityText = true;
            return self();
        }

        public T withPriceHidden() {
            this.priceHidden = true;
            return self();
        }

        /**
         * @param priceLabel Text put before the regular price, for example "Price Paid: ".
         */
        public T withPriceLabel(String priceLabel) {
            this.priceLabel = priceLabel;
            return self();
        }

        /**
         * @param layout A row layout holding the views of the product row, used in place of the
         *               builder's own.
         */
        public T withLayout(@LayoutRes int layout) {
            this.layout = layout;
            return self();
        }

        /**
         * The row layout: the one given to {@link #withLayout(int)}, else the builder's default.
         */
        @LayoutRes
        protected int getLayoutId() {
            return layout != 0 ? layout : getDefaultLayout();
        }

        /**
         * The layout of the builder's rows: the redesigned or the plain product view; a
         * subclass's builder gives its own row.
         */
        @LayoutRes
        protected int getDefaultLayout() {
            return redesignedProductView ? R.layout.redesigned_product_view : R.layout.product_view;
        }

        final View inflate() {
            // RecyclerView attaches the row itself, so it is inflated without attaching.
            return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }

        @NonNull
        public ProductViewHolder create() {
            return new ProductViewHolder(this);
        }
    }
}
