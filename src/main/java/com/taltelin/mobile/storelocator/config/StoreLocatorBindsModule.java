package com.taltelin.mobile.storelocator.config;

import com.taltelin.mobile.storelocator.StoreLocatorContract;
import com.taltelin.mobile.storelocator.StoreLocatorPresenter;
import com.taltelin.mobile.storelocator.details.StoreDetailsContract;
import com.taltelin.mobile.storelocator.details.StoreDetailsPresenter;

import dagger.Binds;

/**
 * Module used to bind concrete instances of the store locator presenters
 * to their respective contract interfaces.
 *
 */
@dagger.Module(includes = StoreLocatorModule.class)
public abstract class StoreLocatorBindsModule {
    /**
     * Binds the store locator view control presenter to the view.
     * @param presenter
     */
    @Binds
    @StoreLocatorScope
    abstract StoreLocatorContract.Presenter bindStoreLocatorPresenter (StoreLocatorPresenter presenter);

    /**
     * Binds the store details view control presenter to the view.
     * @param presenter
     */
    @Binds
    @StoreLocatorScope
    abstract StoreDetailsContract.Presenter bindStoreDetailsPresenter (StoreDetailsPresenter presenter);
}
