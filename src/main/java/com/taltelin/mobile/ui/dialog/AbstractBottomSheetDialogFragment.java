package com.taltelin.mobile.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.log.Log;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The base of the app's bottom sheets: injected when it attaches (when a component for it exists),
 * it serves its injector to child fragments and holds the app's {@link TaltelinContext}.
 */
public abstract class AbstractBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements HasAndroidInjector, TaltelinContextProvider {

    @Inject
    @Nullable
    DispatchingAndroidInjector<Object> androidInjector;

    private TaltelinContext taltelinContext;

    @Override
    public void onAttach(@NonNull Context context) {
        try {
            // AndroidSupportInjection's lookup for an AndroidX fragment: parent fragments, then
            // the activity, then the application.
            Object injector = getParentFragment();
            while (injector != null && !(injector instanceof HasAndroidInjector)) {
                injector = ((Fragment) injector).getParentFragment();
            }
            if (injector == null) {
                injector = getActivity() instanceof HasAndroidInjector ? getActivity() : requireActivity().getApplication();
            }
            ((HasAndroidInjector) injector).androidInjector().inject(this);
        } catch (IllegalArgumentException | ClassCastException e) {
            Log.d("Android Injection", "Failed to find a component for " + getClass().getSimpleName()
                    + ". This is only a problem if you wanted it to be injected.");
        }
        super.onAttach(context);
        taltelinContext = ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return taltelinContext;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return obj -> {
            if (androidInjector != null) {
                androidInjector.inject(obj);
            } else {
                ((HasAndroidInjector) requireActivity()).androidInjector().inject(obj);
            }
        };
    }
}
