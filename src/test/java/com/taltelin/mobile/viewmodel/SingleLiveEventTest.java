package com.taltelin.mobile.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

  private static LifecycleOwner resumedOwner() {
    final LifecycleRegistry[] registry = new LifecycleRegistry[1];
    LifecycleOwner owner = new LifecycleOwner() {
      @NonNull
      @Override
      public Lifecycle getLifecycle() {
        return registry[0];
      }
    };
    registry[0] = new LifecycleRegistry(owner);
    registry[0].setCurrentState(Lifecycle.State.RESUMED);
    return owner;
  }

  private static Observer<String> collector(final List<String> received) {
    return new Observer<String>() {
      @Override
      public void onChanged(String value) {
        received.add(value);
      }
    };
  }

  @Test
  public void anEventIsDeliveredOnceAndNotReplayedToALaterObserver() {
    SingleLiveEvent<String> event = new SingleLiveEvent<>();
    List<String> first = new ArrayList<>();
    List<String> second = new ArrayList<>();
    event.observe(resumedOwner(), collector(first));
    event.observe(resumedOwner(), collector(second));

    event.setValue("navigate");
    assertEquals(1, first.size() + second.size());

    List<String> late = new ArrayList<>();
    event.observe(resumedOwner(), collector(late));
    assertEquals(0, late.size());
  }

  @Test
  public void multiObserverEventReachesEachCurrentObserverOnceButNoLateOne() {
    MultiObserverSingleLiveEvent<String> event = new MultiObserverSingleLiveEvent<>();
    List<String> first = new ArrayList<>();
    List<String> second = new ArrayList<>();
    event.observe(resumedOwner(), collector(first));
    event.observe(resumedOwner(), collector(second));

    event.setValue("deleted");
    assertEquals(1, first.size());
    assertEquals(1, second.size());

    List<String> late = new ArrayList<>();
    event.observe(resumedOwner(), collector(late));
    assertEquals(0, late.size());
  }
}
