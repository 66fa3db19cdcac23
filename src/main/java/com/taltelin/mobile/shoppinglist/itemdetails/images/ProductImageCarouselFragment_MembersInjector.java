package com.taltelin.mobile.shoppinglist.itemdetails.images;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector implementation to set the presenter package field of a {@code ProductImageCarouselFragment}.
 */
public final class ProductImageCarouselFragment_MembersInjector
        implements MembersInjector<ProductImageCarouselFragment> {

    private final Provider<ProductImageCarouselContract.Presenter> presenterProvider;

    public ProductImageCarouselFragment_MembersInjector(
            Provider<ProductImageCarouselContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * The injector factory method.
     *
     * @param presenterProvider The image carousel presenter provider to be injected into the {@code Fragment}.
     * @return The member injector for the {@code ProductImageCarouselFragment}.
     */
    public static MembersInjector<ProductImageCarouselFragment> create(
            Provider<ProductImageCarouselContract.Presenter> presenterProvider) {
        // Each call builds a new injector around the given provider; the provider is only queried
        // when members are injected.
        return new ProductImageCarouselFragment_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ProductImageCarouselFragment instance) {
        // A presenter is fetched from the provider on every injection, so injecting twice can set
        // two different instances.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Injects the field containing the image carousel presenter.
     *
     * @param instance  is the fragment into which the presenter will be set.
     * @param presenter is the presenter that will be injected into the fragment.
     */
    public static void injectPresenter(
            ProductImageCarouselFragment instance, ProductImageCarouselContract.Presenter presenter) {
        // The field is package-private so this injector in the same package can assign it
        // directly.
        instance.presenter = presenter;
    }
}
