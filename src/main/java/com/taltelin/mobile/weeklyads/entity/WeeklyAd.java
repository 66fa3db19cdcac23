package com.taltelin.mobile.weeklyads.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A weekly ad (circular) of one store: its ids, title, images, the days it runs and when it was
 * last updated. The weekly ad service's CircularList holds these, and the weekly ad table stores
 * them (WeeklyAdSQLSchema, WeeklyAdCursorReader).
 */
public class WeeklyAd {

    @Expose
    @SerializedName("circularId")
    private long circularId;

    @Expose
    @SerializedName("flyerId")
    private long flyerId;

    @Expose
    @SerializedName("divisionNumber")
    private String divisionNumber;

    @Expose
    @SerializedName("storeNumber")
    private String storeNumber;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("startDate")
    private Date startDate;

    @Expose
    @SerializedName("endDate")
    private Date endDate;

    @Expose
    @SerializedName("lastUpdated")
    private long lastUpdated;

    @Expose
    @SerializedName("primaryCircular")
    private boolean primaryCircular;

    public WeeklyAd(long circularId, long flyerId, String divisionNumber, String storeNumber,
                    String title, String thumbnailUrl, String imageUrl, Date startDate,
                    Date endDate, long lastUpdated, boolean primaryCircular) {
        this.circularId = circularId;
        this.flyerId = flyerId;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.imageUrl = imageUrl;
        this.startDate = startDate;
        this.endDate = endDate;
        this.lastUpdated = lastUpdated;
        this.primaryCircular = primaryCircular;
    }

    public long getCircularId() {
        return circularId;
    }

    public long getFlyerId() {
        return flyerId;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean isPrimaryCircular() {
        return primaryCircular;
    }
}
