package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;

import java.util.ArrayList;

/**
 * Holds the results from a search on the server.
 */
public class ProductResults extends AbstractProductResult<Product> {

    /**
     * This handles the marshaling and un-marshaling of this object
     * into and out-of bundles/ {@link Parcelable}
     */
    public static final Creator<ProductResults> CREATOR = new Creator<ProductResults>() {
        public ProductResults createFromParcel(Parcel source) {
            return new ProductResults(source);
        }

        public ProductResults[] newArray(int size) {
            return new ProductResults[size];
        }
    };

    /**
     * Constructor to build the {@link ProductResults}
     * @param foundCount found items count.
     * @param returnedCount returned results count.
     * @param offsetCount the offset of the returned results.
     * @param limitCount the limit of returned results.
     * @param searchString string searched.
     * @param items list of search results.
     * @param metaData pass through metadata.
     * @param searchType the type of the search.
     */
    public ProductResults(int foundCount, int returnedCount, int offsetCount, int limitCount,
            String searchString, ArrayList<Product> items,
            ProductJsonWrapper.MetaData metaData, int searchType) {
        super(foundCount, returnedCount, offsetCount, limitCount, searchString, items, metaData,
                searchType);
    }

    /**
     * Constructor to build the {@link ProductResults}
     * @param foundCount found items count.
     * @param returnedCount returned results count.
     * @param offsetCount the offset of the returned results.
     * @param limitCount the limit of returned results.
     * @param searchString the search string.
     * @param items list of search results.
     * @param metaData pass through metadata.
     */
    public ProductResults(int foundCount, int returnedCount, int offsetCount, int limitCount,
            String searchString, ArrayList<Product> items,
            ProductJsonWrapper.MetaData metaData) {
        super(foundCount, returnedCount, offsetCount, limitCount, searchString, items, metaData);
    }

    /**
     * Constructor to build the {@link ProductResults}
     * @param in a {@link Parcel} to capture and reconstruct this object.
     */
    public ProductResults(Parcel in) {
        super(in);
    }

    /**
     * Combines the passed in result set with this one and returns the combined result set as
     * {@link ProductResults}
     * @param results a {@link ProductResults} containing more products
     * @return a combined {@link ProductResults}
     */
    @Override
    public ProductResults combine(AbstractProductResult<Product> results) {
        // The passed-in items come first and this result's items are appended after them. Counts,
        // offset, limit, search string, metadata and search type are taken from this object, not
        // from results.
        ArrayList<Product> combined = new ArrayList<>(results.getItems());
        combined.addAll(getItems());
        return new ProductResults(foundCount, returnedCount, offsetCount, limitCount, searchString,
                combined, metaData, searchType);
    }

    @Override
    protected Creator<Product> getCreator() {
        return Product.CREATOR;
    }

    /**
     * Writes only the four counts, the search string and the items. metaData and searchType are
     * not written, so the Parcel constructor in the base class must read exactly this layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getFoundCount());
        dest.writeInt(getReturnedCount());
        dest.writeInt(getOffsetCount());
        dest.writeInt(getLimitCount());
        dest.writeString(getSearchString());
        // Items are written with writeTypedList, so the reader must use the matching typed read
        // with Product.CREATOR.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
