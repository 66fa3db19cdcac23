package com.taltelin.mobile.onboarding.model;

/**
 * Onboarding data model.
 *
 */
public class NewUserOnboardingDataModel extends BaseOnboardingDataModel {}
