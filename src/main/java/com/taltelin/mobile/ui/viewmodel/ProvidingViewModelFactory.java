package com.taltelin.mobile.ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A {@link ViewModelProvider.Factory} taking its implementations from a set of Providers: the
 * AndroidX form of {@link com.taltelin.mobile.viewmodel.ProvidingViewModelFactory}.
 */

public class ProvidingViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Maps each ViewModel class to the Provider that builds it. The map is supplied by injection.
     */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ProvidingViewModelFactory(
            final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);

        // When there is no exact key, this falls back to the first registered class that is a
        // subtype of the requested one. Map iteration order decides which one wins if several
        // match.
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators
                    .entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // An unknown class fails here, before any provider is called.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            @SuppressWarnings("unchecked")
            T t = (T) creator.get();
            return t;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
