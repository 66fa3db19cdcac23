package com.taltelin.mobile.modifyorder.review;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The modify review's basket update receiver: result code 1 reports success, any other code an
 * error, on the given handler's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketUpdateResultReceiverTest {

    @Test
    public void resultCodeOneIsSuccessAndAnyOtherAnError() {
        List<String> calls = new ArrayList<>();
        BasketUpdateResultReceiver.ResultReceiverCallback callback = new BasketUpdateResultReceiver.ResultReceiverCallback() {
            @Override
            public void onBasketUpdateSuccess() {
                calls.add("success");
            }

            @Override
            public void onBasketUpdateError(Throwable t) {
                calls.add("error: " + t.getMessage());
            }
        };
        BasketUpdateResultReceiver receiver = new BasketUpdateResultReceiver(new Handler(Looper.getMainLooper()), callback);

        receiver.send(1, null);
        receiver.send(0, null);
        receiver.send(-1, null);
        ShadowLooper.idleMainLooper();

        assertEquals(3, calls.size());
        assertEquals("success", calls.get(0));
        assertEquals("error: Modify failed", calls.get(1));
        assertEquals("error: Modify failed", calls.get(2));
    }
}
