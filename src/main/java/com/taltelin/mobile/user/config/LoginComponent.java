/*
 * Declares the login-scoped component that injects LoginFragment using bindings from LoginModule
 * and FingerprintModule plus what LegacyAppComponent exposes; its builder must be given the app
 * component before build.
 */
package com.taltelin.mobile.user.config;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.di.FingerprintModule;
import com.taltelin.mobile.user.LoginFragment;

import dagger.Component;

@LoginScope
@Component(modules = {LoginModule.class, FingerprintModule.class}, dependencies = LegacyAppComponent.class)
public interface LoginComponent {

    void inject(LoginFragment loginFragment);

    @Component.Builder
    interface Builder {

        Builder appComponent(LegacyAppComponent appComponent);

        LoginComponent build();
    }
}
