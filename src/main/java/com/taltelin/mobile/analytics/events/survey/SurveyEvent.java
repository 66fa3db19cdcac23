/*
 * Builds a survey analytics event. The constructor stores the survey fields as context data on the
 * AnalyticsEvent base. As a side effect it also sends a second event built from the same values,
 * so every construction transmits once even if this object is never sent.
 */
package com.taltelin.mobile.analytics.events.survey;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.survey.SurveyUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Represents an AnalyticsEvents object related to the Surveys.
 *
 */
public class SurveyEvent extends AnalyticsEvent {

    /**
     * Held apart from the context data and read only through getAction, which overrides the
     * base-class accessor.
     */
    private String action;

    public SurveyEvent(TaltelinContext taltelinContext,
        boolean toolValue,
        String surveyName,
        String action,
        String primaryCategory,
        String eventName,
        String componentName,
        String usageContext) {

        this.action = action;
        putContextData("app.event.primaryCategory", primaryCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("surveyName", surveyName);
        putContextData("toolValue", toolValue);
        putContextData("usageContext", usageContext);

        //Ensure survey events get logged to both adobe and analytics manager
        SurveyUsageAnalyticsEventFactory.buildSurveyEvent(
            primaryCategory, eventName, componentName, usageContext, action, surveyName, toolValue
        ).send(taltelinContext);
    }

    @Override
    public String getAction() {
        return action;
    }
}
