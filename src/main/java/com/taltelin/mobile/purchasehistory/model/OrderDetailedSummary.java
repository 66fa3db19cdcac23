package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.checkout.domain.ContactInformation;
import com.taltelin.mobile.store.model.Address;

/**
 * The summary of one order as the order details service gives it at the top level of its answer:
 * the order's number, dates, pickup or delivery window, status, the store's address, the delivery
 * address and contact, and the totals (line subtotal, service charge with its discount, grand
 * total).
 */
public class OrderDetailedSummary implements Parcelable {

    @Expose
    private String orderNo;

    @Expose
    private String creationDate;

    /** The purchase type as the service names it ("PICKUP", "DELIVERY", ...). */
    @Expose
    private String purchaseType;

    @Expose
    private OrderStatus status;

    @Expose
    private String pickupDate;

    @Expose
    private String pickupBeginTime;

    @Expose
    private String pickupEndTime;

    /** The store's address. */
    @Expose
    private Address address;

    @Expose
    private Address deliveryAddress;

    @Expose
    private ContactInformation contactInfo;

    @Expose
    private int itemsCount;

    @Expose
    private double lineSubTotal;

    @Expose
    private double serviceCharge;

    @Expose
    private double discountedServiceCharge;

    @Expose
    private Double grandTotal;

    /** Until when (UTC) the order can be modified. */
    @Expose
    private String modifiableUntilTime;

    public OrderDetailedSummary() {
    }

    protected OrderDetailedSummary(Parcel in) {
        orderNo = in.readString();
        creationDate = in.readString();
        purchaseType = in.readString();
        String statusName = in.readString();
        status = statusName == null ? null : OrderStatus.valueOf(statusName);
        pickupDate = in.readString();
        pickupBeginTime = in.readString();
        pickupEndTime = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
        deliveryAddress = in.readParcelable(Address.class.getClassLoader());
        contactInfo = in.readParcelable(ContactInformation.class.getClassLoader());
        itemsCount = in.readInt();
        lineSubTotal = in.readDouble();
        serviceCharge = in.readDouble();
        discountedServiceCharge = in.readDouble();
        grandTotal = (Double) in.readValue(Double.class.getClassLoader());
        modifiableUntilTime = in.readString();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public OrderStatus getStatus() {
        return status;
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

    public Address getAddress() {
        return address;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public boolean isDeliveryAddressPresent() {
        return deliveryAddress != null;
    }

    public ContactInformation getContactInfo() {
        return contactInfo;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public double getLineSubTotal() {
        return lineSubTotal;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public double getDiscountedServiceCharge() {
        return discountedServiceCharge;
    }

    /** The service charge is discounted when the discounted charge is below the charge. */
    public boolean isDiscountAvailable() {
        return discountedServiceCharge < serviceCharge;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public String getModifiableUntilTime() {
        return modifiableUntilTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(creationDate);
        dest.writeString(purchaseType);
        dest.writeString(status == null ? null : status.name());
        dest.writeString(pickupDate);
        dest.writeString(pickupBeginTime);
        dest.writeString(pickupEndTime);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(deliveryAddress, flags);
        dest.writeParcelable(contactInfo, flags);
        dest.writeInt(itemsCount);
        dest.writeDouble(lineSubTotal);
        dest.writeDouble(serviceCharge);
        dest.writeDouble(discountedServiceCharge);
        dest.writeValue(grandTotal);
        dest.writeString(modifiableUntilTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailedSummary> CREATOR = new Creator<OrderDetailedSummary>() {
        @Override
        public OrderDetailedSummary createFromParcel(Parcel in) {
            return new OrderDetailedSummary(in);
        }

        @Override
        public OrderDetailedSummary[] newArray(int size) {
            return new OrderDetailedSummary[size];
        }
    };
}
