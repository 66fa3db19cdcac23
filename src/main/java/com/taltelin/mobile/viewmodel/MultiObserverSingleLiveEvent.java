package com.taltelin.mobile.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashSet;
import java.util.Set;

/**
 * A LiveData for one-shot events that several observers watch: each value set is delivered once
 * to every observer that is subscribed when it is set, and isn't delivered again to an observer
 * that subscribes later.
 *
 * @param <T> the type of the event
 */
public class MultiObserverSingleLiveEvent<T> extends MutableLiveData<T> {

    private final Set<PendingObserver> observers = new HashSet<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        PendingObserver pendingObserver = new PendingObserver(observer);
        observers.add(pendingObserver);
        super.observe(owner, pendingObserver);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        for (PendingObserver pendingObserver : observers) {
            if (pendingObserver.observer == observer) {
                observers.remove(pendingObserver);
                super.removeObserver(pendingObserver);
                return;
            }
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        for (PendingObserver pendingObserver : observers) {
            pendingObserver.pending = true;
        }
        super.setValue(value);
    }

    private class PendingObserver implements Observer<T> {

        private final Observer<? super T> observer;

        private boolean pending;

        PendingObserver(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable T value) {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        }
    }
}
