package com.taltelin.mobile.pharmacy.service.ws;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.CommonHeaderInterceptor;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.user.domain.UserScopeIds;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The common headers of every call, plus the pharmacy credentials of the signed-in pharmacy user
 * (as PharmacyCredentialsHelper adds them to the older HTTP client): the session id and the
 * machine token, each only when the user holds it.
 */
public class PharmacyHeaderInterceptor extends CommonHeaderInterceptor {

    static final String HEADER_RX_SESSION_TOKEN = "sessionId";
    static final String HEADER_RX_MACHINE_TOKEN = "TaltelinCo-RxMachineToken";

    private final PharmacyUserRepo pharmacyUserRepo;

    public PharmacyHeaderInterceptor(TaltelinContext taltelinContext, PharmacyUserRepo pharmacyUserRepo) {
        super(taltelinContext, new UserScopeIds(taltelinContext));
        this.pharmacyUserRepo = pharmacyUserRepo;
    }

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        return super.intercept(new CredentialsChain(chain));
    }

    private Request addPharmacyCredentials(Request request) {
        PharmacyUser user = pharmacyUserRepo.getPharmacyUser();
        if (user == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder();
        if (user.getSessionToken() != null) {
            builder.header(HEADER_RX_SESSION_TOKEN, user.getSessionToken());
        }
        MachineToken machineToken = user.getMachineToken();
        if (machineToken != null && machineToken.getValue() != null) {
            builder.header(HEADER_RX_MACHINE_TOKEN, machineToken.getValue());
        }
        return builder.build();
    }

    /** The chain the common headers go through, adding the pharmacy credentials on the way on. */
    private final class CredentialsChain implements Chain {

        private final Chain chain;

        CredentialsChain(Chain chain) {
            this.chain = chain;
        }

        @Override
        public Request request() {
            return chain.request();
        }

        @Override
        public Response proceed(@NonNull Request request) throws IOException {
            return chain.proceed(addPharmacyCredentials(request));
        }

        @Override
        public okhttp3.Connection connection() {
            return chain.connection();
        }

        @Override
        public okhttp3.Call call() {
            return chain.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return chain.connectTimeoutMillis();
        }

        @Override
        public Chain withConnectTimeout(int timeout, @NonNull java.util.concurrent.TimeUnit unit) {
            return new CredentialsChain(chain.withConnectTimeout(timeout, unit));
        }

        @Override
        public int readTimeoutMillis() {
            return chain.readTimeoutMillis();
        }

        @Override
        public Chain withReadTimeout(int timeout, @NonNull java.util.concurrent.TimeUnit unit) {
            return new CredentialsChain(chain.withReadTimeout(timeout, unit));
        }

        @Override
        public int writeTimeoutMillis() {
            return chain.writeTimeoutMillis();
        }

        @Override
        public Chain withWriteTimeout(int timeout, @NonNull java.util.concurrent.TimeUnit unit) {
            return new CredentialsChain(chain.withWriteTimeout(timeout, unit));
        }
    }
}
