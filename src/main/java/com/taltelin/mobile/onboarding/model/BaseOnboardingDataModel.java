package com.taltelin.mobile.onboarding.model;

/**
 * What an onboarding screen shows, read from its JSON file: a page per image, with the title,
 * instruction and content description of that page and the buttons offered on it.
 */
public class BaseOnboardingDataModel {

    private String[] titles = new String[0];
    private String[] instructions = new String[0];
    private String[] contentDescriptions = new String[0];
    private OnboardingImageData[] images = new OnboardingImageData[0];
    private OnboardingButtonData[] primaryButtons = new OnboardingButtonData[0];
    private OnboardingButtonData[] secondaryButtons = new OnboardingButtonData[0];

    public String[] getTitles() {
        return titles;
    }

    public String[] getInstructions() {
        return instructions;
    }

    public String[] getContentDescriptions() {
        return contentDescriptions;
    }

    public OnboardingImageData[] getImages() {
        return images;
    }

    public OnboardingButtonData[] getPrimaryButtons() {
        return primaryButtons;
    }

    public OnboardingButtonData[] getSecondaryButonsButtons() {
        return secondaryButtons;
    }
}
