/*
 * Supplies the login presenter and the login service, each held once per LoginScope component; the
 * presenter is built from the context, the login service and the fingerprint sign-in manager.
 */
package com.taltelin.mobile.user.config;

import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.checkout.ui.login.LoginWebService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.user.LoginContract;
import com.taltelin.mobile.user.LoginPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    @LoginScope
    @Provides
    LoginContract.Presenter provideLoginPresenter(
            TaltelinContext taltelinContext,
            LoginService loginService,
            FingerprintSigninManager fingerprintSigninManager) {
        return new LoginPresenter(taltelinContext, loginService, fingerprintSigninManager);
    }

    @LoginScope
    @Provides
    LoginService provideLoginService(TaltelinContext taltelinContext) {
        // LoginWebService is the implementation bound to LoginService here, so every presenter
        // this module builds uses it.
        return new LoginWebService(taltelinContext);
    }
}
