/*
 * Wraps Crashlytics calls behind a flag that only initializeCrashReporting sets, so every setter
 * and logger does nothing until then. onCreate must store the context first, since both
 * initializeCrashReporting and addCrashReportingVariables read it. addCrashReportingVariables then
 * records the sign-in state and, when a destination store exists, the preferred store, read from
 * the user and store manager components this component lists as dependencies.
 */
package com.taltelin.mobile;

import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

/**
 * A component to house crashlytics methods.
 */
public class CrashlyticsConfigComponent implements ApplicationComponent {

    /**
     * Key names under which values are attached to crash reports.
     */
    private static final String CRASH_LAST_FRAGMENT = "LAST FRAGMENT";
    private static final String CRASH_LAST_ACTIVITY = "LAST ACTIVITY";
    private static final String CRASH_PREFERRED_STORE = "PREFERRED STORE";
    private static final String CRASH_LAST_VIEWED_STORE = "LAST VIEWED STORE";
    private static final String CRASH_AUTHENTICATED = "AUTHENTICATED";

    private TaltelinContext mTaltelinContext;

    /**
     * Boolean to check whether we have integrated crashlytics or not:
     */
    private boolean mIsUsingCrashlytics = false;

    private void setUsingCrashlytics(boolean usingCrashlytics) {
        this.mIsUsingCrashlytics = usingCrashlytics;
    }

    public boolean isUsingCrashlytics() {
        return mIsUsingCrashlytics;
    }

    public void clearPreferredStoreForCrashlytics() {
        if (mIsUsingCrashlytics) {
            // Writes null under the preferred store key.
            Crashlytics.setString(CRASH_PREFERRED_STORE, null);
        }
    }

    public void setPreferredStoreForCrashlytics(String divisionNumber, String storeNumber) {
        if (mIsUsingCrashlytics) {
            // Division "12" and store "345" are stored as "12/345"; the last viewed store uses the
            // same format.
            Crashlytics.setString(CRASH_PREFERRED_STORE, String.format("%s/%s", divisionNumber, storeNumber));
        }
    }

    public void setLastViewedStoreForCrashlytics(
            String divisionNumber,
            String storeNumber) {
        if (mIsUsingCrashlytics) {
            Crashlytics.setString(CRASH_LAST_VIEWED_STORE, String.format("%s/%s", divisionNumber, storeNumber));
        }
    }

    public void setLoggedInStatusForCrashlytics(boolean isAuthenticated) {
        if (mIsUsingCrashlytics) {
            Crashlytics.setBool(CRASH_AUTHENTICATED, isAuthenticated);
        }
    }

    public void setLastViewedActivity(String activityName) {
        if (mIsUsingCrashlytics) {
            Crashlytics.setString(CRASH_LAST_ACTIVITY, activityName);
        }
    }

    public void setLastViewedFragment(String fragmentName) {
        if (mIsUsingCrashlytics) {
            Crashlytics.setString(CRASH_LAST_FRAGMENT, fragmentName);
        }
    }

    public void setLog(String message) {
        if (mIsUsingCrashlytics) {
            Crashlytics.log(message);
        }
    }

    public void logException(Exception e) {
        if (mIsUsingCrashlytics) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Does nothing before initialization; the preferred store key is written only when a current
     * destination location exists, otherwise any earlier value stays.
     */
    void addCrashReportingVariables() {

        if (mIsUsingCrashlytics) {

            TaltelinUserManagerComponent userManager = mTaltelinContext.getComponent(TaltelinUserManagerComponent.class);
            setLoggedInStatusForCrashlytics(userManager.isAuthenticated());

            StoreManagerComponent storeManager = mTaltelinContext.getComponent(StoreManagerComponent.class);
            ShoppingLocationDetails shoppingLocationDetails = storeManager.getCurrentDestinationLocation();
            if (null != shoppingLocationDetails) {
                String divisionNumber = shoppingLocationDetails.getDivisionNumber();
                String storeNumber = shoppingLocationDetails.getStoreNumber();
                setPreferredStoreForCrashlytics(divisionNumber, storeNumber);
            }
        }
    }

    void initializeCrashReporting() {
        // Registers Crashlytics with Fabric, then uses the device's Settings.Secure ANDROID_ID as
        // the user identifier.
        Fabric.with(mTaltelinContext.getApplicationContext(), new Crashlytics());
        Crashlytics.setUserIdentifier(Settings.Secure.getString(
                mTaltelinContext.getApplicationContext()
                        .getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // Set last, so if either call above throws, the flag stays false and the setters stay
        // inert.
        setUsingCrashlytics(true);
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        // Only stores the context; crash reporting itself starts in initializeCrashReporting.
        mTaltelinContext = taltelinContext;
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        // Both components are read in addCrashReportingVariables.
        return Arrays.asList(StoreManagerComponent.class, TaltelinUserManagerComponent.class);
    }

}
