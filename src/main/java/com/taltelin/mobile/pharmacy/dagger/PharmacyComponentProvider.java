package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.dagger.LegacyAppComponent;

/**
 * Process-wide holder for the single PharmacyComponent, so that PharmacyScope bindings are shared
 * across every caller.
 */
public class PharmacyComponentProvider {

    private static PharmacyComponentProvider INSTANCE;

    private final PharmacyComponent component;

    /**
     * LegacyAppComponent must already be available when this first runs, because the graph is
     * built eagerly here.
     */
    private PharmacyComponentProvider() {
        component = DaggerPharmacyComponent.builder()
            .legacyAppComponent(LegacyAppComponent.Companion.getComponent())
            .pharmacyModule(new PharmacyModule()).build();
    }

    public static synchronized PharmacyComponentProvider getInstance() {
        // Lazy creation, synchronized so that two threads calling at first use share one
        // component and its scoped objects.
        if (INSTANCE == null) {
            INSTANCE = new PharmacyComponentProvider();
        }
        return INSTANCE;
    }

    public PharmacyComponent getComponent() {
        return component;
    }
}
