package com.taltelin.mobile.commons;

import android.os.Parcel;

import com.google.gson.Gson;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;

import java.util.ArrayList;

/**
 * One page of a product search in enriched products, with the counts that tell where the next page
 * starts and the metadata (facets) of the search.
 */
public class EnrichedProductResults extends AbstractProductResult<EnrichedProduct> {

    public static final Creator<EnrichedProductResults> CREATOR = new Creator<EnrichedProductResults>() {
        public EnrichedProductResults createFromParcel(Parcel source) {
            return new EnrichedProductResults(source);
        }

        public EnrichedProductResults[] newArray(int size) {
            return new EnrichedProductResults[size];
        }
    };

    public EnrichedProductResults(int foundCount, int returnedCount, int offsetCount, int limitCount,
            String searchString, ArrayList<EnrichedProduct> items,
            ProductJsonWrapper.MetaData metaData, int searchType) {
        super(foundCount, returnedCount, offsetCount, limitCount, searchString, items, metaData,
                searchType);
    }

    public EnrichedProductResults(Parcel in) {
        super(in);
        metaData = new Gson().fromJson(in.readString(), ProductJsonWrapper.MetaData.class);
        searchType = in.readInt();
    }

    /**
     * The items of the earlier results followed by this page's, with this page's counts.
     */
    @Override
    public EnrichedProductResults combine(AbstractProductResult<EnrichedProduct> results) {
        ArrayList<EnrichedProduct> combined = new ArrayList<>(results.getItems());
        combined.addAll(getItems());
        return new EnrichedProductResults(foundCount, returnedCount, offsetCount, limitCount, searchString,
                combined, metaData, searchType);
    }

    @Override
    protected Creator<EnrichedProduct> getCreator() {
        return EnrichedProduct.CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getFoundCount());
        dest.writeInt(getReturnedCount());
        dest.writeInt(getOffsetCount());
        dest.writeInt(getLimitCount());
        dest.writeString(getSearchString());
        dest.writeTypedList(items);
        dest.writeString(new Gson().toJson(metaData));
        dest.writeInt(searchType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
