package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is the ViewModel object for {@link Product}.
 */
public class ProductViewModel implements Parcelable {

    /**
     * Recreates a viewModel from a parcel.
     *
     * @param in the parcel containing the fields to bring to life
     */
    protected ProductViewModel(Parcel in) {
        // Fields are read back in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only shifts every later read and corrupts the rest of the
        // object.
        upc = in.readString();
        displayTitle = in.readString();
        primaryThumbnailUrl = in.readString();
        regularDisplayPrice = in.readString();
        promoDisplayPrice = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isPromoPriceAvailable = in.readByte() != 0;
        defaultCategoryName = in.readString();
        primaryAisleDescription = in.readString();
        requiresUnitSizing = in.readByte() != 0;
        // The BigDecimal unit prices go through Java serialization, which also carries a null
        // value across.
        regularUnitPriceValue = (BigDecimal) in.readSerializable();
        promoUnitPriceValue = (BigDecimal) in.readSerializable();
        isBelowMinimumAdvertisedPrice = in.readByte() != 0;
        // The fulfillment options come back as a new ArrayList, not as the list instance that was
        // written.
        fulfillmentOptions = in.createStringArrayList();
        isAuthorized = in.readByte() != 0;
        isPriceChanged = in.readByte() != 0;
        megaEventDescription = in.readString();
        listQuantity = in.readInt();
        cartQuantity = in.readInt();
        collectionQuantity = in.readInt();
        readOnlyQuantity = in.readString();
        isAddedFromCircular = in.readByte() != 0;
        isFuel = in.readByte() != 0;
        showSpecialMessage = in.readByte() != 0;
        isWeeklyCollectionView = in.readByte() != 0;
        sellableUpc = in.readString();
        detailUpc = in.readString();
        showAddToList = in.readByte() != 0;
        subsAllowed = in.readByte() != 0;
        messageCode = (ItemMessageCode) in.readValue(ItemMessageCode.class.getClassLoader());
        specialInstructions = in.readString();
    }

