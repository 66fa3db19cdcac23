/*
 * The enum's single constant creates one builder when the enum is first initialised.
 * getComponentBuilder always returns that same mutable builder, so values set by earlier callers
 * carry over into later build calls.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import android.support.annotation.NonNull;

/**
 * Store for the Dagger PDP component builder.
 */
public enum ProductDetailComponentBuilderProvider {
    INSTANCE;



    private final ProductDetailComponent.Builder componentBuilder;

    ProductDetailComponentBuilderProvider() {
        componentBuilder = DaggerProductDetailComponent.builder();
    }

    @NonNull
    public static ProductDetailComponent.Builder getComponentBuilder() {
        return INSTANCE.componentBuilder;
    }
}
