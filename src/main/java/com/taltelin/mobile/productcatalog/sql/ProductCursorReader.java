package com.taltelin.mobile.productcatalog.sql;

import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * #CursorReader responsible for translating a row from the product table into an object.
 *
 */
public class ProductCursorReader extends AbstractProductCursorReader<Product> {

    @Override
    public Product getProduct() {
        return new Product();
    }
}
