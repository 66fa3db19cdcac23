/*
 * Shows the settings screen and passes its input to an injected presenter, which pushes state back
 * through the SettingsContract.View methods. The presenter is injected in onCreate, attached once
 * the view exists, refreshed on every resume and bootstrap refresh, and detached when the view is
 * destroyed. User switch changes go to the presenter, while changes the presenter makes are fenced
 * by two flags so they are not echoed back. Tapping a row toggles its switch, and the about and
 * support-log rows open their pages only when the presenter calls back.
 */
package com.taltelin.mobile.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.moreinfo.AboutFragmentActivity;
import com.taltelin.mobile.settings.di.SettingsDIProvider;
import com.taltelin.mobile.settings.supportlog.SupportLogFragmentActivity;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

/**
 * displays the view for the list of settings
 */
public class SettingsFragment extends ButterKnifeFragment implements SettingsContract.View {

    @BindView(R.id.about_field)
    View aboutField;

    @BindView(R.id.app_section)
    View appSection;

    @BindView(R.id.app_section_divider)
    View appSectionDivider;

    @BindView(R.id.profile_vibrate_switch)
    SwitchCompat scanVibrateSwitch;

    @BindView(R.id.show_related_item_switch)
    SwitchCompat relatedItemSwitch;

    @BindView(R.id.vibrate_field)
    View scanVibrateField;

    @BindView(R.id.show_related_items_field)
    View relatedItemsField;

    @BindView(R.id.llSupportLog)
    View llSupportLog;

    /**
     * True only while updateScanOnVibrateSwitchState is inside setChecked; the checked-change
     * handler reads it to skip the presenter update.
     */
    private boolean updatingScanVibrateSwitch;

    private boolean updatingRelatedItemSwitch;

    @Inject
    SettingsContract.Presenter settingsPresenter;

    /**
     * Creates the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects settingsPresenter here, before onViewCreated attaches the view, so the field is
        // set before any later callback uses it.
        SettingsDIProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches only after the layout is created, so presenter calls back into the view methods
        // have views to act on.
        settingsPresenter.attachView(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes presenter state on every resume, so returning from another screen shows the
        // current settings.
        settingsPresenter.updateTaltelinContext();
    }

    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity)getActivity()).setTitle(R.string.action_bar_settings);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the attach in onViewCreated, so the presenter stops calling into this fragment's
        // destroyed views.
        settingsPresenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    /**
     * Called by SettingsFragmentActivity on a bootstrap refresh; it reruns the same update as
     * onResume.
     */
    public void onBootstrapRefresh() {
        settingsPresenter.updateTaltelinContext();
    }

    /**
     * Ignored when updateScanOnVibrateSwitchState sets the switch, so restoring a checked state
     * neither notifies the presenter again nor vibrates.
     */
    @OnCheckedChanged(R.id.profile_vibrate_switch)
    public void scanVibrateSwitchOnCheckedChanged(final CompoundButton groupButton,
                                                  final boolean isChecked) {
        if (updatingScanVibrateSwitch) {
            return;
        }
        settingsPresenter.scanOnVibrateSwitchCheckChange(isChecked);
        if (isChecked) {
            // Vibrates for 500 ms only when the switch turns on; turning it off does not vibrate.
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500L);
        }
    }

    @OnClick(R.id.vibrate_field)
    public void scanVibrateFieldClicked(final android.view.View view) {
        // performClick toggles the switch, which fires scanVibrateSwitchOnCheckedChanged while the
        // guard flag is false, so tapping the row acts like tapping the switch.
        scanVibrateSwitch.performClick();
    }

    @Override
    public void updateScanOnVibrateSwitchState(final boolean scanOnVibrate) {
        // setChecked calls the checked-change listener synchronously, so the flag is already false
        // again when this method returns; if the state is unchanged, no callback fires.
        updatingScanVibrateSwitch = true;
        scanVibrateSwitch.setChecked(scanOnVibrate);
        updatingScanVibrateSwitch = false;
    }

    /**
     * Like the vibrate switch, it is ignored when updateCouponRelatedItemSwitchState sets the
     * switch, so restoring a checked state neither notifies the presenter again nor vibrates.
     */
    @OnCheckedChanged(R.id.show_related_item_switch)
    public void couponRelatedItemSwitchOnCheckedChanged(final CompoundButton groupButton,
                                                  final boolean isChecked) {
        if (updatingRelatedItemSwitch) {
            return;
        }
        settingsPresenter.couponRelatedItemSwitchCheckChange(isChecked);
        if (isChecked) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500L);
        }
    }

    @OnClick(R.id.show_related_items_field)
    public void relatedItemsFieldClicked(final android.view.View view) {
        relatedItemSwitch.performClick();
    }

    @Override
    public void updateCouponRelatedItemSwitchState(final boolean show,
                                                   final boolean advancedCouponing) {
        // When hidden, the switch keeps its previous checked state; advancedCouponing is applied
        // only while the row is shown.
        if (show) {
            relatedItemsField.setVisibility(android.view.View.VISIBLE);
            updatingRelatedItemSwitch = true;
            relatedItemSwitch.setChecked(advancedCouponing);
            updatingRelatedItemSwitch = false;
        } else {
            relatedItemsField.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void enableViewOnAuth(final boolean authState) {
        // The app section and its divider show or hide together, both following authState.
        GUIUtil.setVisible(appSection, authState);
        GUIUtil.setVisible(appSectionDivider, authState);
    }

    @Override
    public void navigateToAboutPage() {
        Intent intent = AboutFragmentActivity.buildAboutFragmentActivity(getContext());
        startActivity(intent);
    }

    @Override
    public void navigateToSupportLogPage() {
        Intent intent = SupportLogFragmentActivity.buildSupportLogFragmentActivity(getContext());
        startActivity(intent);
    }

    @Override
    public void enableDumpLogField(final boolean visible) {
        // GONE rather than INVISIBLE, so the hidden row takes no layout space.
        llSupportLog.setVisibility(visible?android.view.View.VISIBLE:android.view.View.GONE);
    }

    @OnClick(R.id.about_field)
    public void aboutFieldClicked() {
        // Goes through the presenter instead of opening the page directly; the page opens only
        // when the presenter calls navigateToAboutPage.
        settingsPresenter.onAboutClicked();
    }

    @OnClick(R.id.llSupportLog)
    public void supportLogFieldClicked() {
        settingsPresenter.onSupportLogClicked();
    }
}
