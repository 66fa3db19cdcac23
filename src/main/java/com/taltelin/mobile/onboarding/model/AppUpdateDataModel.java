/*
 * Onboarding data model that adds no members to BaseOnboardingDataModel.
 */
package com.taltelin.mobile.onboarding.model;

public final class AppUpdateDataModel extends BaseOnboardingDataModel {

}
