package com.taltelin.mobile.commons.viewmodel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An enriched product handed on in a bundle, as the screens' arguments and saved state do, keeps
 * its monetization details.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrichedProductParcelTest {

    @Test
    public void aProductInABundleKeepsItsMonetizationDetails() {
        EnrichedProduct product = new EnrichedProduct();
        product.setMonetizationDetails(new MonetizationDetails("payload-1", "impression-1"));
        product.setCreatedDate("2026-12-21");
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(EnrichedProduct.class.getClassLoader());
        EnrichedProduct back = read.getParcelable("product");

        assertEquals("payload-1", back.getMonetizationDetails().getMonetizationPayload());
        assertEquals("impression-1", back.getMonetizationDetails().getImpressionId());
        assertEquals("2026-12-21", back.getCreatedDate());
    }
}
