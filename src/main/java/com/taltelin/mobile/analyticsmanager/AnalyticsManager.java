package com.taltelin.mobile.analyticsmanager;

import android.content.Context;

import com.taltelin.bedrock.telemetry.Telemetry;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;
import com.taltelin.mobile.usageanalytics.AnalyticEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Sends a usage analytics event: {@link AnalyticsManagerService} stores its JSON in the usage
     * analytics table, whose observer schedules the sync job that posts the stored events.
     */
    public void sendUsageAnalytics(UsageAnalyticsBannerEvent bannerEvent) {
        Context context = taltelinContext.getApplicationContext();
        AnalyticsManagerService.enqueueWork(context,
                AnalyticsManagerService.buildUsageAnalyticsIntent(context, bannerEvent));
    }

    /**
     * Sends a usage analytics event as server analytics: an {@link AnalyticEvent} of its name,
     * component, usage context, context data and metadata, to which {@link AnalyticsManagerService}
     * adds the Adobe identifiers before {@link #sendAnalyticEvent} records it.
     */
    public void sendServerAnalytics(UsageAnalyticsBannerEvent bannerEvent) {
        Context context = taltelinContext.getApplicationContext();
        AnalyticsManagerService.enqueueWork(context,
                AnalyticsManagerService.buildServerAnalyticsIntent(context, toAnalyticEvent(bannerEvent)));
    }

    /**
     * Records the event on the app's telemetry, whose banner analytics relay tracks it.
     */
    public void sendAnalyticEvent(AnalyticEvent event) {
        Telemetry.INSTANCE.record(event);
    }

    /**
     * Sends the floodlight tag to DoubleClick, from {@link AnalyticsManagerService}'s worker thread.
     */
    public void sendDoubleClick(Floodlight floodlight) {
        Context context = taltelinContext.getApplicationContext();
        AnalyticsManagerService.enqueueWork(context,
                AnalyticsManagerService.buildDoubleClickIntent(context, floodlight));
    }

    /**
     * The event's category is the "eventCategory" of its context data (empty when it has none).
     */
    @SuppressWarnings("unchecked")
    static AnalyticEvent toAnalyticEvent(UsageAnalyticsBannerEvent bannerEvent) {
        Map<String, Object> data = bannerEvent.getData();
        Map<String, Object> contextData = new HashMap<>();
        for (Map.Entry<String, Object> entry : bannerEvent.getContextData().entrySet()) {
            if (entry.getValue() != null) {
                contextData.put(entry.getKey(), entry.getValue());
            }
        }
        Object metadata = data.get("metadata");
        Map<String, Object> eventMetadata = metadata instanceof Map
                ? new HashMap<>((Map<String, Object>) metadata) : new HashMap<>();
        Object category = contextData.get("eventCategory");
        return new AnalyticEvent(
                category == null ? "" : category.toString(),
                textOf(data.get("name")),
                textOf(data.get("componentName")),
                textOf(data.get("usageContext")),
                contextData,
                eventMetadata);
    }

    private static String textOf(Object value) {
        return value == null ? "" : value.toString();
    }
}
