/*
 * Declares the fingerprint component, which depends on LegacyAppComponent for the context and
 * takes its other bindings from FingerprintModule. It exposes that context and injects
 * FingerprintSigninFragment, and its builder must be given the app component before build.
 */
package com.taltelin.mobile.fingerprint.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment;

import dagger.Component;

@FingerPrintScope
@Component(dependencies = LegacyAppComponent.class, modules = FingerprintModule.class)
public interface FingerprintComponent {
    TaltelinContext taltelinContext();

    void inject(FingerprintSigninFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(LegacyAppComponent component);

        FingerprintComponent build();
    }
}