    public static final Creator<ProductViewModel> CREATOR = new Creator<ProductViewModel>() {
        @Override
        public ProductViewModel createFromParcel(Parcel in) {
            return new ProductViewModel(in);
        }

        @Override
        public ProductViewModel[] newArray(int size) {
            return new ProductViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Walks the fields from the viewModel and writes them to the parcel
     *
     * @param dest  the parcel into which the values are written
     * @param flags additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, including the byte used for each boolean.
        dest.writeString(upc);
        dest.writeString(displayTitle);
        dest.writeString(primaryThumbnailUrl);
        dest.writeString(regularDisplayPrice);
        dest.writeString(promoDisplayPrice);
        dest.writeByte((byte) (isPromoPriceAvailable ? 1 : 0));
        dest.writeString(defaultCategoryName);
        dest.writeString(primaryAisleDescription);
        dest.writeByte((byte) (requiresUnitSizing ? 1 : 0));
        dest.writeSerializable(regularUnitPriceValue);
        dest.writeSerializable(promoUnitPriceValue);
        dest.writeByte((byte) (isBelowMinimumAdvertisedPrice ? 1 : 0));
        dest.writeStringList(fulfillmentOptions);
        dest.writeByte((byte) (isAuthorized ? 1 : 0));
        dest.writeByte((byte) (isPriceChanged ? 1 : 0));
        dest.writeString(megaEventDescription);
        // The three quantities are written in the order list, cart, collection, which differs from
        // the order of the Builder constructor arguments (cart, list, collection).
        dest.writeInt(listQuantity);
        dest.writeInt(cartQuantity);
        dest.writeInt(collectionQuantity);
        dest.writeString(readOnlyQuantity);
        dest.writeByte((byte) (isAddedFromCircular ? 1 : 0));
        dest.writeByte((byte) (isFuel ? 1 : 0));
        dest.writeByte((byte) (showSpecialMessage ? 1 : 0));
        dest.writeByte((byte) (isWeeklyCollectionView ? 1 : 0));
        dest.writeString(sellableUpc);
        dest.writeString(detailUpc);
        dest.writeByte((byte) (showAddToList ? 1 : 0));
        dest.writeByte((byte) (subsAllowed ? 1 : 0));
        dest.writeValue(messageCode);
        // specialInstructions may be null and is written with writeString, so null survives the
        // round trip.
        dest.writeString(specialInstructions);
    }

    /**
     * A model built from a product with no quantity information starts at zero in the list, the
     * cart and the collection.
     */
    private static final int DEFAULT_LIST_QUANTITY = 0;
    private static final int DEFAULT_CART_QUANTITY = 0;
    private static final int DEFAULT_COLLECTION_QUANTITY = 0;

    private final String upc;
    private final String displayTitle;
    /**
     * The thumbnail URL, the fuel and special-message flags, the collection quantity, the
     * weekly-collection flag, the two UPC variants, the add-to-list flag, the message code,
     * subsAllowed and specialInstructions are not final. Only some of them have setters, and the
     * rest are still set once, from the builder or the parcel.
     */
    private String primaryThumbnailUrl;
    private final String regularDisplayPrice;
    private final String promoDisplayPrice;
    private final boolean isPromoPriceAvailable;
    private final String defaultCategoryName;
    private final String primaryAisleDescription;
    private final boolean requiresUnitSizing;
    private final BigDecimal regularUnitPriceValue;
    private final BigDecimal promoUnitPriceValue;
    private final boolean isBelowMinimumAdvertisedPrice;
    private final List<String> fulfillmentOptions;
    private final boolean isAuthorized;
    private final boolean isPriceChanged;
    private final String megaEventDescription;
    private final int listQuantity;
    private final int cartQuantity;
    private final boolean isAddedFromCircular;
    private boolean isFuel;
    private boolean showSpecialMessage;
    private int collectionQuantity;
    private final String readOnlyQuantity;
    private boolean isWeeklyCollectionView;
    private String sellableUpc;
    private String detailUpc;
    private boolean showAddToList;
    private ItemMessageCode messageCode;
    private boolean subsAllowed;
    private String specialInstructions;

    /**
     * Copies every builder field as it stands. The fulfillment list is stored by reference, so
     * later changes to the list passed to the builder show through this model.
     */
    private ProductViewModel(ProductViewModel.Builder builder) {
        this.upc = builder.upc;
        this.displayTitle = builder.displayTitle;
        this.primaryThumbnailUrl = builder.primaryThumbnailUrl;
        this.regularDisplayPrice = builder.regularDisplayPrice;
        this.promoDisplayPrice = builder.promoDisplayPrice;
        this.isPromoPriceAvailable = builder.isPromoPriceAvailable;
        this.defaultCategoryName = builder.defaultCategoryName;
        this.primaryAisleDescription = builder.primaryAisleDescription;
        this.requiresUnitSizing = builder.requiresUnitSizing;
        this.regularUnitPriceValue = builder.regularUnitPriceValue;
        this.promoUnitPriceValue = builder.promoUnitPriceValue;
        this.isBelowMinimumAdvertisedPrice = builder.isBelowMinimumAdvertisedPrice;
        // By default this is an empty immutable list, but withFulfillmentOptions can still pass in
        // null.
        this.fulfillmentOptions = builder.fulfillmentOptions;
        this.isAuthorized = builder.isAuthorized;
        this.isPriceChanged = builder.isPriceChanged;
        this.megaEventDescription = builder.megaEventDescription;
        this.listQuantity = builder.listQuantity;
        this.cartQuantity = builder.cartQuantity;
        this.collectionQuantity = builder.collectionQuantity;
        this.readOnlyQuantity = builder.readOnlyQuantity;
        this.isAddedFromCircular = builder.addedFromCirculars;
        this.isFuel = builder.isFuel;
        this.showSpecialMessage = builder.showSpecialMessage;
        this.isWeeklyCollectionView = builder.isWeeklyCollectionView;
        this.sellableUpc = builder.sellableUpc;
        this.detailUpc = builder.detailUpc;
        this.messageCode = builder.messageCode;
        this.showAddToList = builder.showAddToList;
        this.subsAllowed = builder.subsAllowed;
        this.specialInstructions = builder.specialInstructions;
    }

    /**
     * Gets the upc.
     *
     * @return the upc
     */
    public String getUpc() {
        return upc;
    }

    /**
     * Gets the display title.
     *
     * @return the display title
     */
    public String getDisplayTitle() {
        return displayTitle;
    }

    /**
     * Gets the primary thumbnail url.
     *
     * @return the primary thumbnail url
     */
    public String getPrimaryThumbnailUrl() {
        return primaryThumbnailUrl;
    }

    public boolean isFuel(){
        return isFuel;
    }

    public boolean showSpecialMessage(){
        return showSpecialMessage;
    }

    /**
     * Gets the regular display price.
     *
     * @return the regular display price
     */
    public String getRegularDisplayPrice() {
        return regularDisplayPrice;
    }

    /**
     * Gets the promo display price.
     *
     * @return the promo display price
     */
    public String getPromoDisplayPrice() {
        return promoDisplayPrice;
    }

    /**
     * Checks if is promo price available.
     *
     * @return true, if is promo price available
     */
    public boolean isPromoPriceAvailable() {
        return isPromoPriceAvailable;
    }

    /**
     * Gets the primary aisle description.
     *
     * @return the primary aisle description
     */
    public String getPrimaryAisleDescription() {
        return primaryAisleDescription;
    }

    /**
     * Checks if is requires unit sizing.
     *
     * @return true, if is requires unit sizing
     */
    public boolean isRequiresUnitSizing() {
        return requiresUnitSizing;
    }

    /**
     * Gets the regular unit price value.
     *
     * @return the regular unit price value
     */
    public BigDecimal getRegularUnitPriceValue() {
        return regularUnitPriceValue;
    }

    /**
     * Gets the promo unit price value.
     *
     * @return the promo unit price value
     */
    public BigDecimal getPromoUnitPriceValue() {
        return promoUnitPriceValue;
    }

    /**
     * Checks if is below minimum advertised price.
     *
     * @return true, if is below minimum advertised price
     */
    public boolean isBelowMinimumAdvertisedPrice() {
        return isBelowMinimumAdvertisedPrice;
    }

    /**
     * Gets the fulfillment options.
     *
     * @return the fulfillment options
     */
    public List<String> getFulfillmentOptions() {
        // Returns the stored list itself, which may be immutable when it is the builder's empty
        // default.
        return fulfillmentOptions;
    }

    /**
     * Checks if is authorized.
     *
     * @return true, if is authorized
     */
    public boolean isAuthorized() {
        return isAuthorized;
    }

    /**
     * Checks if is price changed.
     *
     * @return true, if is price changed
     */
    public boolean isPriceChanged() {
        return isPriceChanged;
    }

    /**
     * Gets the mega event description.
     *
     * @return the mega event description
     */
    public String getMegaEventDescription() {
        return megaEventDescription;
    }

    /**
     * Gets the primary category
     *
     * @param defaultString the default string to return if no primary category
     * @return the primary category or default string passed in
     */
    public String getPrimaryCategoryName(String defaultString) {
        // StringUtils.isEmpty treats both null and "" as missing. When the product had no
        // categories, the builder stores "", so the caller's default is returned.
        if (StringUtils.isEmpty(this.defaultCategoryName)) {
            return defaultString;
        }
        return this.defaultCategoryName;
    }

    /**
     * Gets the list quantity.
     *
     * @return the list quantity
     */
    public int getListQuantity() {
        return listQuantity;
    }

    /**
     * Gets the cart quantity.
     *
     * @return the cart quantity
     */
    public int getCartQuantity() {
        return cartQuantity;
    }

    /**
     * Gets the collection quantity.
     *
     * @return the collection quantity
     */
    public int getCollectionQuantity() {
        return collectionQuantity;
    }

    /**
     * Sets the collection quantity.
     *
     * @param quantity the collection quantity.
     */
    public void setCollectionQuantity(int quantity) {
        this.collectionQuantity = quantity;
    }

    /**
     * @return true if the product was added from circulars, otherwise false.
     */
    public boolean isAddedFromCircular() {
        return isAddedFromCircular;
    }

    /**
     * @param primaryThumbnailUrl the primary thumbnail url
     */
    public void setPrimaryThumbnailUrl(String primaryThumbnailUrl) {
        this.primaryThumbnailUrl = primaryThumbnailUrl;
    }

    /**
     * @return true if the viewModel has a read only quantity, otherwise false
     */
    public boolean hasReadOnlyQuantity() {
        // A blank string with only spaces counts as a quantity here whenever StringUtil.isNotEmpty
        // checks only for null and zero length.
        return StringUtil.isNotEmpty(readOnlyQuantity);
    }

    /**
     * Gets the read only quantity.
     *
     * @return the read only quantity
     */
    public String getReadOnlyQuantity() {
        return readOnlyQuantity;
    }

    /**
     * Gets the isWeeklyCollectionView status
     *
     * @return were they viewing weekly collection
     */
    public boolean getIsWeeklyCollectionView() {
        return isWeeklyCollectionView;
    }

    /**
     * Sets the isWeeklyCollectionView status
     *
     * @param isWeeklyCollectionView whether or not they were viewing weekly collection
     */
    public void setIsWeeklyCollectionView(boolean isWeeklyCollectionView) {
        this.isWeeklyCollectionView = isWeeklyCollectionView;
    }

    /**
     * @return the sellable upc for the product.
     */
    public String getSellableUpc() {
        return sellableUpc;
    }

    public String getDetailUpc() {
        return detailUpc;
    }

    public boolean isShowAddToList() {
        return showAddToList;
    }

    public ItemMessageCode getMessageCode() {
        return messageCode;
    }

    public boolean getSubsAllowed() {
        return subsAllowed;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public boolean hasUpc() {
        // null and "" both count as having no UPC. A string of spaces still counts as a UPC.
        return upc != null && !upc.isEmpty();
    }

    public static final class Builder {

        /**
         * Starts as an empty list so that a model built with the no-argument constructor never
         * holds a null fulfillment list unless one is set explicitly.
         */
        private List<String> fulfillmentOptions = Collections.emptyList();
        private String upc;
        private String displayTitle;
        private String readOnlyQuantity;
        private String primaryThumbnailUrl;
        private String regularDisplayPrice;
        private String promoDisplayPrice;
        private boolean isPromoPriceAvailable;
        private String defaultCategoryName;
        private String primaryAisleDescription;
        private boolean requiresUnitSizing;
        private BigDecimal regularUnitPriceValue;
        private BigDecimal promoUnitPriceValue;
        private boolean isBelowMinimumAdvertisedPrice;
        private boolean isAuthorized;
        private String megaEventDescription;
        private boolean isPriceChanged;
        private int listQuantity;
        private int cartQuantity;
        private boolean addedFromCirculars;
        private boolean isFuel = false;
        /**
         * Special messages are shown unless they are turned off explicitly. This is the only flag
         * that defaults to true.
         */
        private boolean showSpecialMessage = true;
        private int collectionQuantity;
        private boolean isWeeklyCollectionView = false;
        private String sellableUpc;
        private String detailUpc;
        private boolean showAddToList;
        /**
         * The field is public, so callers can assign it directly, with the same effect as calling
         * withMessageCode.
         */
        public ItemMessageCode messageCode;
        private boolean subsAllowed;
        private String specialInstructions;

        /**
         * Make a builder with empty values
         */
        public Builder() {}

        /**
         * Instantiates a new builder.
         *
         * @param product the product
         * @param cartQuantity   the amount in the cart
         * @param listQuantity   the amount in the list
         * @param collectionQuantity the amount in the collection
         */
        public Builder(Product product, int cartQuantity, int listQuantity, int collectionQuantity) {
            // Copies only the fields a Product supplies. Circular, fuel, weekly-collection,
            // UPC-variant, add-to-list, message-code and read-only-quantity values keep their
            // defaults unless the chained setters change them.
            this.upc = product.getUpc();
            this.displayTitle = product.getDisplayTitle();
            this.primaryThumbnailUrl = product.getPrimaryThumbnailUrl();
            // This assignment skips the "Price may vary." fallback that withRegularDisplayPrice
            // applies, so a null or blank product price is kept as it is.
            this.regularDisplayPrice = product.getRegularDisplayPrice();;
            this.promoDisplayPrice = product.getPromoDisplayPrice();
            this.isPromoPriceAvailable = product.isPromoPriceAvailable();
            List<Product.Category> categoryList = product.getCategoryList();
            // Only the first category in the list is used. A null or empty list gives "" rather
            // than null.
            this.defaultCategoryName = (categoryList != null && !categoryList.isEmpty())
                ? categoryList.get(0).getCategoryName() : "";
            this.primaryAisleDescription = product.getPrimaryAisleDescription();
            this.requiresUnitSizing = product.requiresUnitSizing();
            this.regularUnitPriceValue = product.getRegularUnitPriceValue();;
            this.promoUnitPriceValue = product.getPromoUnitPriceValue();
            this.isBelowMinimumAdvertisedPrice = product.isBelowMinimumAdvertisedPrice();
            // getFulfillmentOptions is called twice, and a null result is replaced with an
            // immutable empty list.
            this.fulfillmentOptions = product.getFulfillmentOptions() != null ?
                    product.getFulfillmentOptions() : Collections.<String>emptyList();
            this.isAuthorized = product.isAuthorized();
            this.megaEventDescription = product.getMegaEventDescription();
            this.isPriceChanged = product.isPriceChanged();

            this.cartQuantity = cartQuantity;
            this.listQuantity = listQuantity;
            this.collectionQuantity = collectionQuantity;
        }

        /**
         * Instantiates a new builder.
         *
         * @param product the product
         */
        public Builder(Product product) {
            // All three quantities start at zero.
            this(product, DEFAULT_CART_QUANTITY, DEFAULT_LIST_QUANTITY, DEFAULT_COLLECTION_QUANTITY);
        }

        /**
         * Instantiates a new builder.
         *
         * @param product  the product
         * @param quantity the quantity
         */
        public Builder(Product product, ProductQuantity quantity) {
          // The ProductQuantity must not be null, because its getters are called right away.
          this(product, quantity.getCartQuantity(), quantity.getListQuantity(),
              quantity.getCollectionQuantity());
        }

        public Builder(Product product, ProductQuantity quantity, boolean subsAllowed,
                       @Nullable String specialInstructions) {
            // The product and its quantities are applied first, then the substitution flag and the
            // instructions are set on top of them.
            this(product, quantity);
            this.subsAllowed = subsAllowed;
            this.specialInstructions = specialInstructions;
        }

        /**
         * With upc.
         *
         * @param upc the upc
         * @return the builder
         */
        public final Builder withUpc(String upc) {
            this.upc = upc;
            return this;
        }

        /**
         * With read only quantity.
         *
         * @param readOnlyQuantity the read only quantity
         * @return the builder
         */
        public final Builder withReadOnlyQty(String readOnlyQuantity) {
            this.readOnlyQuantity = readOnlyQuantity;
            return this;
        }

        /**
         * With display title.
         *
         * @param displayTitle the display title
         * @return the builder
         */
        public final Builder withDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        /**
         * With primary thumbnail url.
         *
         * @param primaryThumbnailUrl the primary thumbnail
         * @return the builder
         */
        public final Builder withPrimaryThumbnailUrl(String primaryThumbnailUrl) {
            this.primaryThumbnailUrl = primaryThumbnailUrl;
            return this;
        }

        /**
         * With regular display price.
         *
         * @param regularDisplayPrice the regular display price
         * @return the builder
         */
        public final Builder withRegularDisplayPrice(String regularDisplayPrice) {
            // A null, empty or blank price is replaced with the fixed text "Price may vary.", so
            // this setter never stores a blank price.
            this.regularDisplayPrice =
                StringUtil.isNullOrBlank(regularDisplayPrice) ? "Price may vary."
                    : regularDisplayPrice;
            return this;
        }

        /**
         * With promo display price.
         *
         * @param promoDisplayPrice the promo display price
         * @return the builder
         */
        public final Builder withPromoDisplayPrice(String promoDisplayPrice) {
            this.promoDisplayPrice = promoDisplayPrice;
            return this;
        }

        /**
         * With promo price available.
         *
         * @param isPromoPriceAvailable the is promo price available
         * @return the builder
         */
        public final Builder withIsPromoPriceAvailable(boolean isPromoPriceAvailable) {
            this.isPromoPriceAvailable = isPromoPriceAvailable;
            return this;
        }

        /**
         * With primary category name.
         *
         * @param defaultCategoryName the primary category name
         * @return the builder
         */
        public final Builder withDefaultCategoryName(String defaultCategoryName) {
            this.defaultCategoryName = defaultCategoryName;
            return this;
        }

        /**
         * With primary aisle description.
         *
         * @param primaryAisleDescription the primary aisle description
         * @return the builder
         */
        public final Builder withPrimaryAisleDescription(String primaryAisleDescription) {
            this.primaryAisleDescription = primaryAisleDescription;
            return this;
        }

        /**
         * With requires unit sizing.
         *
         * @param requiresUnitSizing the requires unit sizing
         * @return the builder
         */
        public final Builder withRequiresUnitSizing(boolean requiresUnitSizing) {
            this.requiresUnitSizing = requiresUnitSizing;
            return this;
        }

        /**
         * With regular unit price value.
         *
         * @param regularUnitPriceValue the regular unit price value
         * @return the builder
         */
        public final Builder withRegularUnitPriceValue(BigDecimal regularUnitPriceValue) {
            this.regularUnitPriceValue = regularUnitPriceValue;
            return this;
        }

        /**
         * With promo unit price value.
         *
         * @param promoUnitPriceValue the promo unit price value
         * @return the builder
         */
        public final Builder withPromoUnitPriceValue(BigDecimal promoUnitPriceValue) {
            this.promoUnitPriceValue = promoUnitPriceValue;
            return this;
        }

        /**
         * With below minimum advertised price.
         *
         * @param isBelowMinimumAdvertisedPrice the is below minimum advertised price
         * @return the builder
         */
        public final Builder withIsBelowMinimumAdvertisedPrice(boolean isBelowMinimumAdvertisedPrice) {
            this.isBelowMinimumAdvertisedPrice = isBelowMinimumAdvertisedPrice;
            return this;
        }

        /**
         * With fulfillment options.
         *
         * @param fulfillmentOptions the fulfillment options
         * @return the builder
         */
        public final Builder withFulfillmentOptions(List<String> fulfillmentOptions) {
            // The list is stored without a null check or a copy, so null here replaces the empty
            // default.
            this.fulfillmentOptions = fulfillmentOptions;
            return this;
        }

        /**
         * With is authorized.
         *
         * @param isAuthorized the is authorized
         * @return the builder
         */
        public final Builder withIsAuthorized(boolean isAuthorized) {
            this.isAuthorized = isAuthorized;
            return this;
        }

        /**
         * With mega event description.
         *
         * @param megaEventDescription the mega event description
         * @return the builder
         */
        public final Builder withMegaEventDescription(String megaEventDescription) {
            this.megaEventDescription = megaEventDescription;
            return this;
        }

        /**
         * With list quantity.
         *
         * @param listQuantity the list quantity
         * @return the builder
         */
        public final Builder withListQuantity(int listQuantity) {
            this.listQuantity = listQuantity;
            return this;
        }

        /**
         * With cart quantity.
         *
         * @param cartQuantity the cart quantity
         * @return the builder
         */
        public final Builder withCartQuantity(int cartQuantity) {
            this.cartQuantity = cartQuantity;
            return this;
        }

        /**
         * With flag that the product was added from circular.
         *
         * @param addedFromCirculars the flag that the product was added from circulars
         * @return builder with flag applied
         */
        public final Builder withIsAddedFromCirculars(boolean addedFromCirculars) {
            this.addedFromCirculars = addedFromCirculars;
            return this;
        }

        public final Builder withIsFuelItem(boolean isFuel) {
            this.isFuel = isFuel;
            return this;
        }

        public final Builder withShowSpecialMessage(boolean showSpecialMessage) {
            this.showSpecialMessage = showSpecialMessage;
            return this;
        }

        /**
         * @param isWeeklyCollectionView were they viewing weekly collection
         * @return builder with isWeeklyCollectionView applied
         */
        public final Builder withWeeklyCollectionView(boolean isWeeklyCollectionView) {
            this.isWeeklyCollectionView = isWeeklyCollectionView;
            return this;
        }

        /**
         * @param sellableUpc sellableUpc for product
         * @return builder with sellableUpc applied
         */
        public final Builder withSellableUpc(String sellableUpc) {
            this.sellableUpc = sellableUpc;
            return this;
        }

        public final Builder withDetailUpc(String detailUpc){
            this.detailUpc = detailUpc;
            return this;
        }

        public final Builder withShowAddToList(boolean showAddToList) {
            this.showAddToList = showAddToList;
            return this;
        }

        public final Builder withMessageCode(ItemMessageCode messageCode) {
            this.messageCode = messageCode;
            return this;
        }

        public final Builder subsAllowed(boolean subsAllowed) {
            this.subsAllowed = subsAllowed;
            return this;
        }

        public final Builder specialInstructions(@Nullable String specialInstructions) {
            this.specialInstructions = specialInstructions;
            return this;
        }

        /**
         * Builds the product view model.
         *
         * @return the product view model
         */
        public final ProductViewModel build() {
            // Each call creates a new model from the builder's current values, so one builder can
            // produce several models.
            return new ProductViewModel(this);
        }
    }

}
