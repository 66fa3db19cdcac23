/*
 * Holds a product's coupon data on top of the status kept by ExtraDetail: a list of associated
 * coupons, one most relevant coupon and a display count. Validity depends only on the associated
 * list, and updateCoupon swaps a coupon in that list by id. Only the most relevant coupon is
 * turned into ContentValues for storage. Parceling writes the list, the coupon and the count but
 * not the status, so a restored copy always carries status -1.
 */
package com.taltelin.mobile.commons.viewmodel;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.domain.ExtraDetail;

import java.util.List;

public class CouponDetails extends ExtraDetail implements Parcelable {

    @Expose
    private List<Coupon> associatedCoupons;
    @Expose
    private MostRelevantCoupon mostRelevantCoupon;
    /**
     * Package-visible and set by no constructor. It stays 0 unless setCouponsCount or Gson
     * deserialisation fills it.
     */
    @Expose
    int couponsCount;

    public CouponDetails(int status) {
        super(status);
    }

    public CouponDetails(int status, List<Coupon> associatedCoupons) {
        super(status);
        this.associatedCoupons = associatedCoupons;
    }

    public CouponDetails(int status, MostRelevantCoupon mostRelevantCoupon) {
        super(status);
        this.mostRelevantCoupon = mostRelevantCoupon;
    }

    public void setAssociatedCoupons(List<Coupon> associatedCoupons) {
        this.associatedCoupons = associatedCoupons;
    }

    /**
     * @param mostRelevantCoupon
     */
    public void setMostRelevantCoupon(MostRelevantCoupon mostRelevantCoupon) {
        this.mostRelevantCoupon = mostRelevantCoupon;
    }

    /**
     * Returns list of associated coupons for a product.
     * @return List of coupons or null
     */
    public List<Coupon> getAssociatedCoupons() {
        return associatedCoupons;
    }

    /**
     * Returns the most relevant coupon for a product.
     * @return MostRelevantCoupon
     */
    public MostRelevantCoupon getMostRelevantCoupon() {
        return mostRelevantCoupon;
    }

    /**
     * returns coupon count to be shown to user.
     * @return int
     */
    public int getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    @Override
    public boolean isValid() {
        // Only associatedCoupons counts. An object holding just a most relevant coupon, or an
        // empty list, is not valid.
        return getAssociatedCouponCount() > 0;
    }

    public int getAssociatedCouponCount()
    {
        // A null list counts as zero, so the loop in updateCoupon simply runs no iterations.
        if (associatedCoupons != null)
        {
            return getAssociatedCoupons().size();
        }
        return 0;
    }

    /**
     * Update the "associatedCoupons" with the new copy of the given {@link Coupon}
     * @param coupon
     *          The new Coupon copy.
     * @see #associatedCoupons
     */
    public void updateCoupon(Coupon coupon) {
        // search the coupon in array of coupons.
        int idx = -1;
        // Linear search by id that stops at the first match. With duplicate ids only the first is
        // replaced, and an id that is not found leaves the list unchanged.
        for(int i=0; i<getAssociatedCouponCount(); i++){
            if(getAssociatedCoupons().get(i).getId().equals(coupon.getId())){
                idx = i;
                break;
            }
        }
        if (idx != -1) {
            // The list is modified in place, so any other holder of the same list object sees the
            // new coupon.
            associatedCoupons.set(idx, coupon);
        }
    }

    /*
     * Only check the most Relevant coupon
     */
    public ContentValues getCouponDetailsAsContentValue(ContentValues contentValues) {

        // With no most relevant coupon this returns null, not the passed values, and callers must
        // read null as nothing to store. couponsCount is only added in this branch.
        if (mostRelevantCoupon != null)
        {
            contentValues.put("mostRelevantCouponDescription", mostRelevantCoupon.getDescription());
            contentValues.put("mostRelevantCouponId", mostRelevantCoupon.getId());
            contentValues.put("mostRelevantCouponFilterTagDescription",mostRelevantCoupon.getFilterTagDescription());
            contentValues.put("mostRelevantCouponIsSpecialCoupon",mostRelevantCoupon.isSpecialCoupon());
            contentValues.put("couponsCount", couponsCount);
            return contentValues;
        }

        // no most relevant coupon to store
        return null;
    }

    public void setAddedToCardForMostRelevantCoupon(boolean addedToCard) {
        // Does nothing when there is no most relevant coupon.
        if(mostRelevantCoupon != null)
            mostRelevantCoupon.setAddedToCard(addedToCard);
    }

    public static final Parcelable.Creator<CouponDetails> CREATOR
            = new Parcelable.Creator<CouponDetails>() {
        public CouponDetails createFromParcel(Parcel in) {
            return new CouponDetails(in);
        }

        public CouponDetails[] newArray(int size) {
            return new CouponDetails[size];
        }
    };

    public CouponDetails()
    {
        // Uses the same -1 status that the Parcel constructor assigns.
        super(-1);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor: the list, then the most relevant coupon,
        // then the count.
        dest.writeTypedList(associatedCoupons);
        dest.writeParcelable(mostRelevantCoupon, flags);
        dest.writeInt(couponsCount);
    }

    protected CouponDetails(Parcel in) {
        super(-1);
        // A list written as null comes back as null here, so getAssociatedCouponCount still
        // reports 0.
        associatedCoupons = in.createTypedArrayList(Coupon.CREATOR);
        // The loader of CouponDetails is used to locate the MostRelevantCoupon class while reading
        // it back.
        mostRelevantCoupon = in.readParcelable(CouponDetails.class.getClassLoader());
        couponsCount = in.readInt();
    }

}
