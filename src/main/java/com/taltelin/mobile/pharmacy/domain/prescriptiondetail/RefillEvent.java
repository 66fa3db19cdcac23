/*
 * Describes one fill of a prescription and carries it between components as a Parcelable. Gson
 * builds it from server JSON, or it comes from the full constructor or from a PrescriptionHistory.
 * A placeholder event, marked by a flag with no Gson annotations, stands for "no refills" and
 * changes how the amount paid is shown. Events order by their formatted fill date parsed as
 * month/day/year, and refillEventComparator, used by sortTheRefills, reverses that order so the
 * newest fills come first. Some getters format for display: the fill date falls back to
 * ORDER_PLACED, the amount paid gains a dollar sign, and insurance names are joined into one
 * string.
 */
package com.taltelin.mobile.pharmacy.domain.prescriptiondetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.store.model.Address;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A single refill of a prescription
 */
public class RefillEvent implements Parcelable, Comparable<RefillEvent> {

    /**
     * Stored as both fillDate and formattedFillDate of the placeholder from buildEmptyRefill, so
     * it is the date text such an event shows.
     */
    public static final String REFILL_DATE_TO_INDICATE_NO_DATA = "There are no refills.";
    /**
     * Shown by getFormattedFillDate in place of an empty formatted fill date, and set directly
     * when a history entry has no last fill date.
     */
    public static final String ORDER_PLACED = "Order Placed";

    // Sorts refill events by fill date, newest first
    public static final Comparator<RefillEvent> refillEventComparator = new Comparator<RefillEvent>() {
        @Override
        public int compare(final RefillEvent rf1, final RefillEvent rf2) {
            // The arguments are swapped, so an event with a later date compares as smaller and
            // sorts first.
            return rf2.compareTo(rf1);
        }
    };

    @Expose
    @SerializedName(value = "productName")
    private String productName;
    @Expose
    @SerializedName(value = "productDescription")
    private String productDescription;
    @Expose
    @SerializedName(value = "daysOfSupply")
    private double daysOfSupply;
    @Expose
    @SerializedName(value = "fillStatus")
    private String fillStatus;
    @Expose
    @SerializedName(value = "quantity")
    private double quantity;
    @Expose
    @SerializedName(value = "fillDate")
    private String fillDate;
    @Expose
    @SerializedName(value = "formattedFillDate")
    private String formattedFillDate;
    @Expose
    @SerializedName(value = "fillChannel")
    private String fillChannel;
    @Expose
    @SerializedName(value = "pharmacyName")
    private String pharmacyName;
    @Expose
    @SerializedName(value = "pharmacyAddress")
    private Address pharmacyAddress;
    @Expose
    @SerializedName(value = "pharmacyPhoneNumber")
    private PhoneNumber pharmacyPhoneNumber;
    /**
     * Names of the insurers for this fill; this may be null from JSON or the constructor, and is
     * empty from buildRefillEventFromPrescriptionHistory when there are no insurers.
     */
    @Expose
    @SerializedName(value = "insuranceNameList")
    private String[] insuranceNameList;
    /**
     * Stored without a currency sign; getAmountPaidByPatient adds one for events that are not
     * placeholders.
     */
    @Expose
    @SerializedName(value = "amountPaidByPatient")
    private String amountPaidByPatient;
    @Expose
    @SerializedName(value = "productNumber")
    private long productNumber;
    @Expose
    @SerializedName(value = "shippedAddress")
    private Address shippedAddress;

    private boolean isEmptyPlaceholder = false;

    /**
     * Sorts in place, newest fill first, so the list passed in must be modifiable.
     */
    public static void sortTheRefills(List<RefillEvent> listToSort) {
        Collections.sort(listToSort, refillEventComparator);
    }

    /**
     * Returns a modifiable one-element list that holds the placeholder event.
     */
    public static List<RefillEvent> buildEmptyList() {
        List<RefillEvent> list = new ArrayList<>();
        list.add(buildEmptyRefill());
        return list;
    }

