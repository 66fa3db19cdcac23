/*
 * Builds survey analytics events for the order confirmation page. The accept and decline builders
 * pass the same labels and purchase id and differ only in the boolean, which is true for accepting
 * and false for declining.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import com.taltelin.mobile.analytics.events.survey.SurveyEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class SurveyAnalyticsUtil {

    @SuppressWarnings("HardcodedText")
    public SurveyEvent surveyAnalyticCaseDeclineSurvey(TaltelinContext taltelinContext, String purchaseId) {
        return new SurveyEvent(taltelinContext, false, purchaseId, "take survey", "tool", "take-survey", "order confirmation", "take survey");
    }

    @SuppressWarnings("HardcodedText")
    public SurveyEvent surveyAnalyticCaseAcceptSurvey(TaltelinContext taltelinContext, String purchaseId) {
        return new SurveyEvent(taltelinContext, true, purchaseId, "take survey", "tool", "take-survey", "order confirmation", "take survey");
    }
}
