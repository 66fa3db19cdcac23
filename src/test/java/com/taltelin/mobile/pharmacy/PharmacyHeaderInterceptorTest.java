package com.taltelin.mobile.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyHeaderInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Pharmacy calls carry the common headers and, while a pharmacy user holds them, the user's
 * session id and machine token; a signed-out user's calls carry neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyHeaderInterceptorTest {

    private Request sent;

    private Request send(TaltelinContext context, PharmacyUserRepo repo) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new PharmacyHeaderInterceptor(context, repo))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                            .build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://localhost/mobilepharmacy/api/v1/stores").build())
                .execute().close();
        return sent;
    }

    @Test
    public void theSignedInUsersCredentialsGoWithEachCallAndStopAtSignOut() throws IOException {
        TaltelinContext context = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        PharmacyUserRepo repo = PharmacyUserUtil.getPharmacyUserRepo(context);
        PharmacyUser user = new PharmacyUser();
        user.setUserId("pat.smith");
        user.setSessionToken("session-7");
        MachineToken token = new MachineToken();
        token.setValue("machine-1");
        user.setMachineToken(token);
        repo.setPharmacyUser(user);

        Request signedIn = send(context, repo);
        assertEquals("session-7", signedIn.header("sessionId"));
        assertEquals("machine-1", signedIn.header("TaltelinCo-RxMachineToken"));
        assertNotNull(signedIn.header("X-Correlation-Id"));

        repo.signOutOfPharmacy();
        Request signedOut = send(context, repo);
        assertNull(signedOut.header("sessionId"));
        assertNull(signedOut.header("TaltelinCo-RxMachineToken"));
        assertNotNull(signedOut.header("X-Correlation-Id"));
    }
}
