/*
 * Declares the account-info View and Presenter; an attached Presenter asks its View to show the
 * password requirements.
 */
package com.taltelin.mobile.registration.account_info;

public interface AccountInfoContract {

    interface View {

        void showPasswordRequirementDialog();
    }

    interface Presenter {

        void attachView(View view);

        void detachView();

        void onPasswordRequirementsClicked();
    }
}
