package com.taltelin.mobile.yellowtag.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;

/**
 * A yellow tag: an enriched product on sale at a store, with its place (rank order) among the
 * store's yellow tags.
 */
public class YellowTag extends EnrichedProduct {

    @Expose
    private String storeNumber;

    @Expose
    private String divisionNumber;

    @Expose
    private int rankOrder;

    public static final Parcelable.Creator<YellowTag> CREATOR = new Parcelable.Creator<YellowTag>() {
        public YellowTag createFromParcel(Parcel in) {
            return new YellowTag(in);
        }

        public YellowTag[] newArray(int size) {
            return new YellowTag[size];
        }
    };

    public YellowTag() {
        super();
    }

    /**
     * Copy constructor.
     */
    public YellowTag(YellowTag yellowTag) {
        super(yellowTag);
        storeNumber = yellowTag.storeNumber;
        divisionNumber = yellowTag.divisionNumber;
        rankOrder = yellowTag.rankOrder;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected YellowTag(Parcel in) {
        super(in);
        storeNumber = in.readString();
        divisionNumber = in.readString();
        rankOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(storeNumber);
        dest.writeString(divisionNumber);
        dest.writeInt(rankOrder);
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public void setDivisionNumber(String divisionNumber) {
        this.divisionNumber = divisionNumber;
    }

    public int getRankOrder() {
        return rankOrder;
    }

    public void setRankOrder(int rankOrder) {
        this.rankOrder = rankOrder;
    }
}