    /**
     * Uses the two-argument constructor, so fillDate and formattedFillDate both hold
     * REFILL_DATE_TO_INDICATE_NO_DATA, the amount is empty and every other field keeps its
     * default.
     */
    private static RefillEvent buildEmptyRefill() {
        RefillEvent emptyRefillEvent = new RefillEvent(REFILL_DATE_TO_INDICATE_NO_DATA, "");
        emptyRefillEvent.isEmptyPlaceholder = true;
        return emptyRefillEvent;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, including the placeholder flag
     * before shippedAddress, so both methods must change together.
     */
    protected RefillEvent(Parcel in) {
        productName = in.readString();
        productDescription = in.readString();
        daysOfSupply = in.readDouble();
        fillStatus = in.readString();
        quantity = in.readDouble();
        fillDate = in.readString();
        formattedFillDate = in.readString();
        fillChannel = in.readString();
        pharmacyName = in.readString();
        pharmacyAddress = in.readParcelable(Address.class.getClassLoader());
        pharmacyPhoneNumber = in.readParcelable(PhoneNumber.class.getClassLoader());
        insuranceNameList = in.createStringArray();
        amountPaidByPatient = in.readString();
        productNumber = in.readLong();
        isEmptyPlaceholder = in.readByte() != 0;
        shippedAddress = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Constructor for a refill that only carries rough information: the date and how much the patient paid.
     * The date is set as both fillDate and formatted fill date. All other data fields stay empty.
     * @param rememberedFillDate the fill date
     * @param rememberedAmountPaid the amount paid by the patient
     */
    public RefillEvent(final String rememberedFillDate, final String rememberedAmountPaid) {
        this.fillDate = rememberedFillDate;
        this.formattedFillDate = this.fillDate;
        this.amountPaidByPatient = rememberedAmountPaid;
    }

    public RefillEvent(final String productName, final String productDescription, final double daysOfSupply,
                       final String fillStatus, final double quantity, final String fillDate,
                       final String formattedFillDate, final String fillChannel, final String pharmacyName,
                       final Address pharmacyAddress, final PhoneNumber pharmacyPhoneNumber,
                       final String[] insuranceNameList, final String amountPaidByPatient, final long productNumber,
                       final Address shippedAddress) {
        this.productName = productName;
        this.productDescription = productDescription;
        this.daysOfSupply = daysOfSupply;
        this.fillStatus = fillStatus;
        this.quantity = quantity;
        this.fillDate = fillDate;
        this.formattedFillDate = formattedFillDate;
        this.fillChannel = fillChannel;
        this.pharmacyName = pharmacyName;
        this.pharmacyAddress = pharmacyAddress;
        this.pharmacyPhoneNumber = pharmacyPhoneNumber;
        if (insuranceNameList != null) {
        	// Copying keeps later changes to the caller's array out of this event.
        	this.insuranceNameList = insuranceNameList.clone();		// if we receive it, then clone it
        }
        else {
        	this.insuranceNameList = null;
        }
        this.amountPaidByPatient = amountPaidByPatient;
        this.productNumber = productNumber;
        this.shippedAddress = shippedAddress;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public double getDaysOfSupply() {
        return daysOfSupply;
    }

    public void setDaysOfSupply(double daysOfSupply) {
        this.daysOfSupply = daysOfSupply;
    }

    public String getFillStatus() {
        return fillStatus;
    }

    public void setFillStatus(String fillStatus) {
        this.fillStatus = fillStatus;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getFillDate() {
        return fillDate;
    }

    public String getFormattedFillDate() {
        // An empty or null formatted date is shown as ORDER_PLACED, so this getter never returns
        // an empty string; compareTo reads the other event's date through it.
        return StringUtils.isEmpty(formattedFillDate) ? ORDER_PLACED : formattedFillDate;
    }

    public void setFormattedFillDate(String formattedFillDate) {
        this.formattedFillDate = formattedFillDate;
    }

    public String getFillChannel() {
        return fillChannel;
    }

    public void setFillChannel(String fillChannel) {
        this.fillChannel = fillChannel;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public Address getPharmacyAddress() {
        return pharmacyAddress;
    }

    public PhoneNumber getPharmacyPhoneNumber() {
        return pharmacyPhoneNumber;
    }

    public String[] getInsuranceNameList() {
        return insuranceNameList;
    }

    public void setInsuranceNameList(String[] insuranceNameList) {
        this.insuranceNameList = insuranceNameList;
    }
    
    /**
     * Puts ". " after each insurer name, e.g. {"A", "B"} gives "A. B. "; a null or empty array
     * gives an empty string.
     */
    public String getInsuranceNameListAda() {
    	String insuranceListAda = "";
    	if (insuranceNameList != null && insuranceNameList.length > 0) {
    		for (String insurance : insuranceNameList) {
    			insuranceListAda += insurance + ". ";
    		}
    	}
    	return insuranceListAda;
    }

    /**
     * An event that is not a placeholder gets a leading "$", e.g. "12.50" becomes "$12.50". A
     * placeholder returns the stored amount unchanged, which is "" for one from buildEmptyRefill
     * unless a setter changed it.
     */
    public String getAmountPaidByPatient() {
    	if(!this.isEmptyPlaceholder)
    		return "$" + amountPaidByPatient;
    	else
    		return amountPaidByPatient;
    }

    public void setAmountPaidByPatient(String amountPaidByPatient) {
        this.amountPaidByPatient = amountPaidByPatient;
    }

    public long getProductNumber() {
        return productNumber;
    }

    public boolean isEmptyPlaceholder() {
        return isEmptyPlaceholder;
    }

    public Address getShippedAddress() {
        return shippedAddress;
    }

    public void setShippedAddress(Address shippedAddress) {
        this.shippedAddress = shippedAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productDescription);
        dest.writeDouble(daysOfSupply);
        dest.writeString(fillStatus);
        dest.writeDouble(quantity);
        dest.writeString(fillDate);
        dest.writeString(formattedFillDate);
        dest.writeString(fillChannel);
        dest.writeString(pharmacyName);
        dest.writeParcelable(pharmacyAddress, flags);
        dest.writeParcelable(pharmacyPhoneNumber, flags);
        // writeStringArray also handles a null array, and createStringArray reads it back as null.
        dest.writeStringArray(insuranceNameList);
        dest.writeString(amountPaidByPatient);
        dest.writeLong(productNumber);
        // The placeholder flag travels as one byte, 1 or 0, so a parceled placeholder stays a
        // placeholder.
        dest.writeByte((byte) (isEmptyPlaceholder ? 1 : 0));
        dest.writeParcelable(shippedAddress, flags);
    }

    public static final Creator<RefillEvent> CREATOR = new Creator<RefillEvent>() {
        @Override
        public RefillEvent createFromParcel(Parcel in) {
            return new RefillEvent(in);
        }

        @Override
        public RefillEvent[] newArray(int size) {
            return new RefillEvent[size];
        }
    };

	// Later fill dates compare greater; dates that cannot be parsed compare equal
	@Override
	public int compareTo(@NonNull RefillEvent refillEvent) {
		// A new formatter is built on each call and never shared; its pattern expects text such as
		// "03/14/2020".
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // When both dates are present, e.g. "03/14/2020" against "04/01/2020", both are parsed
            // to Dates and the result is negative.
            if (StringUtils.isNotEmpty(formattedFillDate) && StringUtils.isNotEmpty(refillEvent.getFormattedFillDate())) {
                // Returns a negative number, 0 or a positive number as this date is before, equal
                // to or after the other one.
                return formatter.parse(formattedFillDate).compareTo(formatter.parse(refillEvent.getFormattedFillDate()));
            } else if (!StringUtils.isNotEmpty(formattedFillDate)
                    && StringUtils.isNotEmpty(refillEvent.getFormattedFillDate())) {
                // This event has no formatted date but the other one has, so this one sorts as
                // earlier.
                return -1;
            }
            return 1;
        } catch (ParseException e) {
            e.printStackTrace();
            // ORDER_PLACED and REFILL_DATE_TO_INDICATE_NO_DATA do not parse, so a placeholder or
            // order-placed event lands here and compares equal to any event.
            return 0;
        }
	}

    /**
     * Starts from the placeholder, so fillDate stays REFILL_DATE_TO_INDICATE_NO_DATA and
     * isEmptyPlaceholder stays true. getAmountPaidByPatient therefore returns the history's
     * formatted pay without adding "$". The pharmacy name, address and phone, the description and
     * the product number keep their defaults.
     */
    public static RefillEvent buildRefillEventFromPrescriptionHistory(PrescriptionHistory prescriptionHistory){

        RefillEvent returnEvent = RefillEvent.buildEmptyRefill();

        // Requires the history's dispensed product and its RX product to be non-null.
        returnEvent.setProductName(prescriptionHistory.getDispensedProduct().getRxProduct()
                .getName());
        if(prescriptionHistory.getLastFilledDate() != null) {
            // Rearranges the date array as element 1/element 2/element 0, e.g. {2020, 3, 14}
            // becomes "3/14/2020", which compareTo's month/day/year pattern accepts.
            returnEvent.setFormattedFillDate(prescriptionHistory.getLastFilledDate()[1]
                    + "/" + prescriptionHistory.getLastFilledDate()[2] + "/" + prescriptionHistory
                    .getLastFilledDate()[0]);
        } else {
            returnEvent.setFormattedFillDate(RefillEvent.ORDER_PLACED);
        }

        if(prescriptionHistory.getShippingInfo() != null
                && prescriptionHistory.getShippingInfo().getShippingAddress() != null){
            returnEvent.setShippedAddress(prescriptionHistory.getShippingInfo().getShippingAddress());
        } else {
            returnEvent.setShippedAddress(null);
        }

        returnEvent.setFillStatus(prescriptionHistory.getHumanReadableFillStatus());
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so quantity and days of supply must be numeric strings.
        returnEvent.setQuantity(Double.parseDouble(prescriptionHistory
                .getDispensedProduct().getFillDispenseQuantity()));
        returnEvent.setDaysOfSupply(Double.parseDouble(prescriptionHistory
                .getDispensedProduct().getLastFillDaysSupply()));
        returnEvent.setFillChannel(prescriptionHistory.getSourceOfFill());
        if(prescriptionHistory.getInsurers() != null && prescriptionHistory.getInsurers().length > 0){
            // Allocates the array first and then fills it through getInsuranceNameList, which
            // returns that same array, so the names land in the event's own field; e.g. two
            // insurers give a two-element array of their names.
            returnEvent.setInsuranceNameList(new String[prescriptionHistory
                    .getInsurers().length]);

            for(int i = 0; i < prescriptionHistory.getInsurers().length; i++){
                returnEvent.getInsuranceNameList()[i] = prescriptionHistory
                        .getInsurers()[i].getName();
            }
        } else {
            // No insurers gives an empty array instead of null, so getInsuranceNameListAda returns
            // an empty string.
            returnEvent.setInsuranceNameList(new String[0]);
        }
        returnEvent.setAmountPaidByPatient(prescriptionHistory.getFormattedPatientPay());
        return returnEvent;
    }
}
