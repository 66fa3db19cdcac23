package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class Product implements Parcelable, ProductViewModelProvider {

    private static final String PRICE_DEFAULT = "Price may vary.";
    public static final String AISLE_DEFAULT = "Aisle may vary";
    public static final String SIZE_EACH = "Each";
    public static final String FULFILLMENT_JOIN_COLUMN = "fulfillmentJoin";

    @Expose
    private String upc;

    /** Product description. */
    @Expose
    @SerializedName("description")
    private String title;

    /** List of categories the product belongs to. */
    @Expose
    @SerializedName("categories")
    private List<Category> categoryList;

    /** List of product images. */
    @Expose
    @SerializedName("images")
    private List<ProductImage> imageList;

    /** User-friendly indicator for product size. */
    @Expose
    @SerializedName("customerFacingSize")
    private String displaySize;

    /** Unit of measure. */
    @Expose
    @SerializedName("itemSizeUom")
    private String unitSize;

    /** List of in-store locations where the product can be found. */
    @Expose
    @SerializedName("locations")
    private List<ProductLocation> locationList;

    /** Indicates whether or not the product is "sell on click list" enabled. */
    @Expose
    @SerializedName("webSellable")
    private boolean sellOnClickList;

    /** User-friendly price indicator. */
    @Expose
    @SerializedName("regularPriceString")
    private String regularPriceString;

    @Expose
    private String promoPriceString;

    @Expose
    private Date promoExpirationDate;

    @Expose
    @SerializedName("unitPromoPrice")
    private double promoUnitPrice;

    @Expose
    private String countryOfOrigin;

    @Expose
    @SerializedName("unitRegularPrice")
    private double regularUnitPrice;

    /**
     * Gson accepts either "regularPrice" or "unitPrice" for this value. It is stored in dollars,
     * while the int accessors work in cents.
     */
    @Expose
    @SerializedName(value = "regularPrice", alternate = "unitPrice")
    private double regularPrice;

    @Expose
    private double promoPrice;

    @Expose
    private boolean availableOnClickList;

    @Expose
    private PricingMethod soldBy = PricingMethod.UNKNOWN;

    @Expose
    private PricingMethod orderBy = PricingMethod.UNKNOWN;

    /** Indicates whether the product is below the MAP (minimum advertised sale price). */
    @Expose
    private boolean belowMinimumAdvertisedPrice;

    /** Indicates whether the product requires customers to show identification. */
    @Expose
    private boolean ageRestricted;

    @Expose
    private boolean alcoholFlag;

    /** Contains a list of all of the methods allowed to fulfill this product. */
    @Expose
    private List<String> fulfillmentOptions;

    @Expose
    private List<ProductOffer> offers;

    @Expose
    private boolean authorized;

    private NutritionalInfo nutritionalInformation;

    /** Indicates whether this product's price has changed. */
    private boolean isPriceChanged;

    @Expose
    private AdditionalDetails additionalDetails;

    public Product() {}

    /**
     * Copy constructor.
     * @param original The product object to make a copy of.
     */
    public Product(Product original) {
        this();

        this.upc = original.upc;
        this.title = original.title;
        this.categoryList = original.categoryList;
        this.imageList = original.imageList;
        this.displaySize = original.displaySize;
        this.unitSize = original.unitSize;
        this.locationList = original.locationList;
        this.sellOnClickList = original.sellOnClickList;
        this.regularPriceString = original.regularPriceString;
        this.promoPriceString = original.promoPriceString;
        this.promoExpirationDate = original.promoExpirationDate;
        this.promoUnitPrice = original.promoUnitPrice;
        this.countryOfOrigin = original.countryOfOrigin;
        this.regularUnitPrice = original.regularUnitPrice;
        this.regularPrice = original.regularPrice;
        this.promoPrice = original.promoPrice;
        this.availableOnClickList = original.isAvailableOnClickList();
        this.soldBy = original.soldBy;
        this.orderBy = original.orderBy;
        this.belowMinimumAdvertisedPrice = original.isBelowMinimumAdvertisedPrice();
        this.ageRestricted = original.isAgeRestricted();
        this.alcoholFlag = original.isAlcohol();
        this.fulfillmentOptions = original.fulfillmentOptions;
        this.offers = original.offers;
        this.authorized = original.authorized;
        this.nutritionalInformation = original.nutritionalInformation;
        this.isPriceChanged = original.isPriceChanged;
        this.additionalDetails = original.additionalDetails;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other misreads every later value. nutritionalInformation,
     * isPriceChanged and additionalDetails are not part of the parcel, so a product rebuilt here
     * has them null or false.
     */
    protected Product(Parcel in) {
        this();

        upc = in.readString();
        title = in.readString();
        categoryList = in.createTypedArrayList(Category.CREATOR);
        imageList = in.createTypedArrayList(ProductImage.CREATOR);
        displaySize = in.readString();
        unitSize = in.readString();
        locationList = in.createTypedArrayList(ProductLocation.CREATOR);
        sellOnClickList = in.readInt() == 1;
        regularPriceString = in.readString();
        promoPriceString = in.readString();
        long timestamp = in.readLong();
        // -1 is the marker written for a null date, so a real date at epoch millisecond -1 would
        // come back as null.
        promoExpirationDate = timestamp == -1 ? null : new Date(timestamp);
        promoUnitPrice = in.readDouble();
        countryOfOrigin = in.readString();
        regularUnitPrice = in.readDouble();
        regularPrice = in.readDouble();
        promoPrice = in.readDouble();
        availableOnClickList = in.readInt() == 1;
        soldBy = (PricingMethod) in.readSerializable();
        orderBy = (PricingMethod) in.readSerializable();
        belowMinimumAdvertisedPrice = in.readInt() == 1;
        ageRestricted = in.readInt() == 1;
        alcoholFlag = in.readInt() == 1;
        fulfillmentOptions = in.createStringArrayList();
        offers = in.createTypedArrayList(ProductOffer.CREATOR);
        authorized = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field. Booleans travel as 1 or
        // 0, and a null promoExpirationDate travels as -1.
        dest.writeString(upc);
        dest.writeString(title);
        dest.writeTypedList(categoryList);
        dest.writeTypedList(imageList);
        dest.writeString(displaySize);
        dest.writeString(unitSize);
        dest.writeTypedList(locationList);
        dest.writeInt(sellOnClickList ? 1 : 0);
        dest.writeString(regularPriceString);
        dest.writeString(promoPriceString);
        // A null date is written as -1 so the reader can restore null.
        dest.writeLong(promoExpirationDate != null ? promoExpirationDate.getTime() : -1);
        dest.writeDouble(promoUnitPrice);
        dest.writeString(countryOfOrigin);
        dest.writeDouble(regularUnitPrice);
        dest.writeDouble(regularPrice);
        dest.writeDouble(promoPrice);
        dest.writeInt(isAvailableOnClickList() ? 1 : 0);
        dest.writeSerializable(soldBy);
        dest.writeSerializable(orderBy);
        dest.writeInt(isBelowMinimumAdvertisedPrice() ? 1 : 0);
        dest.writeInt(isAgeRestricted() ? 1 : 0);
        dest.writeInt(isAlcohol() ? 1 : 0);
        dest.writeStringList(fulfillmentOptions);
        dest.writeTypedList(offers);
        dest.writeInt(isAuthorized() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //	Represents a category. A product can have a list of categories.
    public static class Category implements Parcelable {
        @Expose
        @SerializedName("category")
        private String categoryName;
        @Expose
        @SerializedName("categoryCode")
        private int categoryId;

        /**
         * Constructor.
         * @param categoryCode The category's unique identifier.
         * @param category The name of the category.
         */
        public Category(int categoryCode, String category) {
            categoryId = categoryCode;

            // A null name is stored as "", so this constructor never leaves categoryName null. The
            // Parcel constructor and the setter can.
            if (category != null) {
                categoryName = category;
            } else {
                categoryName = "";
            }
        }

        /**
         * Reads the id before the name, matching writeToParcel.
         */
        protected Category(Parcel in) {
            categoryId = in.readInt();
            categoryName = in.readString();
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int id) {
            categoryId = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String name) {
            categoryName = name;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(categoryId);
            dest.writeString(categoryName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    public enum PricingMethod {

        @Expose
        @SerializedName("Weight")
        WEIGHT("Weight"),

        @Expose
        @SerializedName("Unit")
        UNIT("Unit"),

        @Expose
        @SerializedName("Unknown")
        UNKNOWN("Unknown");

        private final String jsonName;

        PricingMethod(String jsonName) {
            this.jsonName = jsonName;
        }

        public final String toValue() {
            return jsonName;
        }

        @NonNull
        public static PricingMethod fromString(@NonNull String pricingMethod) {
            // Exact, case-sensitive match on the JSON name. Anything else, including "weight",
            // maps to UNKNOWN.
            for (PricingMethod method : values()) {
                if (method.jsonName.equals(pricingMethod)) {
                    return method;
                }
            }

            return UNKNOWN;
        }
    }

    public List<String> getFulfillmentOptions() {
        return fulfillmentOptions;
    }

    public void setFulfillmentOptions(List<String> fulfillmentOptions) {
        this.fulfillmentOptions = fulfillmentOptions;
    }

    public void setAdditionalDetails(AdditionalDetails details) {
        this.additionalDetails = details;
    }

    public void setNutritionalInformation(NutritionalInfo nutritionalInformation) {
        this.nutritionalInformation = nutritionalInformation;
    }

    public NutritionalInfo getNutritionalInformation() {
        return this.nutritionalInformation;
    }

    /**
     * Creates the details holder lazily on first status update; later calls only change its
     * status.
     */
    public void updateAdditionalDetails(final int status) {
        if (additionalDetails == null){
            additionalDetails = new AdditionalDetails(status);
        } else {
            additionalDetails.setStatus(status);
        }
    }

    /**
     * Same lazy creation as updateAdditionalDetails.
     */
    public void updateNutritionalInformation(final int status) {
        if (nutritionalInformation == null){
            nutritionalInformation = new NutritionalInfo(status);
        } else {
            nutritionalInformation.setStatus(status);
        }
    }

    public boolean isInStoreItems() {
        // True when there are no fulfillment options at all, whether the list is null or empty.
        return getFulfillmentOptions() == null || fulfillmentOptions.isEmpty();
    }

    @Override
    public ProductViewModel getProductViewModel() {
        return new ProductViewModel.Builder(this).build();
    }

    public AdditionalDetails getAdditionalDetails() {
        return additionalDetails;
    }

    /**
     * Returns whether the product is available on click list.
     * @return whether the product is available on click list
     */
    public boolean isAvailableOnClickList() {
        return availableOnClickList;
    }

    /**
     * Sets whether the product is available on click list.
     * @param availableOnClickList whether the product is available on click list
     */
    public void setAvailableOnClickList(boolean availableOnClickList) {
        this.availableOnClickList = availableOnClickList;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter for authorized.
     * @return whether the product is authorized
     */
    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * Setter for authorized.
     * @param authorized whether the product is authorized
     */
    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /**
     * Returns dashed appended title-size string.
     * @return the title with size appended
     */
    public String getTitleWithSize() {
        String extra = "";
        // Appends " - " plus the size only when a size is present, e.g. "Milk" and "1 gal" give
        // "Milk - 1 gal".
        if (displaySize != null && !displaySize.isEmpty()) {
            extra = " - " + displaySize;
        }
        return extra.isEmpty() ? title : title + extra;
    }

    /**
     * Returns dashed appended title-size string only when unit sizing is not required.
     * @return the title with size appended
     */
    public String getDisplayTitle() {
        String extra = "";
        // Size is omitted for products sold by weight but ordered by unit. If title is null and a
        // size exists, the result reads "null - size".
        if (!requiresUnitSizing() && displaySize != null && !displaySize.isEmpty()) {
            extra = " - " + displaySize;
        }
        return extra.isEmpty() ? title : title + extra;
    }

    /**
     * Whether the product is valid or not.
     * @return true if the product is valid, false otherwise.
     */
    public boolean productIsValid() {
        return !(title == null || upc == null);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(@Nullable List<Category> index) {
        this.categoryList = index;
    }

    /**
     * Never returns null; a missing list yields an immutable empty list, so callers must not add
     * to it.
     */
    @NonNull
    public List<ProductImage> getImageList() {
        if (imageList != null) {
            return imageList;
        }
        return Collections.emptyList();
    }

    public void setImageList(List<ProductImage> imageList) {
        this.imageList = imageList;
    }

    public List<ProductLocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ProductLocation> locationList) {
        this.locationList = locationList;
    }

    /**
     * Whether or not the product is "sell on click list" enabled.
     * @return whether or not the product is "sell on click list" enabled
     */
    public boolean isSellOnClickList() {
        return sellOnClickList;
    }

    /**
     * Sets whether or not the product is "sell on click list" enabled.
     * @param sellOnClickList whether or not the product is "sell on click list" enabled
     */
    public void setSellOnClickList(boolean sellOnClickList) {
        this.sellOnClickList = sellOnClickList;
    }

    public String getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(String unitSize) {
        this.unitSize = unitSize;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public String getRegularDisplayPrice() {
        // "$0.00" is treated the same as a missing price and shown as PRICE_DEFAULT.
        if (getRegularPriceString() == null
                || getRegularPriceString().equals("$0.00")) {
            return PRICE_DEFAULT;
        } else {
            return getRegularPriceString();
        }
    }

    public String getRegularPriceString() {
        // With no server string, the string is built from the numeric price, e.g. 3.5 gives
        // "$3.50". A price of 0 gives "$0.00", which getRegularDisplayPrice then maps to
        // PRICE_DEFAULT. The format uses the US locale, so the decimal separator is always a dot.
        if (regularPriceString == null) {
            return String.format(Locale.US, "$%.2f", regularPrice);
        }
        return regularPriceString;
    }

    public void setRegularPriceString(String price) {
        this.regularPriceString = price;
    }

    public String getPromoDisplayPrice() {
        if (promoPriceString == null || promoPriceString.equals("$0.00")) {
            return PRICE_DEFAULT;
        } else {
            return promoPriceString;
        }
    }

    public String getPromoPriceString() {
        return promoPriceString;
    }

    public void setPromoPriceString(String price) {
        this.promoPriceString = price;
    }

    public Date getPromoExpirationDate() {
        return promoExpirationDate;
    }

    public void setPromoExpirationDate(Date promoExpirationDate) {
        this.promoExpirationDate = promoExpirationDate;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public int getRegularUnitPrice() {
        return convertPriceToInt(regularUnitPrice);
    }

    public void setRegularUnitPrice(int regularUnitPrice) {
        this.regularUnitPrice = convertPriceToDouble(regularUnitPrice);
    }

    public int getPromoUnitPrice() {
        return convertPriceToInt(promoUnitPrice);
    }

    public void setPromoUnitPrice(int promoUnitPrice) {
        this.promoUnitPrice = convertPriceToDouble(promoUnitPrice);
    }

    public boolean isPriceChanged() {
        return isPriceChanged;
    }

    public void setPriceChanged(boolean isPriceChanged) {
        this.isPriceChanged = isPriceChanged;
    }

    /**
     * Returns the name of the product's first category, or "Other" if there is none.
     * @return The first category name
     */
    public String getPrimaryCategoryName() {
        // "Other" and "0" below are the fallbacks when there are no categories. The first category
        // is treated as primary.
        String value = "Other";
        if (categoryList != null && !categoryList.isEmpty()) {
            value = categoryList.get(0).getCategoryName();
        }
        return value;
    }

    /**
     * Returns the id of the product's first category, or "0" if there is none.
     * @return The first category id
     */
    public String getPrimaryCategoryId() {
        String value = "0";
        if (categoryList != null && !categoryList.isEmpty()) {
            value = String.valueOf(categoryList.get(0).getCategoryId());
        }
        return value;
    }

    /**
     * Returns the image url of the product's first image, or null if there is none.
     * @return The first image url
     */
    public String getPrimaryImageUrl() {
        // Null when there are no images. The first image is treated as primary.
        String imageUrl = null;
        if (imageList != null && !imageList.isEmpty()) {
            imageUrl = imageList.get(0).getImageUrl();
        }
        return imageUrl;
    }

    /**
     * Returns the thumbnail url of the product's first image, or null if there is none.
     * @return The first thumbnail url
     */
    public String getPrimaryThumbnailUrl() {
        String thumbnailUrl = null;
        if (imageList != null && !imageList.isEmpty()) {
            thumbnailUrl = imageList.get(0).getThumbnailUrl();
        }
        return thumbnailUrl;
    }

    /**
     * Returns the aisle description of the product's first location, or "Aisle may vary"
     * if there is none.
     * @return The first location description
     */
    @NonNull
    public String getPrimaryAisleDescription() {
        if (locationList == null || locationList.isEmpty()) {
            return AISLE_DEFAULT;
        }

        // The first location is used even if later ones have a description. An empty or null first
        // description falls back to AISLE_DEFAULT.
        String aisleDescription = locationList.get(0).getAisleDescription();
        return (aisleDescription != null && !aisleDescription.isEmpty()) ? aisleDescription :
                AISLE_DEFAULT;
    }

    /**
     * Returns the aisle descriptions of the product's locations, joined if multiple, or
     * "Aisle may vary" if empty.
     * @return The location descriptions (joined if multiple)
     */
    public String getJoinedAisleDescription() {
        String locations;

        if ((locationList == null) || locationList.isEmpty()) {
            locations = AISLE_DEFAULT;
        } else {
            // A HashSet drops duplicates but gives no stable order, so the joined text may list
            // aisles in any order. Null descriptions are skipped, and if all are null the result
            // is AISLE_DEFAULT.
            HashSet<String> uniqueLocationSet = new HashSet<>();
            for (ProductLocation location : locationList) {
                if (location.getAisleDescription() != null) {
                    uniqueLocationSet.add(location.getAisleDescription());
                }
            }
            String joinedLocations = StringUtils.join(uniqueLocationSet, ", ");
            locations = StringUtils.isEmpty(joinedLocations) ? AISLE_DEFAULT : joinedLocations;
        }

        return locations;
    }

    /**
     * Returns the product's locations without duplicates or invalid locations. If only invalid
     * locations are found, an empty list is returned.
     * @return list of unique locations
     */
    @NonNull
    public ArrayList<ProductLocation> getUniqueLocations() {
        // Special case, do not process
        if (locationList == null) {
            return new ArrayList<>();
        }

        ArrayList<ProductLocation> uniqueLocations = new ArrayList<>();
        for (final ProductLocation productLocation : locationList) {
            boolean isContained = false;

            final String locationName = productLocation.getAisleDescription();

            // Special case, skip
            if (locationName == null) {
                continue;
            }

            // getAisleDescription on a kept entry is never null, because nulls are skipped above,
            // so equals cannot throw here. The first location with a given description wins and
            // later duplicates are dropped.
            for (final ProductLocation uniqueProductLocation : uniqueLocations) {
                if (uniqueProductLocation.getAisleDescription().equals(locationName)) {
                    isContained = true;
                }

            }

            // The placeholder text and empty descriptions are excluded, so the result may be empty
            // even when locationList is not.
            if (!isContained && !productLocation.getAisleDescription().equals(AISLE_DEFAULT)
                    && !StringUtils.isEmpty(productLocation.getAisleDescription())) {
                uniqueLocations.add(productLocation);
            }
        }

        return uniqueLocations;
    }

    /**
     * Whether the product promo price is available or not.
     * @return true if available, false if not
     */
    public boolean isPromoPriceAvailable() {
        // The promo is available only while a promo string exists and it has not expired. The
        // numeric promo getters below return 0 otherwise.
        return promoPriceString != null && !hasPromoPriceExpired();
    }

    /**
     * Returns the primary aisle description and the primary category name joined with a dash.
     * @return the formatted string
     */
    public String getAisleAndCategory() {
        // Both parts always have text for the aisle; the category part may be null if the first
        // category's name is null.
        String aisle = getPrimaryAisleDescription();
        String category = getPrimaryCategoryName();
        return StringUtils.join(new String[] { aisle, category }, " - ");
    }

    /**
     * Getter for the regular unit price of a product.
     * @return the regular unit price
     */
    public BigDecimal getRegularUnitPriceValue() {
        return getPriceValue(regularUnitPrice);
    }

    /**
     * Getter for the promotional unit price of a product.
     * @return the promotional unit price if available, or $0
     */
    public BigDecimal getPromoUnitPriceValue() {
        // Falls back to zero, not the regular unit price; use getPromoUnitPriceOrRegularUnitPrice
        // for the fallback.
        return isPromoPriceAvailable() ? getPriceValue(promoUnitPrice) : getPriceValue(0);
    }

    /**
     * Indicates whether the product has a defined regular price, or not.
     * @return True if the product has a regular price associated with it, false if not.
     */
    public boolean hasRegularPrice() {
        // Compares by reference on purpose. getRegularDisplayPrice returns the PRICE_DEFAULT
        // constant itself when there is no usable price, so a price string that merely reads
        // "Price may vary." still counts as a regular price.
        return getRegularDisplayPrice() != PRICE_DEFAULT;
    }

    /**
     * Uses the exact binary value of the double, so 2.675 (stored slightly below) rounds to 2.67,
     * not 2.68.
     */
    private BigDecimal getPriceValue(double price) {
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * A null expiration date means the promo never expires. Comparison is against the device clock
     * at call time.
     */
    private boolean hasPromoPriceExpired() {
        return promoExpirationDate != null && promoExpirationDate.before(new Date());
    }

    /**
     * Dollars to cents, rounded to nearest: 1.999 becomes 200 and 2.345 becomes 235 (or 234 if the
     * double lies just below). Values beyond the int range are clamped by the cast.
     */
    private int convertPriceToInt(double dollars) {
        return (int) Math.round(dollars * 100);
    }

    /**
     * Cents to dollars, always non-negative: -250 becomes 2.5. A negative price therefore cannot
     * be stored through the int setters.
     */
    private double convertPriceToDouble(int cents) {
        return Math.abs(cents / 100D);
    }

    /**
     * Get the product's promotional price.
     * @return the promotional price in pennies
     */
    public int getPromoPrice() {
        return convertPriceToInt(promoPrice);
    }

    /**
     * Set the promotional price for the product.
     * @param promoPrice promotional price in pennies
     */
    public void setPromoPrice(int promoPrice) {
        this.promoPrice = convertPriceToDouble(promoPrice);
    }

    /*
     * Get the products regular price in the catalogue.
     * @return the products regular price in pennies
     */
    public int getRegularPrice() {
        return convertPriceToInt(regularPrice);
    }

    /*
     * Set the products regular price from pennies.
     * @param regularPrice the products regular price in pennies
     */
    public void setRegularPrice(int regularPrice) {
        this.regularPrice = convertPriceToDouble(regularPrice);
    }

    public BigDecimal getPromoUnitPriceOrRegularUnitPrice() {
        return isPromoPriceAvailable() ? getPriceValue(promoUnitPrice) :
                getPriceValue(regularUnitPrice);
    }

    public BigDecimal getRegularPriceValue() {
        return getPriceValue(regularPrice);
    }

    public BigDecimal getPromoPriceValue() {
        return isPromoPriceAvailable() ? getPriceValue(promoPrice) : getPriceValue(0);
    }

    public List<ProductOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<ProductOffer> offers) {
        this.offers = offers;
    }

    /**
     * Indicates whether or not the product has a mega event associated with it. If
     * there is a mega event, {@link #getMegaEventDescription()} will return a string.
     *
     * @return True if a mega event is associated with the product, false if not.
     */
    public boolean hasMegaEvent() {
        if (offers == null || offers.isEmpty()) {
            return false;
        }

        // Only the first MEGA_EVENT offer is considered; getMegaEventDescription uses the same
        // rule.
        for (ProductOffer offer : offers) {
            if (ProductOffer.MEGA_EVENT.equals(offer.getOfferType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the mega event description of the product.
     * @return the mega event description or null if a mega event is not associated with the product.
     */
    public String getMegaEventDescription() {
        if (offers == null || offers.isEmpty()) {
            return null;
        }

        for (ProductOffer offer : offers) {
            if (ProductOffer.MEGA_EVENT.equals(offer.getOfferType())) {
                return offer.getWebDescription();
            }
        }

        return null;
    }

    /**
     * Removes all characters except word characters, whitespace and hyphens from the mega event
     * description.
     */
    public String getCleanedMegaEventDescription() {
        // A missing description is replaced before the regex runs, so this method does not return
        // null for that case.
        return StringUtil.neverNull(getMegaEventDescription()).replaceAll("[^\\w\\s\\-]", "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof Product)) {
            return false;
        }

        Product product = (Product) other;
        // Identity is the UPC alone, and two products with null UPCs are equal. hashCode must stay
        // consistent with this.
        return this.upc != null ? this.upc.equals(
                product.upc) : product.upc == null;
    }

    @Override
    public int hashCode() {
        // Null UPC hashes to 0, matching equals treating null UPCs as equal.
        if (upc != null) {
            return upc.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Getter for pricing method {@link #soldBy}, which represents how the product is sold.
     * @return the pricing method
     */
    @NonNull
    public PricingMethod getSoldByMethod() {
        return this.soldBy;
    }

    /**
     * Setter for pricing method {@link #soldBy}, which represents how the product is sold.
     * @param soldBy the pricing method
     */
    public void setSoldBy(@NonNull PricingMethod soldBy) {
        this.soldBy = soldBy;
    }

    /**
     * Returns the pricing method by which the product is ordered.
     * @return the pricing method by which the product is ordered
     */
    @NonNull
    public PricingMethod getOrderByMethod() {
        return this.orderBy;
    }

    /**
     * Setter for {@link #orderBy}, which is the pricing method by which the product is ordered.
     * @param orderBy the pricing method by which the product is ordered
     */
    public void setOrderBy(@NonNull PricingMethod orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Indicates whether the product requires unit sizing or not.
     * @return true if the product requires unit sizing, false if not
     */
    public boolean requiresUnitSizing() {
        // Only the WEIGHT sold-by with UNIT order-by combination counts. UNKNOWN on either side is
        // false.
        return this.soldBy == PricingMethod.WEIGHT && this.orderBy == PricingMethod.UNIT;
    }

    /**
     * Getter for {@link #belowMinimumAdvertisedPrice}, which indicates whether the product is
     * below the MAP (minimum advertised sale price).
     * @return whether the product is below the MAP (minimum advertised sale price)
     */
    public boolean isBelowMinimumAdvertisedPrice() {
        return this.belowMinimumAdvertisedPrice;
    }

    /**
     * Setter for {@link #belowMinimumAdvertisedPrice}, which indicates whether the product is
     * below the MAP (minimum advertised sale price).
     * @param belowMinimumAdvertisedPrice whether the product is below the MAP
     *                                    (minimum advertised sale price)
     */
    public void setBelowMinimumAdvertisedPrice(boolean belowMinimumAdvertisedPrice) {
        this.belowMinimumAdvertisedPrice = belowMinimumAdvertisedPrice;
    }

    /**
     * Getter for {@link #ageRestricted}, which indicates whether the product requires customers
     * to show identification.
     * @return whether the product requires customers to show identification
     */
    public boolean isAgeRestricted() {
        return ageRestricted;
    }

    /**
     * Setter for {@link #ageRestricted}, which indicates whether the product requires customers
     * to show identification.
     * @param ageRestricted whether the product requires customers to show identification
     */
    public void setAgeRestricted(boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
    }

    /**
     * Indicates if a product is an alcoholic beverage.
     * @return whether the product is an alcoholic beverage
     */
    public boolean isAlcohol() {
        return alcoholFlag;
    }

    public void setAlcoholFlag(boolean alcoholFlag) {
        this.alcoholFlag = alcoholFlag;
    }

    /**
     * Indicates if there is a match in the products list of fulfillment options compared
     * to the item we are looking for.
     * @param fulfillment item to look for
     * @return whether condition is met
     */
    public boolean isProductAvailableForFulfillment(String fulfillment) {
        boolean isAvailable = false;
        // A null or empty target never matches. The loop stops at the first equal entry.
        if (fulfillmentOptions != null && !StringUtils.isEmpty(fulfillment)) {
            Iterator<String> it = fulfillmentOptions.iterator();
            // Stops at the first match.
            while (it.hasNext() && !isAvailable) {
                String next = it.next();
                isAvailable = fulfillment.equals(next);
            }
        }
        return isAvailable;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
