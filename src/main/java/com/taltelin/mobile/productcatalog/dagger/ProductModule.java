package com.taltelin.mobile.productcatalog.dagger;

import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;
import com.taltelin.mobile.components.recyclerview.presenter.EnrichedProductViewHolderPresenter;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductModule {


    /**
     * Unscoped binding, so every request builds a new presenter; the context and configuration
     * come from the NetworkComponent dependency.
     */
    @Provides
    public EnrichedProductViewHolderContract.Presenter getEnrichedProductViewHolderPresenter(TaltelinContext context, ConfigurationComponent configurationComponent){
        return new EnrichedProductViewHolderPresenter(context, configurationComponent);
    }



}
