package com.taltelin.mobile.purchasehistory.model;

/**
 * How a receipt's purchase was made, as the receipts service names it, with the text shown for it
 * and the value analytics reports.
 */
public enum ReceiptsPurchaseType {
    DELIVERY("Delivery", "delivery"),
    INSTACART("Delivery", "instacart"),
    PICKUP("Pickup", "pickup"),
    SHIP("Ship", "ship"),
    IN_STORE("In-Store", "in store"),
    FUEL_CENTER("Fuel Center", "fuel center"),
    CLICKLIST("Pickup", "clicklist");

    private final String displayString;

    private final String analyticsString;

    ReceiptsPurchaseType(String displayString, String analyticsString) {
        this.displayString = displayString;
        this.analyticsString = analyticsString;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String getAnalyticsString() {
        return analyticsString;
    }
}
