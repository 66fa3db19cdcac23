package com.taltelin.mobile.productcatalog.domain;

/**
 * Marker interface for product details that are not in the core set.
 */

public interface ProductExtraDetail {
}
