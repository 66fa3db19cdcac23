package commons.dagger

import dagger.Module

/**
 * Included by the scan-bag-go module (esbg.dagger.EnhancedScanBagGoModule); nothing in this
 * version injects a product validation API, so it provides nothing.
 */
@Module
class ProductValidationApiModule
