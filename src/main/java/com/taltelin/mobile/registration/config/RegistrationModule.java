/*
 * Maps each registration contract interface, plus the address repository interface, to its
 * concrete class, giving nine bindings. Every binding carries RegistrationScope, so each component
 * creates at most one instance per interface and shares it among all injected screens. Dagger must
 * be able to construct each concrete type, so a new dependency on a presenter's constructor has to
 * be available in this graph or from LegacyAppComponent.
 */
package com.taltelin.mobile.registration.config;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;
import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepositoryImpl;
import com.taltelin.mobile.registration.RegistrationContract;
import com.taltelin.mobile.registration.RegistrationPresenter;
import com.taltelin.mobile.registration.account_info.AccountInfoContract;
import com.taltelin.mobile.registration.account_info.AccountInfoPresenter;
import com.taltelin.mobile.registration.edit_address.EditAddressContract;
import com.taltelin.mobile.registration.edit_address.EditAddressPresenter;
import com.taltelin.mobile.registration.loyalty.LoyaltyContract;
import com.taltelin.mobile.registration.loyalty.LoyaltyPresenter;
import com.taltelin.mobile.registration.review.OptInAndReviewContract;
import com.taltelin.mobile.registration.review.OptInAndReviewPresenter;
import com.taltelin.mobile.registration.select_store.EnterAddressContract;
import com.taltelin.mobile.registration.select_store.EnterAddressPresenter;
import com.taltelin.mobile.registration.select_store.FindMoreStoresContract;
import com.taltelin.mobile.registration.select_store.FindMoreStoresPresenter;
import com.taltelin.mobile.registration.select_store.SelectStoreContract;
import com.taltelin.mobile.registration.select_store.SelectStorePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RegistrationModule {

    /**
     * The activity-level presenter is scoped, so the same instance stays alive across every
     * fragment of the flow that uses the same component.
     */
    @RegistrationScope
    @Binds
    abstract RegistrationContract.Presenter bindRegistrationPresenter(RegistrationPresenter registrationPresenter);

    @RegistrationScope
    @Binds
    abstract SelectStoreContract.Presenter bindSelectStorePresenter(SelectStorePresenter loginPresenter);

    /**
     * The FindMoreStores contract is bound under the name bindCustomSearchStorePresenter. The
     * component's provider field uses that same name.
     */
    @RegistrationScope
    @Binds
    abstract FindMoreStoresContract.Presenter bindCustomSearchStorePresenter(FindMoreStoresPresenter loginPresenter);

    @RegistrationScope
    @Binds
    abstract AccountInfoContract.Presenter bindAccountInfoPresenter(AccountInfoPresenter loginPresenter);

    @RegistrationScope
    @Binds
    abstract LoyaltyContract.Presenter bindLoyaltyPresenter(LoyaltyPresenter loyaltyPresenter);

    @RegistrationScope
    @Binds
    abstract OptInAndReviewContract.Presenter bindOptInAndReviewPresenter(OptInAndReviewPresenter optInAndReviewPresenter);

    /**
     * The repository is scoped too, so the enter address presenter and any future consumer in this
     * component share one instance.
     */
    @RegistrationScope
    @Binds
    abstract ResolveAddressRepository bindResolveAddressRepository(ResolveAddressRepositoryImpl resolveAddressRepository);

    /**
     * The concrete presenter here depends on ResolveAddressRepository, which is satisfied by the
     * binding above.
     */
    @RegistrationScope
    @Binds
    abstract EnterAddressContract.Presenter bindEnterPresenter(EnterAddressPresenter enterPresenter);

    @RegistrationScope
    @Binds
    abstract EditAddressContract.Presenter bindEditAddressPresenter(EditAddressPresenter editAddressPresenter);

}
