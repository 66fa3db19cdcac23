/*
 * Supplies new SelectStorePresenter objects to Dagger through one shared factory; get,
 * provideInstance and newSelectStorePresenter each build a fresh presenter with its no-argument
 * constructor.
 */
package com.taltelin.mobile.registration.select_store;

import dagger.internal.Factory;

public final class SelectStorePresenter_Factory    implements Factory<SelectStorePresenter> {


    /**
     * A single shared instance suffices because the factory holds no state.
     */
    private static final SelectStorePresenter_Factory INSTANCE = new SelectStorePresenter_Factory();
    
    
    @Override
    public final SelectStorePresenter get() {
        return provideInstance();
    }
    
    
    public static SelectStorePresenter provideInstance() {
        return new SelectStorePresenter();
    }
    
    public static SelectStorePresenter_Factory create() {
        return INSTANCE;
    }
    
    @SuppressWarnings("PMD.AvoidUsingShortType")
    public static SelectStorePresenter newSelectStorePresenter() {
        return new SelectStorePresenter();
    }

}
