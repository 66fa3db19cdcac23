/*
 * Creates a MobileServiceSelectorAdapter from the application context in onCreate and answers
 * enabled-feature and selected-environment queries by delegating to it. Calls made before onCreate
 * would find mAdapter null.
 */
package com.taltelin.mobile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.mobileserviceselector.client.dto.Environment;

import java.util.List;

/**
 * A class that owns feature set logic.
 */
public class FeatureSetComponent implements ApplicationComponent {

    private MobileServiceSelectorAdapter mAdapter;

    @Override
    public void onCreate(TaltelinContext taltelinContext) {

        Context context = taltelinContext.getApplicationContext();
        // Built from the application context, so the adapter does not hold an activity.
        mAdapter = new MobileServiceSelectorAdapter(context);
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    private MobileServiceSelectorAdapter getAdapter(TaltelinContext taltelinContext) {
        return mAdapter;
    }

    @NonNull
    public List<String> getEnabledFeatures() {
        // Passed through unchanged from the adapter.
        return mAdapter.getEnabledFeatures();
    }

    @NonNull
    public Environment getSelectedEnvironment() {
        return mAdapter.getSelectedEnvironment();
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        // Returns null rather than a list to declare no dependencies.
        return null;
    }
}
