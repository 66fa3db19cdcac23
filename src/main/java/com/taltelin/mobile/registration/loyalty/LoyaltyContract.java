package com.taltelin.mobile.registration.loyalty;

/**
 * MVP. Contract between Presenter and View. Defines which methods that are required for View and for Presenter, as well
 * as all of the possible interactions that can take place between them.
 */
public interface LoyaltyContract {

    interface View {

        /**
         * Also asked of the View by the presenter's skip path, after the presenter has switched
         * its current stub.
         */
        void skipLoyalty();

        /**
         * newStub is EXISTING_LOYALTY or CREATE_LOYALTY from LoyaltyPresenter; any other value
         * leaves both panels unchanged.
         */
        void updateViewStubs(int newStub, boolean animate);

        void setSupportDescription(String supportTitle);

        void showInfoDialog(int info);

        void openCameraScanner();

        void callPhoneNumber(String number);

        void hostSetExistingLoyalty(String loyalty);

        void hostSetCreateLoyalty(String loyalty);

        void hostLoyaltyTextChanged(String loyalty);

        void setExistingLoyaltyInputValidity(boolean b);

        void setCreatedLoyaltyInputValidity(boolean b);

        void hostEnableBottomAction(boolean enable);

        /**
         * Returns the loyalty value the host holds for the given type; null means none has been
         * set.
         */
        String getLoyalty(int loyaltyType);
    }

    interface Presenter {

        void attachView(View view);

        void detachView();

        void clickedAltIdCamera();

        void clickedAltIdInfo();

        void clickedPhoneNumber(String string);

        void clickedCreateLoyalty();

        void clickedExistingLoyalty();

        void loyaltyTextChanged(String newString);

        void updateLoyalty(String loyalty);

        /**
         * Exposes the presenter's state so the View can route text to the panel that is currently
         * shown.
         */
        LoyaltyPresenter.LoyaltyPresenterState getState();

        void skipLoyalty();
    }

}
