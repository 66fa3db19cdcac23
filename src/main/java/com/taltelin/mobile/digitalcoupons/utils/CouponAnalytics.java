package com.taltelin.mobile.digitalcoupons.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.util.StringUtil;

/**
 * Analytics data describing where a coupon interaction originated.
 */
public class CouponAnalytics implements Parcelable
{
    /**
     * Position of the coupon item.
     */
    private final int itemIndex;

    /**
     * Viewing from digital coupons module component.
     */
    private String componentName;

    /**
     * The viewing from digital coupons module page name.
     */
    private String pageName;

    /**
     * Search term present for This product.
     */
    private final String searchTerm;

    /**
     * How did the user search.
     */
    private final SearchType searchType;

    /**
     * This product was initiated via a search of any kind.
     */
    private final boolean fromSearch;

    /**
     * Coupons home page search.
     */
    private final boolean fromCouponHomePageSearch;

    /**
     * User selected a preference of Show Clip List Items Only.
     */
    private final boolean isClicklistFilterEnabled;

    /**
     * User applied a filter.
     */
    private final boolean fromCouponsFilter;

    /**
     * This product was initiated from a product.
     */
    private final boolean fromProduct;

    /**
     * Originating product for deal.
     */
    private final Product product;

    /**
     * Originating product for deal analytic data.
     */
    private final ProductAnalytic productAnalytic;

    /**
     * The product was initiated from a product card.
     */
    private final boolean fromProductCard;

    /**
     * @param itemIndex int
     * @param componentName String
     * @param pageName pagename
     * @see #CouponAnalytics(int, String, String, SearchType, boolean, boolean, boolean, boolean,
     *      boolean, Product, ProductAnalytic, boolean, String)
     */
    public static CouponAnalytics buildCouponAnalyticWithoutSearch(int itemIndex,
                                                                   @NonNull String componentName,
                                                                   @NonNull String pageName)
    {
        // No search, product or filter origin: every flag is false and every optional reference is
        // null.
        return new CouponAnalytics(itemIndex, componentName, null, null, false, false, false, false,
                false, null, null, false, pageName);
    }

    /**
     * @param itemIndex int
     * @param componentName String
     * @param searchTerm String
     * @param searchType {@link SearchType}
     * @param fromCouponHomePage boolean indicating whether the search is from coupon home page
     * @param pageName String
     * @see #CouponAnalytics(int, String, String, SearchType, boolean, boolean, boolean, boolean,
     *      boolean, Product, ProductAnalytic, boolean, String)
     */
    public static CouponAnalytics buildCouponAnalyticsWithSearch(int itemIndex,
                                                                 @NonNull String componentName, @NonNull String searchTerm, @NonNull SearchType searchType,
                                                                 boolean fromCouponHomePage, @NonNull String pageName)
    {
        // fromSearch is always true here, whatever searchTerm holds.
        return new CouponAnalytics(itemIndex, componentName, searchTerm, searchType, true,
                fromCouponHomePage, false, false, false, null, null, false, pageName);
    }

    /**
     * Call this created coupons analytics when you step into any coupon from the coupon landing
     * page.
     *
     * @param itemIndex int
     * @param componentName String
     * @param product {@link Product}
     * @param productAnalytic {@link ProductAnalytic}
     * @param pageName pagename
     * @return returns coupon analytics object.
     * @see #CouponAnalytics(int, String, String, SearchType, boolean, boolean, boolean, boolean,
     *      boolean, Product, ProductAnalytic, boolean, String)
     */
    public static CouponAnalytics buildCouponAnalyticsWithProduct(int itemIndex,
                                                                  @NonNull String componentName,
                                                                  @NonNull Product product,
                                                                  @NonNull ProductAnalytic productAnalytic, @NonNull String pageName)
    {
        // A search term that is null, empty or only whitespace counts as not from a search, but
        // the raw term is still stored as it is.
        boolean fromSearch = !StringUtil.isNullOrBlank(productAnalytic.getSearchTerm());

        return new CouponAnalytics(itemIndex, componentName, productAnalytic.getSearchTerm(),
                productAnalytic.getSearchType(), fromSearch, false, true, false, false, product,
                productAnalytic, false, pageName);
    }

