package com.taltelin.mobile.productcatalog.domain;

/**
 * Allows the ProductViewModel to be exposed from an object.
 */
public interface ProductViewModelProvider {

    /**
     * @return a product view model
     */
    public ProductViewModel getProductViewModel();

}
