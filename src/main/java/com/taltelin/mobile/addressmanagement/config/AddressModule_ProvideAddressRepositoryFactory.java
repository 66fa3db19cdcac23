/*
 * Factory wrapper for AddressModule's repository method. get(), provideInstance and the static
 * proxy all end in one call to provideAddressRepository, which builds a new
 * ResolveAddressRepositoryImpl each time.
 */
package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressModule_ProvideAddressRepositoryFactory implements Factory<ResolveAddressRepository> {
    private final AddressModule module;

    public AddressModule_ProvideAddressRepositoryFactory(AddressModule module) {
        this.module = module;
    }

    @Override
    public final ResolveAddressRepository get() {
        return provideInstance(module);
    }

    public static ResolveAddressRepository provideInstance(AddressModule module) {
        return proxyProvideAddressRepository(module);
    }

    public static AddressModule_ProvideAddressRepositoryFactory create(AddressModule module) {
        return new AddressModule_ProvideAddressRepositoryFactory(module);
    }

    public static ResolveAddressRepository proxyProvideAddressRepository(AddressModule instance) {
        // A null repository from the module is turned into an exception carrying this message.
        return Preconditions.checkNotNull(instance.provideAddressRepository(), "Cannot " +
                "return null from a non-@Nullable @Provides method");
    }
}
