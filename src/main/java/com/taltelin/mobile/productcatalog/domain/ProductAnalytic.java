/*
 * Carries the context in which a product was reached (list position, search term and type,
 * feature, basket, order, page, category and a few flags) as an immutable value that can travel
 * between Android components as a Parcelable. Outside code builds instances through the nested
 * Builder or rebuilds them from a Parcel. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.home.search.SearchType;

public class ProductAnalytic implements Parcelable {

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ProductAnalytic> CREATOR = new Parcelable.Creator<ProductAnalytic>() {
        @Override
        public ProductAnalytic createFromParcel(Parcel source) {
            return new ProductAnalytic(source);
        }

        @Override
        public ProductAnalytic[] newArray(int size) {
            return new ProductAnalytic[size];
        }
    };

    /**
     * Holds the builder's position value. It is NOT_USED_FOR_ANALYTICS (-1) unless
     * withItemPosition was called, and it is read back through getAdapterPosition.
     */
    private final int mItemPositionInList;
    private final String mSearchTerm;
    private final String mFeatureName;
    private final String mBasketId;
    private final String mItemSource;
    private final SearchType mSearchType;
    private final String mOrderId;
    private final String itemUpcBeingReplaced;
    private final BasketType basketType;
    private final String mWeeklyAdView;
    private final boolean fromHomePage;
    private final MonetizationDetails monetizationDetails;
    private final ReceiptInfo receiptInfo;
    private final boolean isAutoLaunchedFromScan;
    private final String pageName;
    private final String selectedCategory;

    /**
     * Mutable accumulator in which each with-method overwrites one field and returns the same
     * Builder so calls can chain. build() may be called more than once, and each call produces a
     * new ProductAnalytic from the values held at that moment.
     */
    public static class Builder {

        /**
         * Sentinel stored as the item position when withItemPosition is never called.
         */
        private static final int NOT_USED_FOR_ANALYTICS = -1;

        private int mItemPositionInList = NOT_USED_FOR_ANALYTICS;
        /**
         * These four string fields start as empty strings rather than null, so an unset search
         * term, feature name, basket id or item source reaches ProductAnalytic as an empty string.
         * Passing null to their with-methods replaces that default with null.
         */
        private String mSearchTerm = "";
        private String mFeatureName = "";
        private String mBasketId = "";
        private String mItemSource = "";
        /**
         * The remaining builder fields default to null or false when their with-methods are not
         * called.
         */
        private SearchType mSearchType;
        private String mOrderId;
        private String itemUpcBeingReplaced;
        private BasketType basketType;
        private String mWeeklyAdView;
        private boolean fromHomePage;
        private MonetizationDetails monetizationDetails;
        private ReceiptInfo receiptInfo;
        private boolean isAutoLaunchedFromScan;
        private String pageName;
        private String selectedCategory;


        public Builder() {
        }


        /**
         * Passes values positionally to the private constructor, so this argument order must match
         * that constructor's parameter list. Many neighbouring parameters are Strings, so a swap
         * would still compile.
         */
        public ProductAnalytic build() {
            return new ProductAnalytic(
                    mItemPositionInList,
                    mSearchTerm,
                    mFeatureName,
                    mBasketId,
                    mItemSource,
                    mSearchType,
                    mOrderId,
                    itemUpcBeingReplaced,
                    basketType,
                    mWeeklyAdView,
                    fromHomePage,
                    monetizationDetails,
                    receiptInfo,
                    isAutoLaunchedFromScan,
                    pageName,
                    selectedCategory
            );
        }

        public Builder withIsAutoLaunchedFromScan(final boolean isAutoLaunchedFromScan){
            this.isAutoLaunchedFromScan = isAutoLaunchedFromScan;
            return this;
        }

        /**
         * Accepts any int, including negative values. Nothing checks the value against
         * NOT_USED_FOR_ANALYTICS.
         */
        public Builder withItemPosition(int position) {
            mItemPositionInList = position;
            return this;
        }

        public Builder withReferenceUpc(final String upc){
            itemUpcBeingReplaced = upc;
            return this;
        }


        public Builder withSearchTerm(final String term) {
            mSearchTerm = term;
            return this;
        }

        public Builder withFeatureName(final String featureName) {
            mFeatureName = featureName;
            return this;
        }

        public Builder withBasketId(final String basketId) {
            mBasketId = basketId;
            return this;
        }

        public Builder withSearchType(final SearchType searchType) {
            mSearchType = searchType;
            return this;
        }

        public Builder withOrderId(final String orderId) {
            mOrderId = orderId;
            return this;
        }

        public Builder withBasketType(final BasketType basketType){
            this.basketType = basketType;
            return this;
        }

        public Builder withItemSource(final String itemSource) {
            mItemSource = itemSource;
            return this;
        }

        public Builder withWeeklyAdView(final String weeklyAdView) {
            mWeeklyAdView = weeklyAdView;
            return this;
        }

        public Builder withFromHomePage(final boolean fromHomePage) {
            this.fromHomePage = fromHomePage;
            return this;
        }

        public Builder withMonetizationDetails(final MonetizationDetails monetizationDetails) {
            this.monetizationDetails = monetizationDetails;
            return this;
        }

        public Builder withReceiptInfo(final ReceiptInfo receiptInfo) {
            this.receiptInfo = receiptInfo;
            return this;
        }

        public Builder withPageName(final String pageName){
            this.pageName = pageName;
            return this;
        }

        public Builder withSelectedCategory(final String selectedCategory){
            this.selectedCategory = selectedCategory;
            return this;
        }
    }

    /**
     * Private, so the only ways in are build() and the Parcel constructor. Every field is final
     * and assigned exactly once here.
     */
    private ProductAnalytic(int itemPositionInList, String searchTerm, String featureName, String basketId,
                            String itemSource, SearchType searchType, String orderId, String itemUpcBeingReplaced, BasketType basketType,
                            String weeklyAdView, boolean fromHomePage, MonetizationDetails monetizationDetails, ReceiptInfo receiptInfo,
                            boolean isAutoLaunchedFromScan, final String pageName, final String selectedCategory) {
        mItemPositionInList = itemPositionInList;
        mSearchTerm = searchTerm;
        mFeatureName = featureName;
        mBasketId = basketId;
        mItemSource = itemSource;
        mSearchType = searchType;
        mOrderId = orderId;
        this.itemUpcBeingReplaced = itemUpcBeingReplaced;
        this.basketType = basketType;
        mWeeklyAdView = weeklyAdView;
        this.fromHomePage = fromHomePage;
        this.monetizationDetails = monetizationDetails;
        this.receiptInfo = receiptInfo;
        this.isAutoLaunchedFromScan = isAutoLaunchedFromScan;
        this.pageName = pageName;
        this.selectedCategory = selectedCategory;
    }

    /**
     * Reads in the same order writeToParcel writes: an int position, four strings, a SearchType
     * parcelable, two strings, a BasketType serializable, a string, a boolean byte, two
     * parcelables, a boolean byte and two strings. A boolean comes back true for any non-zero
     * byte. Each nested Parcelable is read with its own class's ClassLoader so the framework can
     * instantiate it.
     */
    protected ProductAnalytic(final Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                (SearchType) in.readParcelable(SearchType.class.getClassLoader()), in.readString(),
                in.readString(), (BasketType) in.readSerializable(), in.readString(), in.readByte() != 0,
                (MonetizationDetails) in.readParcelable(MonetizationDetails.class.getClassLoader()),
                (ReceiptInfo) in.readParcelable(ReceiptInfo.class.getClassLoader()), in.readByte() != 0,
                in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * basketType is written with writeSerializable rather than as a Parcelable, so its type must
     * stay Serializable. Booleans are encoded as byte 1 or 0 to match the readByte() != 0
     * decoding.
     */
    @Override
    public void writeToParcel(final android.os.Parcel out, final int flags) {
        out.writeInt(mItemPositionInList);
        out.writeString(mSearchTerm);
        out.writeString(mFeatureName);
        out.writeString(mBasketId);
        out.writeString(mItemSource);
        out.writeParcelable(mSearchType, flags);
        out.writeString(mOrderId);
        out.writeString(itemUpcBeingReplaced);
        out.writeSerializable(basketType);
        out.writeString(mWeeklyAdView);
        out.writeByte((byte) (fromHomePage ? 1 : 0));
        out.writeParcelable(monetizationDetails, flags);
        out.writeParcelable(receiptInfo, flags);
        out.writeByte((byte) (isAutoLaunchedFromScan ? 1 : 0));
        out.writeString(pageName);
        out.writeString(selectedCategory);
    }


    /**
     * Returns the stored list position, which is -1 (NOT_USED_FOR_ANALYTICS) when the builder
     * never set one.
     */
    public int getAdapterPosition() {
        return mItemPositionInList;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }

    public SearchType getSearchType() {
        return mSearchType;
    }

    public String getFeatureName() {
        return mFeatureName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public String getBasketId() {
        return mBasketId;
    }

    public String getItemSource() {
        return mItemSource;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getItemUpcBeingReplaced(){
        return itemUpcBeingReplaced;
    }

    public BasketType getBasketType() {
        return basketType;
    }

    public String getWeeklyAdView() {
        return mWeeklyAdView;
    }

    public boolean isFromHomePage() {
        return fromHomePage;
    }

    public MonetizationDetails getMonetizationDetails() {
        return monetizationDetails;
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    /**
     * Is true when the details view is opened after a scan event
     * */
    public boolean isAutoLaunchedFromScan() {
        return isAutoLaunchedFromScan;
    }
}