    /**
     * If you come from the product card, then call this method.
     *
     * @param itemIndex int
     * @param componentName String
     * @param product {@link Product}
     * @param productAnalytic {@link ProductAnalytic}
     * @param pageName pagename
     * @return couponAnalytics object for coupon
     * @see #CouponAnalytics(int, String, String, SearchType, boolean, boolean, boolean, boolean,
     *      boolean, Product, ProductAnalytic, boolean, String)
     */
    public static CouponAnalytics buildCouponAnalyticsFromProductCard(int itemIndex,
                                                                      @NonNull String componentName,
                                                                      @NonNull Product product,
                                                                      @NonNull ProductAnalytic productAnalytic, @NonNull String pageName)
    {
        boolean fromSearch = !StringUtil.isNullOrBlank(productAnalytic.getSearchTerm());

        // When the product analytic has a selected category, its page name replaces the page name
        // passed in. For example, a category of "Dairy" makes the stored page name
        // productAnalytic.getPageName().
        String pageNameReplacement =
                StringUtil.isNotEmpty(productAnalytic.getSelectedCategory()) ? productAnalytic.getPageName() : pageName;

        // The same category check makes the component name the fixed "browse products" in place of
        // the one passed in. The page name and the component name are always replaced together.
        String componentNameReplacement = StringUtil.isNotEmpty(productAnalytic.getSelectedCategory()) ? "browse products" : componentName;

        // Unlike buildCouponAnalyticsWithProduct, this sets both fromProduct and fromProductCard
        // to true.
        return new CouponAnalytics(itemIndex, componentNameReplacement,
                productAnalytic.getSearchTerm(), productAnalytic.getSearchType(), fromSearch, false,
                true, false, false, product, productAnalytic, true, pageNameReplacement);
    }

    /**
     * Build digital coupons filter analytics.
     *
     * @param itemIndex int
     * @param componentName String
     * @param pageName pagename
     * @param isClicklistFilterEnabled is clicklist filter enabled
     * @return couponAnalytics object for coupons filter
     * @see #CouponAnalytics(int, String, String, SearchType, boolean, boolean, boolean, boolean,
     *      boolean, Product, ProductAnalytic, boolean, String)
     */
    public static CouponAnalytics buildCouponAnalyticForFilter(int itemIndex,
                                                               @NonNull String componentName, @NonNull String pageName,
                                                               boolean isClicklistFilterEnabled)
    {
        // Only the filter origin is marked; fromCouponsFilter is always true and the ClickList
        // flag is copied from the caller.
        return new CouponAnalytics(itemIndex, componentName, null, null, false, false, false,
                isClicklistFilterEnabled, true, null, null, false, pageName);
    }

    /**
     * Private so that objects are built only through the factory methods, each of which fixes a
     * valid mix of origin flags.
     */
    private CouponAnalytics(int itemIndex, String componentName, String searchTerm,
            SearchType searchType, boolean fromSearch, boolean fromCouponHomePageSearch,
            boolean fromProduct, boolean isIsClicklistFilterEnabled, boolean fromCouponsFilter,
            Product product, ProductAnalytic productAnalytic, boolean fromProductCard,
            String pageName)
    {
        this.itemIndex = itemIndex;
        this.componentName = componentName;
        this.searchTerm = searchTerm;
        this.searchType = searchType;
        this.fromSearch = fromSearch;
        this.fromCouponHomePageSearch = fromCouponHomePageSearch;
        this.fromProduct = fromProduct;
        this.isClicklistFilterEnabled = isIsClicklistFilterEnabled;
        this.fromCouponsFilter = fromCouponsFilter;
        this.product = product;
        this.productAnalytic = productAnalytic;
        this.fromProductCard = fromProductCard;
        this.pageName = pageName;
    }

    /**
     * @return itemIndex of coupons
     */
    public int getItemIndex()
    {
        return itemIndex;
    }

