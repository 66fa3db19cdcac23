package com.taltelin.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The error-handling call adapter: body on success, parsed error body on an error status. */
public class ErrorHandlingCallAdapterTest {

    static class Body {
        String name;
    }

    static class ErrorBody {
        String errorCode;
    }

    interface Api {
        @GET("/item")
        Call<Body, ErrorBody> item();
    }

    private static Api api(int code, String json) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new okhttp3.Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(code)
                        .message("status " + code)
                        .body(ResponseBody.create(MediaType.get("application/json"), json))
                        .build())
                .build();
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build()
                .create(Api.class);
    }

    @Test
    public void successHasTheBodyAndNoError() throws IOException {
        Response<Body, ErrorBody> response = api(200, "{\"name\":\"milk\"}").item().execute();

        assertTrue(response.isSuccessful());
        assertEquals("milk", response.body().name);
        assertNull(response.error());
    }

    @Test
    public void errorStatusHasTheParsedErrorBodyAndUnparsableOnesNone() throws IOException {
        Response<Body, ErrorBody> response = api(400, "{\"errorCode\":\"STORE_CLOSED\"}").item().execute();
        assertFalse(response.isSuccessful());
        assertEquals(400, response.code());
        assertNull(response.body());
        assertEquals("STORE_CLOSED", response.error().errorCode);
        assertEquals("/item", response.raw().request().url().encodedPath());

        Response<Body, ErrorBody> unreadable = api(503, "<html>busy</html>").item().execute();
        assertFalse(unreadable.isSuccessful());
        assertNull(unreadable.error());
    }
}
