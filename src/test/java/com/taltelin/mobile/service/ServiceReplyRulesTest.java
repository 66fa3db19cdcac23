package com.taltelin.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** How service replies reach the screens: result receivers, service handlers and service events. */
@RunWith(RobolectricTestRunner.class)
public class ServiceReplyRulesTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void detachableResultsReceiverDeliversOnlyWhileAttached() {
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver((code, data) -> calls.add("result " + code));

        receiver.send(1, null);
        ShadowLooper.idleMainLooper();
        receiver.clearReceiver();
        receiver.send(2, null);
        ShadowLooper.idleMainLooper();
        receiver.setReceiver((code, data) -> calls.add("result " + code));
        receiver.send(3, null);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("result 1", "result 3"), calls);
    }

    @Test
    public void serviceHandlerDispatchesByReplyKeysAndKeepsRepliesUntilReady() {
        ServiceHandler handler = new ServiceHandler() {
            @Override
            public void onSuccess(Bundle bundle) {
                calls.add("success " + bundle.getString("id"));
            }

            @Override
            public void onError(String errorMessage) {
                calls.add("error " + errorMessage);
            }

            @Override
            protected void onErrorUnauthorized(String title) {
                calls.add("unauthorized " + title);
            }

            @Override
            protected void onErrorPharmacyUnauthorized() {
                calls.add("pharmacy unauthorized");
            }

            @Override
            public void onAfterHandleMessage(Bundle data) {
                calls.add("after");
            }
        };

        handler.setReceiverReady(false, null);
        handler.sendMessage(reply("ERROR", "down"));
        handler.sendMessage(reply("UNAUTHORIZED", "expired"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), calls);

        handler.setReceiverReady(true, null);
        handler.sendMessage(reply("id", "7"));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("error down", "after", "unauthorized expired", "after", "success 7", "after"), calls);
    }

    @Test
    public void managedHandlerKeepsRepliesWhilePausedForTheActivityThatResumes() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        ServiceHandler handler = new ServiceHandlerManagerFactory()
                .<Activity>getServiceHandlerManager(first, ServiceReplyRulesTest.class)
                .getServiceHandler("profile", new DefaultServiceHandlerListener<Activity>() {
                    @Override
                    public void onSuccess(Activity context, Bundle bundle) {
                        calls.add("old listener");
                    }
                });
        new ServiceHandlerManagerFactory().getServiceHandlerManager(first, ServiceReplyRulesTest.class)
                .pauseHandlers();
        handler.sendMessage(reply("id", "7"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), calls);

        // The recreated activity gets the same manager and, by name, the same handler.
        ServiceHandlerManager<Activity> manager = new ServiceHandlerManagerFactory()
                .getServiceHandlerManager(second, ServiceReplyRulesTest.class);
        assertSame(handler, manager.getServiceHandler("profile", new DefaultServiceHandlerListener<Activity>() {
            @Override
            public void onSuccess(Activity context, Bundle bundle) {
                calls.add((context == second ? "second " : "other ") + bundle.getString("id"));
            }
        }));
        manager.resumeHandlers(second);

        assertEquals(List.of("second 7"), calls);
    }

    @Test
    public void serviceEventsReachRegisteredHandlersAndPersistedOnesLateComers() {
        ServiceEvent earlier = new ServiceEvent(ServiceEvent.ServiceResponseType.Error);
        earlier.setError(0, "offline");
        earlier.post();

        List<ServiceEvent> persisted = new ArrayList<>();
        List<ServiceEvent> live = new ArrayList<>();
        ServiceEventHandler persisting = new ServiceEventHandler() {
            @HandleService(PersistEvent = true)
            public void handle(ServiceEvent event) {
                // events kept from other tests in this sandbox (of subclasses) are not this test's
                if (event.getClass() == ServiceEvent.class) {
                    persisted.add(event);
                }
            }
        };
        ServiceEventHandler notPersisting = new ServiceEventHandler() {
            @HandleService
            public void handle(ServiceEvent event) {
                live.add(event);
            }
        };
        persisting.register();
        notPersisting.register();
        assertEquals(1, persisted.size());
        assertSame(earlier, persisted.get(0));
        assertEquals("offline", persisted.get(0).getError().getErrorMessage());
        assertEquals(0, live.size());

        ServiceEvent next = new ServiceEvent(ServiceEvent.ServiceResponseType.Success);
        notPersisting.unregister();
        next.post();
        assertEquals(2, persisted.size());
        assertEquals(0, live.size());
        assertNull(next.getError());
        persisting.unregister();
    }

    @After
    public void drain() {
        ShadowLooper.idleMainLooper();
    }

    private static Message reply(String key, String value) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString(key, value);
        message.setData(data);
        return message;
    }
}
