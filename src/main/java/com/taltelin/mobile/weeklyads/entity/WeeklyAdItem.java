package com.taltelin.mobile.weeklyads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An item of a weekly ad (circular) of one store: its title, category, images, price text, dates
 * and the UPCs of the products it covers.
 */
public class WeeklyAdItem implements Parcelable {
    public static final Parcelable.Creator<WeeklyAdItem> CREATOR = new Parcelable.Creator<WeeklyAdItem>() {
        @Override
        public WeeklyAdItem createFromParcel(Parcel source) {
            return new WeeklyAdItem(source);
        }

        @Override
        public WeeklyAdItem[] newArray(int size) {
            return new WeeklyAdItem[size];
        }
    };

    @Expose
    @SerializedName("itemId")
    private final long itemId;
    @Expose
    @SerializedName("divisionNumber")
    private final String divisionNumber;
    @Expose
    @SerializedName("storeNumber")
    private final String storeNumber;
    @Expose
    @SerializedName("circularId")
    private final long circularId;
    @Expose
    @SerializedName("title")
    private final String title;
    @Expose
    @SerializedName("itemDescription")
    private final String itemDescription;
    @Expose
    @SerializedName("categoryId")
    private final long categoryId;
    @Expose
    @SerializedName("categoryName")
    private final String categoryName;
    @Expose
    @SerializedName("imageUrl")
    private final String imageUrl;
    @Expose
    @SerializedName("thumbnailUrl")
    private final String thumbnailUrl;
    @Expose
    @SerializedName("price")
    private final String price;
    @Expose
    @SerializedName("primaryUpc")
    private final String primaryUpc;
    @Expose
    @SerializedName("canBeAddedToList")
    private final boolean canBeAddedToList;
    @Expose
    @SerializedName("featuredItem")
    private final boolean featuredItem;
    @Expose
    @SerializedName("relevanceScore")
    private final int relevanceScore;
    @Expose
    @SerializedName("startDate")
    private final Date startDate;
    @Expose
    @SerializedName("endDate")
    private final Date endDate;
    @Expose
    @SerializedName("upcs")
    private final List<String> upcs;
    /**
     * The price as said aloud or shown beside the price; the detail screen sets it from the
     * formatted price.
     */
    @Expose
    @SerializedName("priceDescription")
    private String priceDescription;

    public WeeklyAdItem(long itemId, String divisionNumber, String storeNumber, long circularId,
                        String title, String itemDescription, long categoryId, String categoryName,
                        String imageUrl, String thumbnailUrl, String price, String primaryUpc,
                        boolean canBeAddedToList, boolean featuredItem, int relevanceScore,
                        Date startDate, Date endDate, List<String> upcs) {
        this.itemId = itemId;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.circularId = circularId;
        this.title = title;
        this.itemDescription = itemDescription;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.price = price;
        this.primaryUpc = primaryUpc;
        this.canBeAddedToList = canBeAddedToList;
        this.featuredItem = featuredItem;
        this.relevanceScore = relevanceScore;
        this.startDate = startDate;
        this.endDate = endDate;
        this.upcs = upcs;
    }

    public WeeklyAdItem(WeeklyAdItem item) {
        this(item.itemId, item.divisionNumber, item.storeNumber, item.circularId, item.title,
                item.itemDescription, item.categoryId, item.categoryName, item.imageUrl,
                item.thumbnailUrl, item.price, item.primaryUpc, item.canBeAddedToList,
                item.featuredItem, item.relevanceScore, item.startDate, item.endDate, item.upcs);
        this.priceDescription = item.priceDescription;
    }

    protected WeeklyAdItem(Parcel in) {
        itemId = in.readLong();
        divisionNumber = in.readString();
        storeNumber = in.readString();
        circularId = in.readLong();
        title = in.readString();
        itemDescription = in.readString();
        categoryId = in.readLong();
        categoryName = in.readString();
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        price = in.readString();
        primaryUpc = in.readString();
        canBeAddedToList = in.readByte() != 0;
        featuredItem = in.readByte() != 0;
        relevanceScore = in.readInt();
        long start = in.readLong();
        startDate = start == -1 ? null : new Date(start);
        long end = in.readLong();
        endDate = end == -1 ? null : new Date(end);
        upcs = new ArrayList<>();
        in.readStringList(upcs);
        priceDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(divisionNumber);
        dest.writeString(storeNumber);
        dest.writeLong(circularId);
        dest.writeString(title);
        dest.writeString(itemDescription);
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(imageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(price);
        dest.writeString(primaryUpc);
        dest.writeByte((byte) (canBeAddedToList ? 1 : 0));
        dest.writeByte((byte) (featuredItem ? 1 : 0));
        dest.writeInt(relevanceScore);
        dest.writeLong(startDate == null ? -1 : startDate.getTime());
        dest.writeLong(endDate == null ? -1 : endDate.getTime());
        dest.writeStringList(upcs);
        dest.writeString(priceDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getItemId() {
        return itemId;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public long getCircularId() {
        return circularId;
    }

    public String getTitle() {
        return title;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The UPC the item was stored with, else the first of its UPCs.
     */
    public String getPrimaryUpc() {
        if (primaryUpc != null) {
            return primaryUpc;
        }
        return upcs == null || upcs.isEmpty() ? null : upcs.get(0);
    }

    public boolean isCanBeAddedToList() {
        return canBeAddedToList;
    }

    public boolean isFeaturedItem() {
        return featuredItem;
    }

    public int getRelevanceScore() {
        return relevanceScore;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public List<String> getUpcs() {
        return upcs;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }
}
