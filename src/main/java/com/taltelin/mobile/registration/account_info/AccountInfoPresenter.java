/*
 * Holds the account-info View from attachView until detachView and forwards a
 * password-requirements click to it, so clicks must arrive while a view is attached.
 */
package com.taltelin.mobile.registration.account_info;

import javax.inject.Inject;

public class AccountInfoPresenter implements AccountInfoContract.Presenter {

    private AccountInfoContract.View view;

    @Inject
    AccountInfoPresenter() {

    }

    @Override
    public void attachView(AccountInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onPasswordRequirementsClicked() {
        view.showPasswordRequirementDialog();
    }
}
