/*
 * Retained fragment that holds one flag across activity recreation. The host can set it before a
 * configuration change and read it afterwards.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Retained fragment that records whether a configuration change is in progress.
 */

public class ConfigChangeFragment extends Fragment {
    private boolean isConfigChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this object and its flag alive when the activity is
        // recreated. Without it, the flag would return to false.
        setRetainInstance(true);
    }

    public void setConfigChange(boolean bool) {
        isConfigChange = bool;
    }

    public boolean isConfigChange() {
        return isConfigChange;
    }
}
