package com.taltelin.mobile.commons.viewmodel;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A "View" Representation of a product.
 */
public class EnrichedProduct extends Product
{

    /**
     * The descriptive attributes list starts empty, not null.
     */
    public EnrichedProduct() {
        super();
    }

    @Expose
    private CouponDetails couponDetails;

    @Expose
    private MonetizationDetails monetizationDetails;

    @Expose
    private List<DescriptiveAttribute> descriptiveAttributes = new ArrayList<>();

    /**
     * This is Product Object Creator, External code can use this one to create instance of Product.
     */
    public static final Parcelable.Creator<EnrichedProduct> CREATOR = new Parcelable.Creator<EnrichedProduct>() {
        public EnrichedProduct createFromParcel(Parcel in) {
            return new EnrichedProduct(in);
        }

        public EnrichedProduct[] newArray(int size) {
            return new EnrichedProduct[size];
        }
    };

    /**
     * Constructor will populate from parcel to object.
     * @param in Parcel
     */
    protected EnrichedProduct(Parcel in) {
        super(in);
        // The fields must be read in the order writeToParcel wrote them.
        couponDetails = in.readParcelable(CouponDetails.class.getClassLoader());
        monetizationDetails = in.readParcelable(MonetizationDetails.class.getClassLoader());
        // Appends to the list that field initialisation already created as empty.
        in.readTypedList(descriptiveAttributes,DescriptiveAttribute.CREATOR);
        createdDate = in.readString();
    }

    /**
     * Constructor
     * @param product a simple product model
     */
    public EnrichedProduct(Product product) {
        super(product);
    }

    /**
     * Copy constructor.
     * @param product
     */
    public EnrichedProduct(EnrichedProduct product){
        super(product);
        couponDetails = product.getCouponDetails();
        monetizationDetails = product.getMonetizationDetails();
        createdDate = product.getCreatedDate();
        // Shares the same list and detail objects with the source, so later changes to one affect
        // the other.
        descriptiveAttributes = product.descriptiveAttributes;
    }

    /**
     * When the product was added to the cart; set by the cart as it adds the product.
     */
    private String createdDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Get coupons details
     * @return
     */
    public CouponDetails getCouponDetails() {
        return couponDetails;
    }

    /**
     * Get monetization details
     * @return MonetizationDetails
     */
    public MonetizationDetails getMonetizationDetails() {
        return monetizationDetails;
    }

    /**
     *  Returns the product's sorted descriptive attributes based on it's ordinals.
     * @return
     */
    public List<DescriptiveAttribute> getDescriptiveAttributes() {
        // Sorts the stored list in place on every call, so the getter changes the list's order. It
        // throws a NullPointerException if the list was set to null.
        Collections.sort(descriptiveAttributes, new Comparator<DescriptiveAttribute>() {
            @Override
            public int compare(DescriptiveAttribute lhs, DescriptiveAttribute rhs) {
                // Subtraction can overflow for ordinals far apart, for example Integer.MIN_VALUE
                // and 1.
                return lhs.getOrdinal() - rhs.getOrdinal();
            }
        });
        return descriptiveAttributes;
    }

    /**
     * @param couponDetails for product
     */
    public void setCouponDetails(CouponDetails couponDetails) {
        this.couponDetails = couponDetails;
    }

    /**
     * @param monetizationDetails for product
     */
    public void setMonetizationDetails(MonetizationDetails monetizationDetails) {
        this.monetizationDetails = monetizationDetails;
    }

    /**
     * updates coupon details or creates new coupon details object.
     * @param couponDetailsStatus a status for product's coupons to check eligibility
     */
    public void updateCouponDetails(int couponDetailsStatus){
        // Keeps any existing coupon lists and updates only their status.
        if(couponDetails == null){
            couponDetails = new CouponDetails(couponDetailsStatus);
        }else{
            couponDetails.setStatus(couponDetailsStatus);
        }
    }

    /**
     * Describe how we want to parcel this object.
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeParcelable(couponDetails, flags);
        dest.writeParcelable(monetizationDetails, flags);
        // Written after the details to match the read order in the Parcel constructor.
        dest.writeTypedList(descriptiveAttributes);
        dest.writeString(createdDate);
    }

    /**
     * This will get the coupon details as {@link ContentValues}.
     * @return
     */
    public ContentValues getCouponDetailsAsContentValue() {

        // we only want to store product details for Most Relevant coupon.
        if(couponDetails == null || couponDetails.getMostRelevantCoupon() == null) {
            // we don't have most relevant coupon details.
            return null;
        }
        ContentValues contentValues = new ContentValues();
        // The upc key is set first; the coupon fields are then added to the same values object.
        contentValues.put(
                "upc",
                this.getUpc());
        return couponDetails.getCouponDetailsAsContentValue(contentValues);
    }

    /**
     * Mark most relevant coupon as selected (add/remove).
     * @param couponAdded true if coupon added, else false.
     */
    public void setAddedToCardForMostRelevantCoupon(boolean couponAdded) {
        if(couponDetails != null)
            couponDetails.setAddedToCardForMostRelevantCoupon(couponAdded);
    }

    /**
     * Is most relevant coupon is added to card.
     * @return boolean if coupon is present and added else false.
     */
    public boolean isMostRelevantCouponAdded(){
        // Returns false when details or the most relevant coupon are missing.
        return couponDetails != null && couponDetails.getMostRelevantCoupon() != null
                && couponDetails.getMostRelevantCoupon().isAddedToCard();
    }

    public void setDescriptiveAttributes(final List<DescriptiveAttribute> descriptiveAttributes)
    {
        this.descriptiveAttributes = descriptiveAttributes;
    }

    public boolean hasDescriptiveAttributes()
    {
        // A null list is treated as having no attributes.
        return descriptiveAttributes != null && descriptiveAttributes.size() > 0;
    }

    /**
     * Returns the descriptive attributes of a product that aren't explicitly selected by a shop card holder
     */
    public List<DescriptiveAttribute> getNonSelectedDescriptiveAttributes()
    {
        List<DescriptiveAttribute> nonSelectedAttributes = new ArrayList<DescriptiveAttribute>();
        if(descriptiveAttributes != null)
        {
            for (DescriptiveAttribute attribute :
                descriptiveAttributes) {
                // A null selected value means the attribute was not selected.
                if(attribute.getSelectedDescriptiveValue() == null)
                    nonSelectedAttributes.add(attribute);
            }
        }
        return nonSelectedAttributes;
    }

}
