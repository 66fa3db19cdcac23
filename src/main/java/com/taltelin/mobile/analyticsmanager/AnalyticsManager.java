package com.taltelin.mobile.analyticsmanager;

import com.taltelin.bedrock.telemetry.Telemetry;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's analytics component: screens hand it their scenarios, which it records on the
 * telemetry, whose banner analytics relay sends them on.
 */
public class AnalyticsManager implements ApplicationComponent {

    private TaltelinContext taltelinContext;

    @Inject
    public AnalyticsManager(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return Collections.emptyList();
    }

    /**
     * Records the scenario on the app's telemetry.
     */
    public void sendScenarioAnalytics(Scenario scenario) {
        Telemetry.INSTANCE.record(scenario);
    }
}