    /**
     * @return the componentName
     */
    public String getComponentName()
    {
        return componentName;
    }

    /**
     * @return the searchTerm
     */
    public String getSearchTerm()
    {
        return searchTerm;
    }

    /**
     * @return the SearchType
     */
    public SearchType getSearchType()
    {
        return searchType;
    }

    /**
     * @return the fromSearch
     */
    public boolean isFromSearch()
    {
        return fromSearch;
    }

    /**
     * @return True if search is from the coupon home page.
     */
    public boolean isFromCouponHomePageSearch()
    {
        return fromCouponHomePageSearch;
    }

    /**
     * @return the product
     */
    public Product getProduct()
    {
        return product;
    }

    /**
     * @return the productAnalytic
     */
    public ProductAnalytic getProductAnalytic()
    {
        return productAnalytic;
    }

    /**
     * The field order here must match the read order in CouponAnalytics(Parcel) exactly. Adding,
     * removing or reordering a field on one side alone corrupts every field read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(itemIndex);
        dest.writeString(componentName);
        dest.writeString(searchTerm);
        dest.writeParcelable(searchType, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (fromSearch ? 1 : 0));
        dest.writeByte((byte) (fromCouponHomePageSearch ? 1 : 0));
        dest.writeByte((byte) (fromProduct ? 1 : 0));
        dest.writeByte((byte) (isClicklistFilterEnabled ? 1 : 0));
        dest.writeByte((byte) (fromCouponsFilter ? 1 : 0));
        dest.writeParcelable(product, flags);
        dest.writeParcelable(productAnalytic, flags);
        dest.writeByte((byte) (fromProductCard ? 1 : 0));
        dest.writeString(pageName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CouponAnalytics> CREATOR = new Creator<CouponAnalytics>()
    {
        @Override
        public CouponAnalytics createFromParcel(Parcel in)
        {
            return new CouponAnalytics(in);
        }

        @Override
        public CouponAnalytics[] newArray(int size)
        {
            return new CouponAnalytics[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected CouponAnalytics(Parcel in)
    {
        itemIndex = in.readInt();
        componentName = in.readString();
        searchTerm = in.readString();
        // Each parcelable field is read with its own class's loader so the nested type can be
        // found when the parcel is unpacked.
        searchType = in.readParcelable(SearchType.class.getClassLoader());
        fromSearch = in.readByte() != 0;
        fromCouponHomePageSearch = in.readByte() != 0;
        fromProduct = in.readByte() != 0;
        isClicklistFilterEnabled = in.readByte() != 0;
        fromCouponsFilter = in.readByte() != 0;
        product = in.readParcelable(Product.class.getClassLoader());
        productAnalytic = in.readParcelable(ProductAnalytic.class.getClassLoader());
        fromProductCard = in.readByte() != 0;
        pageName = in.readString();
    }

    /**
     * @return returns page name
     */
    public String getPageName()
    {
        return pageName;
    }

    /**
     * Sets the component name
     *
     * @param componentName
     *     The name of the component where the cards are being displayed.
     */
    public void setComponentName(final String componentName)
    {
        // componentName and pageName are the only fields that are not final, so these setters can
        // relabel an object after it is built; every other field is fixed once it is constructed.
        this.componentName = componentName;
    }

    /**
     * Sets the name of the page where the coupons are found.
     *
     * @param pageName
     *     Name of the page where the coupons are being shown.
     */
    public void setPageName(final String pageName)
    {
        this.pageName = pageName;
    }

    /**
     * @return True if coupon is from a product.
     */
    public boolean isFromProduct()
    {
        return fromProduct;
    }

    /**
     * @return true if user opt Show Clip List Items Only
     */
    public boolean isClicklistFilterEnabled()
    {
        return isClicklistFilterEnabled;
    }

    /**
     * @return true if user applied a filter
     */
    public boolean isFromCouponsFilter()
    {
        return fromCouponsFilter;
    }

    /**
     * @return true if coupons products from product card
     */
    public boolean isFromProductCard()
    {
        return fromProductCard;
    }

}
