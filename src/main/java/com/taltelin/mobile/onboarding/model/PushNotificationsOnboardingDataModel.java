package com.taltelin.mobile.onboarding.model;

/**
 * The push notifications onboarding screen's data; the type alone tells it apart.
 */
public class PushNotificationsOnboardingDataModel extends BaseOnboardingDataModel {
}
