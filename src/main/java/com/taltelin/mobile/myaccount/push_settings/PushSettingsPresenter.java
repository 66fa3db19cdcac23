/*
 * Sits between the push settings screen and analytics. It holds a view reference between
 * attachView and detachView and forwards switch requests to that view. It records a preference
 * change both as an analytics action and as a PushSettingsUpdateEvent sent with the injected
 * context.
 */
package com.taltelin.mobile.myaccount.push_settings;

import com.taltelin.mobile.analytics.Analytic;
import com.taltelin.mobile.analytics.events.pushsettings.PushSettingsUpdateEvent;
import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

public class PushSettingsPresenter {

    private final TaltelinContext taltelinContext;
    private PushSettingsView view;

    @Inject
    public PushSettingsPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    public void attachView(PushSettingsView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Requires an attached view, because after detachView the field is null.
     */
    public void setSwitchValue() {
        view.setSwitchValue();
    }

    public void onClickSwitch() {
        view.switchIsClicked();
    }

    public void postAnalytics(boolean isPushEnabled) {
        // communicationPreferences and toolValue carry the same string built from the flag, e.g.
        // push preference_true when push is enabled.
        Analytic.action("update preferences")
                .primaryCategory("communications")
                .eventName("update-preferences")
                .evar("componentName", "communications")
                .evar("usageContext", "update preferences")
                .prop("communicationPreferences", "push preference" + "_" + isPushEnabled)
                .evar("toolValue", "push preference" + "_" + isPushEnabled)
                .evar("accountSection", "push preferences")
                .post();

        new PushSettingsUpdateEvent(isPushEnabled).send(taltelinContext);
    }
}
