package com.taltelin.mobile.communications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.domain.TriggerType;
import com.taltelin.mobile.communications.service.CommunicationsIntentService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The communications service of the app, injected by the app's own component, against the
 * stand-in: an opt in is kept for the number and trigger and read back by the status request; a
 * request without a number gets no reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationsIntentServiceTest {

    private static BackendStandIn standIn;

    private final List<Bundle> replies = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    private void send(int action, android.os.Parcelable request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationsIntentService.class)
                .putExtra("action", action)
                .putExtra("request", request)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        codes.add(resultCode);
                        replies.add(resultData);
                    }
                });
        Robolectric.buildIntentService(CommunicationsIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void anOptInIsKeptAndReadBackAndAnEmptyRequestGetsNoReply() {
        String number = "513-555-0142";
        send(1, new OptInStatusRequest(number, TriggerType.PROMOTIONAL.getValue()));
        OptInStatusResponse before = replies.get(0).getParcelable(CommunicationsIntentService.EXTRA_RESPONSE_OPT_IN_STATUS);
        assertFalse(before.isCustomerOptedIn());

        send(2, new OptInRequest(number, true, TriggerType.PROMOTIONAL.getValue()));
        assertTrue(replies.get(1).getBoolean(CommunicationsIntentService.EXTRA_RESPONSE_OPT_IN_OUT));

        send(1, new OptInStatusRequest(number, TriggerType.PROMOTIONAL.getValue()));
        OptInStatusResponse after = replies.get(2).getParcelable(CommunicationsIntentService.EXTRA_RESPONSE_OPT_IN_STATUS);
        assertTrue(after.isCustomerOptedIn());
        send(1, new OptInStatusRequest(number, TriggerType.CLICKLIST.getValue()));
        OptInStatusResponse other = replies.get(3).getParcelable(CommunicationsIntentService.EXTRA_RESPONSE_OPT_IN_STATUS);
        assertFalse(other.isCustomerOptedIn());

        send(2, new OptInRequest(null, true, TriggerType.PROMOTIONAL.getValue()));
        assertEquals(4, replies.size());

        send(2, new OptInRequest("12", true, TriggerType.PROMOTIONAL.getValue()));
        assertEquals(CommunicationsIntentService.RESULT_CODE_ERROR, (int) codes.get(4));
    }
}
