/*
 * Component implementation used by AddProductComponentProvider: it holds no state, build always
 * creates a new instance, and create is shorthand for builder().build().
 */
package com.taltelin.mobile.productcatalog.addproduct.config;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Preconditions;

public final class DaggerAddProductComponent implements AddProductComponent {
  private DaggerAddProductComponent(Builder builder) {  }

  public static Builder builder() {
    return new Builder();
  }

  public static AddProductComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ProductManager addProduct) {
  }

  public static final class Builder {
    private Builder() {
    }

    public AddProductComponent build() {
      return new DaggerAddProductComponent(this);
    }

    @Deprecated
    public Builder addProductModule(AddProductModule addProductModule) {
      // Rejects a null module and returns the same builder so calls can chain.
      Preconditions.checkNotNull(addProductModule);
      return this;
    }
  }
}
