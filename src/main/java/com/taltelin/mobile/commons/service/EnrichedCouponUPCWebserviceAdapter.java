/*
 * Specialises CouponUPCWebServiceAdapter for EnrichedProduct results. It decides the request
 * inclusions from the COUPONS_ON_PRODUCT_DETAILS bootstrap feature. It also supplies a Type built
 * with TypeToken for CouponUPCProductWrapper of EnrichedProduct.
 */
package com.taltelin.mobile.commons.service;

import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.CouponUPCProductWrapper;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;
import com.taltelin.mobile.productcatalog.BaseProductFetcher;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EnrichedCouponUPCWebserviceAdapter extends CouponUPCWebServiceAdapter<EnrichedProduct>
{
    /**
     * The default constructor
     *
     * @param productFetcher the fetcher for the product functionality
     */
    @Inject
    public EnrichedCouponUPCWebserviceAdapter(EnrichedProductFetcher productFetcher) {
        // Dagger builds the adapter through this constructor, since it is the only one marked
        // @Inject.
        super(productFetcher);
    }

    /**
     * The constructor
     *
     * @param productFetcher the fetcher for the product functionality
     */
    public EnrichedCouponUPCWebserviceAdapter(BaseProductFetcher<EnrichedProduct> productFetcher) {
        // Accepts any BaseProductFetcher of EnrichedProduct, so a hand-built adapter can be given
        // a different fetcher.
        super(productFetcher);
    }

    @Override
    protected List<String> getInclusions(final TaltelinContext taltelinContext)
    {
        // The feature flag is checked on every call, so a configuration change applies to the next
        // request without rebuilding the adapter.
        if (isProductCouponEnrichmentEnabled(taltelinContext))
        {
            // When enabled, the single entry "mostRelevantCoupon" is passed through
            // getAppendedInclusions. When disabled, getDefaultInclusions alone decides the list.
            return getAppendedInclusions(taltelinContext, Collections.singletonList("mostRelevantCoupon"));
        }
        return getDefaultInclusions(taltelinContext);
    }

    @Override
    protected Type getType()
    {
        // The anonymous subclass keeps the full generic type at runtime, which a plain class
        // literal would lose to erasure.
        return new TypeToken<CouponUPCProductWrapper<EnrichedProduct>>()
        {
        }.getType();
    }

    /**
     * Determines if the product coupon enrichment has been enabled per the server's configuration
     *
     * @return enabled;
     */
    @VisibleForTesting
    public boolean isProductCouponEnrichmentEnabled(final TaltelinContext taltelinContext)
    {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.COUPONS_ON_PRODUCT_DETAILS);
    }
}
