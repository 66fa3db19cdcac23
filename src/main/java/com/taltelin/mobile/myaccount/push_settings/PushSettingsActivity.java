package com.taltelin.mobile.myaccount.push_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.myaccount.di.MyAccountDIProvider;
import com.taltelin.mobile.push.impl.PushManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Push notification settings of My Account: one switch that turns the app's push notifications on
 * or off through the push controller.
 */
public class PushSettingsActivity extends AbstractMenuFragmentActivity implements PushSettingsView {

    @Inject
    PushSettingsPresenter presenter;

    @BindView(R.id.push_toggle_switch)
    SwitchCompat pushToggleSwitch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder binder;

    /**
     * Creates an intent that can be used to launch this activity.
     *
     * @param context The activity context.
     * @return The created intent.
     */
    @NonNull
    public static Intent buildIntent(@NonNull final Context context) {
        return new Intent(context, PushSettingsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_settings;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAccountDIProvider.INSTANCE.getComponent().inject(this);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        binder = ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.setSwitchValue();
        pushToggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                presenter.onClickSwitch();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        binder.unbind();
    }

    @Override
    public void setSwitchValue() {
        pushToggleSwitch.setChecked(PushManager.getControllerInstance().isPushEnabled());
    }

    @Override
    public void switchIsClicked() {
        // The click has already flipped the switch, so its state is the user's new choice.
        final boolean isPushEnabled = pushToggleSwitch.isChecked();
        if (isPushEnabled) {
            PushManager.getControllerInstance().enablePush();
        } else {
            PushManager.getControllerInstance().disablePush();
        }
        presenter.postAnalytics(isPushEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(2);
    }
}
