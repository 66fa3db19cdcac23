/*
 * Dagger module that tells the address component how to build the three screen presenters. The
 * address list and map presenters are each made from a TaltelinContext and a CartHelper that the
 * component supplies. The autocomplete presenter gets a ResolveAddressRepository that this module
 * also provides. None of the methods carries a scope annotation, so each request runs the method
 * again and yields a new object.
 */
package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;
import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepositoryImpl;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsContract;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsPresenter;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapContract;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapPresenter;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListContract;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListPresenter;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.Provides;

@dagger.Module
public class AddressModule {

    @Provides
    AddressListContract.Presenter provideAddressListPresenter(TaltelinContext taltelinContext,
                                                              CartHelper cartHelper) {
        return new AddressListPresenter(taltelinContext, cartHelper);
    }

    @Provides
    ResolveAddressRepository provideAddressRepository() {
        // Builds a new repository on every request, so each autocomplete presenter receives its
        // own.
        return (new ResolveAddressRepositoryImpl());
    }

    @Provides
    AutoCompleteSuggestionsContract.Presenter provideAutoCompletePresenter(ResolveAddressRepository
                                                                                       repository) {
        return new AutoCompleteSuggestionsPresenter(repository);
    }

    @Provides
    MapContract.Presenter provideMapFragmentPresenter(TaltelinContext taltelinContext,
                                                      CartHelper cartHelper) {
        return new MapPresenter(taltelinContext, cartHelper);
    }

}
