/*
 * Builds a support-log email. buildLogFile() asks the DumpLogComponent for log dumps and passes
 * this presenter as the receiver, and the logs come back through update(). update() adds the
 * signed-in customer's email address and loyalty card number, or empty strings when no one is
 * authenticated or no profile is stored, and hands everything to the view inside a DumpLogWrapper.
 */
package com.taltelin.mobile.settings.supportlog;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.dump_log.components.DumpLogComponent;
import com.taltelin.mobile.dump_log.domain.DumpLog;
import com.taltelin.mobile.dump_log.domain.DumpLogWrapper;
import com.taltelin.mobile.dump_log.interactor.DumpLogInteractor;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.Lce;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SupportLogPresenter extends SupportLogContract.SupportLogPresenter implements
        DumpLogInteractor.DumpLogReceiver {

    private TaltelinContext taltelinContext;

    @Inject
    public SupportLogPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void buildLogFile() {
        // The dumps do not come back as a return value; they reach update() through the
        // DumpLogReceiver callback.
        taltelinContext.getComponent(DumpLogComponent.class).getLogDumps(this);
    }

    @Override
    public void update(@NotNull Lce<List<DumpLog>> lce) {
        String emailAddress = "";
        String loyaltyCardNumber;
        // Both checks must pass before the profile is read. Otherwise both values stay empty
        // strings rather than null, so the wrapper always gets non-null text here.
        if(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
                && CustomerProfileUtil.getCustomerProfile(taltelinContext) != null) {
            CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
            emailAddress = customerProfile.getEmailAddress();
            loyaltyCardNumber = customerProfile.getLoyaltyCardNumber();
        } else {
            loyaltyCardNumber = "";
        }

        // When hasData() is false, nothing is sent and the view is not touched.
        if (lce.hasData()) {
            getViewOrThrow().sendEmail(new DumpLogWrapper("33.0", lce.getData(), emailAddress, loyaltyCardNumber));
        }
    }
}
