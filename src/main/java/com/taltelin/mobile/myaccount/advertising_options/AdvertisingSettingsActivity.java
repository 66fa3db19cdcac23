/*
 * Screen with a single opt-in switch and a save button. onCreate binds the views, then builds the
 * presenter and attaches itself, and the presenter sets the switch and the save button's enabled
 * state through the AdvertisingSettingsView methods. Row taps, switch changes and save taps are
 * forwarded to the presenter. While a save runs, the presenter drives showLoading, endLoading,
 * showSaveErrorMessage and exit. onDestroy detaches the presenter before unbinding, so task
 * results that arrive later never touch cleared views.
 */
package com.taltelin.mobile.myaccount.advertising_options;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.CommunicationsUpdateEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;

/**
 * Represents the "Advertising Preferences" setting within the app.
 */
public class AdvertisingSettingsActivity extends AbstractMenuFragmentActivity implements
        AdvertisingSettingsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    @BindView(R.id.advertising_settings_opt_in_switch)
    SwitchCompat optInSwitch;

    @BindView(R.id.advertising_settings_opt_in_layout)
    View optInLayout;

    @BindView(R.id.advertising_settings_save_button)
    Button saveButton;

    private ProgressDialogFragment progressDialog;

    private AdvertisingSettingsPresenter presenter;

    private Unbinder binder;

    /**
     * Creates an intent that can be used to launch
     * this activity.
     *
     * @param context The activity context.
     * @return The created intent.
     */
    @NonNull
    public static Intent buildIntent(@NonNull final Context context) {
        // Attaches the analytics feature and page names under fixed extra keys; callers should
        // launch the screen through this intent.
        return new Intent(context, AdvertisingSettingsActivity.class)
                .putExtra("EXTRA_ANALYTICS_FEATURE_NAME", "my account")
                .putExtra("EXTRA_ANALYTICS_PAGE_NAME", "app:settings:advertising-preferences");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertising_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        // Binding must come before the presenter is attached, because onAttachView immediately
        // calls showAdvertisingOptIn and showSaveAvailable, which dereference optInSwitch and
        // saveButton.
        binder = ButterKnife.bind(this);
        presenter = new AdvertisingSettingsPresenterImpl(getTaltelinContext());
        // Attaching pushes the stored preference into the switch. If that changes the checked
        // state, the checked-change listener calls straight back into the presenter, which already
        // holds this view by then.
        presenter.onAttachView(this);
        // Posted on every onCreate, so a recreated activity posts it again.
        new CommunicationsUpdateEvent(
                getTaltelinContext(),
                "my account",
                "app:settings:account",
                "purchase-based advertising preferences").post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter then skips its view calls when a save finishes later, and unbind clears
        // the bound fields and removes their listeners.
        presenter.onDetachView();
        binder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes the screen without saving the pending choice.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.advertising_settings_opt_in_layout)
    public void onOptInPressed() {
        // Tapping the row only flips the switch, so the row and the switch share one path into the
        // presenter through onOptInSwitched.
        optInSwitch.toggle();
    }

    @OnCheckedChanged(R.id.advertising_settings_opt_in_switch)
    public void onOptInSwitched(boolean optedIn) {
        // Fires both for user taps and for programmatic setChecked calls that change the state.
        presenter.onAdvertisingOptInToggled(optedIn);
    }

    @OnClick(R.id.advertising_settings_save_button)
    public void onSavePressed() {
        presenter.onSave();
    }

    @Override
    public void showAdvertisingOptIn(boolean value) {
        // When the value differs from the current state, this triggers onOptInSwitched and so
        // reaches the presenter again with the same value.
        optInSwitch.setChecked(value);
    }

    @Override
    public void showSaveAvailable(boolean value) {
        saveButton.setEnabled(value);
    }

    @Override
    public void showLoading() {
        // Locks rotation while the request runs, so a configuration change cannot recreate the
        // activity mid-save.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        progressDialog = ProgressDialogFragment.buildProgressDialogFragment("Saving preferences", false);
        progressDialog.show(getSupportFragmentManager(), "SAVING_PROGRESS");
    }

    @Override
    public void endLoading() {
        // Restores free rotation. The null check makes this safe to call when showLoading never
        // ran.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSaveErrorMessage() {
        // Shows the failure as a snackbar anchored to the opt-in row, reported under the PROFILE
        // error category.
        ErrorMessenger
                .from(getTaltelinContext())
                .showSnackbar(
                        optInLayout,
                        R.string.advertising_settings_save_failed_message,
                        analyticsFeatureName,
                        analyticsPageName,
                        ErrorEventConstants.PROFILE,
                        -1,
                        "");
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Looks up the navigation item by a fixed id.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    @Override
    public void exit() {
        // Reached only from the presenter after a successful save.
        finish();
    }
}
