/*
 * Sends the opt-in choice for the cached profile's preferred division off the main thread, then
 * wraps the outcome in a ReturnValue. onPostExecute passes that to the Callback on the main
 * thread. A missing profile, a missing division, or an ApplicationException or
 * UnauthorizedException all become onError. It must be executed with exactly one Boolean.
 */
package com.taltelin.mobile.myaccount.advertising_options;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

/**
 * The async task that posts the PBAP choice the user makes.
 */
class UpdatePreferenceTask extends AsyncTask<Boolean, Integer, UpdatePreferenceTask.ReturnValue> {

    @NonNull
    private final Callback callback;

    @NonNull
    private final TaltelinContext taltelinContext;

    private final CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

    UpdatePreferenceTask(
            @NonNull final TaltelinContext context,
            @NonNull final Callback callback) {
        super();
        this.taltelinContext = context;
        this.callback = callback;
        // The adapter is obtained when the task is constructed, on the calling thread.
        this.customerProfileWebServiceAdapter = CustomerProfileWebServiceAdapter.getInstance();
    }

    @Override
    protected ReturnValue doInBackground(final Boolean... params) {
        // A wrong argument count throws on the background thread, and that exception is not turned
        // into onError.
        if (params.length != 1) {
            throw new IllegalArgumentException(
                    UpdatePreferenceTask.class.getName()
                            + " requires a single boolean as an argument.");
        }

        // Unboxing means a null argument throws NullPointerException here.
        final boolean isOptedIn = params[0];

        CustomerProfile customerProfile =
                CustomerProfileUtil.getCustomerProfile(taltelinContext);

        // Without a profile or preferred division, the task reports failure without making a
        // network call.
        if (customerProfile == null || customerProfile.getPreferredDivisionNumber() == null) {
            return new ReturnValue(false, isOptedIn);
        }

        try {
            customerProfileWebServiceAdapter.postPBAPChoice(
                    taltelinContext,
                    customerProfile.getPreferredDivisionNumber(),
                    isOptedIn);
            return new ReturnValue(true, isOptedIn);
        } catch (ApplicationException | UnauthorizedException e) {
            return new ReturnValue(false, isOptedIn);
        }
    }

    @Override
    protected void onPostExecute(final ReturnValue returnValue) {
        super.onPostExecute(returnValue);
        // Exactly one callback method runs for each task that completes.
        if (returnValue.didSucceed) {
            callback.onSuccess(returnValue.updatedValue);
        } else {
            callback.onError();
        }
    }


    interface Callback {
        /**
         * Notifies the callback that the PBAP preferences choice has been updated
         *
         * @param updatedValue The updated preference
         */
        void onSuccess(boolean updatedValue);

        /**
         * Notifies the callback the PBAP preference task failed to execute
         */
        void onError();
    }

    /**
     * updatedValue echoes the requested choice rather than a value read back from the server.
     */
    static class ReturnValue {
        private boolean didSucceed;

        private boolean updatedValue;

        ReturnValue(boolean didSucceed, boolean updatedValue) {
            this.didSucceed = didSucceed;
            this.updatedValue = updatedValue;
        }
    }
}
