package com.taltelin.mobile.purchasehistory.model;

import com.google.gson.annotations.Expose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One order of the order history service: its number, when it was placed, how it is fulfilled,
 * its status and its pickup or delivery window ("yyyy-MM-dd" date, "HH:mm" times).
 */
public class OrderSummary {

    @Expose
    private String orderNo;

    @Expose
    private String creationDate;

    @Expose
    private PurchaseType purchaseType;

    @Expose
    private OrderStatus status;

    @Expose
    private String storeId;

    @Expose
    private String pickupDate;

    @Expose
    private String pickupBeginTime;

    @Expose
    private String pickupEndTime;

    public OrderSummary(String orderNo, String creationDate, PurchaseType purchaseType,
            OrderStatus status, String storeId, String pickupDate, String pickupBeginTime,
            String pickupEndTime) {
        this.orderNo = orderNo;
        this.creationDate = creationDate;
        this.purchaseType = purchaseType;
        this.status = status;
        this.storeId = storeId;
        this.pickupDate = pickupDate;
        this.pickupBeginTime = pickupBeginTime;
        this.pickupEndTime = pickupEndTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPickupBeginTime() {
        return pickupBeginTime;
    }

    public String getPickupEndTime() {
        return pickupEndTime;
    }

    public boolean isDelivery() {
        return purchaseType != null && purchaseType.isDelivery();
    }

    /**
     * The start of the pickup or delivery window, or null when the order has none.
     */
    public Date getTimeSlotStart() {
        return atPickupDate(pickupBeginTime);
    }

    /**
     * The end of the pickup or delivery window, or null when the order has none.
     */
    public Date getTimeSlotEnd() {
        return atPickupDate(pickupEndTime);
    }

    private Date atPickupDate(String time) {
        if (pickupDate == null || time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(pickupDate + " " + time);
        } catch (ParseException e) {
            return null;
        }
    }
}
