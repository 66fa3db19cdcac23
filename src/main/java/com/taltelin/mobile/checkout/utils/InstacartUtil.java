package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

public class InstacartUtil {

    /**
     * Both Instacart delivery and Native Payment need to be on and Checkout
     * Service V5 needs to be in use before we enable Instacart.
     * This method provide a convenience to check if all the dependencies are active.
     *
     * @param taltelinContext app context
     * @return enabled if all bootstrap conditions are met for Instacart
     */
    public static boolean isInstacartWithDependenciesEnabled(TaltelinContext taltelinContext) {

        ConfigurationComponent configurationComponent =
                taltelinContext.getComponent(ConfigurationComponent.class);

        // All three flags must be on, and evaluation stops at the first one that is off.
        return configurationComponent.isBootstrapFeatureEnabled(
                BootstrapFeatureWrapper.BootstrapFeature.INSTACART_DELIVERY)
                && configurationComponent.isBootstrapFeatureEnabled(
                BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)
                && configurationComponent.isBootstrapFeatureEnabled(
                BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SERVICE_V5);
    }
}
