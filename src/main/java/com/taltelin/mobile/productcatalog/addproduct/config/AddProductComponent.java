/*
 * Declares the Dagger component, built from AddProductModule and marked singleton-scoped, whose
 * inject method takes an existing ProductManager.
 */
package com.taltelin.mobile.productcatalog.addproduct.config;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AddProductModule.class)
@Singleton
public interface AddProductComponent {
    void inject(ProductManager addProduct);
}
