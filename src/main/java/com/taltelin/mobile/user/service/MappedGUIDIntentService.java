/*
 * Runs one background request that fetches the mapped GUID for the signed-in customer and reports
 * the outcome through a ResultReceiver carried inside the starting Intent. A caller builds that
 * Intent with buildIntentForMappedGUID, and the platform then delivers it to onHandleIntent on the
 * IntentService worker thread. On success the onboarding helper is told about the GUID and the
 * receiver gets code 100 with the email and GUID. On a missing GUID or an ApplicationException it
 * gets code 101 with an error message, and the helper is told about the error.
 */
package com.taltelin.mobile.user.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.user.domain.MappedGUID;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

import dagger.android.DaggerIntentService;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Service to make the mapped guid call.
 */
public class MappedGUIDIntentService extends DaggerIntentService implements TaltelinContextProvider {
    /**
     * This is the only action onHandleIntent acts on; any other value, including the -1 used when
     * the extra is absent, is ignored.
     */
    public static final int EXTRA_ACTION_MAPPED_GUID = 0X01;
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_RESULT_RECEIVER = "resultsReceiver";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GUID = "guid";
    public static final int EXTRA_RESPONSE_CODE_MAPPED_GUID_SUCCESS = 100;
    public static final int EXTRA_RESPONSE_CODE_MAPPED_GUID_ERROR = 101;

    public MappedGUIDIntentService() {
        super("MappedGUIDIntentService");
    }
    /**
     * Filled by dagger.android injection when the service is created, which happens before any
     * intent reaches onHandleIntent.
     */
    @Inject CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Nothing is sent back for a null intent, an unknown action or a missing receiver, so the
        // caller then gets no callback at all.
        if (intent != null) {
            int actionId = intent.getIntExtra(MappedGUIDIntentService.EXTRA_ACTION, -1);
            if (MappedGUIDIntentService.EXTRA_ACTION_MAPPED_GUID == actionId) {
                ResultReceiver resultReceiver
                        = intent.getParcelableExtra(MappedGUIDIntentService.EXTRA_RESULT_RECEIVER);

                if (resultReceiver != null) {
                    try {
                        MappedGUID mappedGUID = customerProfileWebServiceAdapter.getMappedGUIDForCustomer(getTaltelinContext());
                        // A non-null response whose mappedGuid is null is handled the same way as
                        // a failed call.
                        if (mappedGUID != null && mappedGUID.mappedGuid != null) {
                            PushNotificationsOnboardingHelper.onMappedGUIDReceived(getTaltelinContext(), mappedGUID.mappedGuid,
                                    Objects.requireNonNull(CustomerProfileUtil.getCustomerProfile(getTaltelinContext())).getEmailAddress());
                            // The receiver reads the result with the EXTRA_EMAIL and EXTRA_GUID
                            // keys, so these keys must match what the caller expects for code 100.
                            Bundle bundle = new Bundle();
                            bundle.putString(EXTRA_EMAIL, Objects.requireNonNull(CustomerProfileUtil.getCustomerProfile(getTaltelinContext())).getEmailAddress());
                            bundle.putString(EXTRA_GUID, mappedGUID.mappedGuid);
                            sendSuccessMessage(bundle, resultReceiver);
                        } else {
                            sendServiceErrorMessage(resultReceiver);
                            PushNotificationsOnboardingHelper.onMappedGUIDError(getTaltelinContext());
                        }
                    } catch (ApplicationException | UnauthorizedException e) {
                        // A failed web call (an expired session too) leads to the same error code and helper notice as an
                        // empty response, so the receiver cannot tell the two cases apart.
                        sendServiceErrorMessage(resultReceiver);
                        PushNotificationsOnboardingHelper.onMappedGUIDError(getTaltelinContext());
                    }
                }
            }
        }
    }

    @NonNull
    public static Intent buildIntentForMappedGUID(final Context context,
                                                  final DetachableResultsReceiver resultReceiver) {
        // The action and receiver extras set here are exactly the two that onHandleIntent checks,
        // and it reads the receiver back as a ResultReceiver parcelable.
        Intent intent = new Intent(context, MappedGUIDIntentService.class);

        intent.putExtra(MappedGUIDIntentService.EXTRA_ACTION, MappedGUIDIntentService.EXTRA_ACTION_MAPPED_GUID);
        intent.putExtra(MappedGUIDIntentService.EXTRA_RESULT_RECEIVER, resultReceiver);

        return intent;
    }

    private void sendSuccessMessage(Bundle b, ResultReceiver resultReceiver) {
        resultReceiver.send(EXTRA_RESPONSE_CODE_MAPPED_GUID_SUCCESS
                , b);
    }

    private void sendServiceErrorMessage(ResultReceiver resultReceiver) {
        Bundle b = new Bundle();
        // Error results always carry this user-facing text under the "ERROR" key with code 101.
        b.putString("ERROR", "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        resultReceiver.send(EXTRA_RESPONSE_CODE_MAPPED_GUID_ERROR
                , b);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application object to implement TaltelinContextProvider; otherwise this cast
        // throws ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
