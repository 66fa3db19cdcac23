package com.taltelin.mobile.onboarding.model;

/**
 * One button of an onboarding page: its text (and the part of it that reads as a link), the
 * action it starts (one of ButtonActions) and its content description.
 */
public class OnboardingButtonData {

    private int id;
    private String text;
    private String clickableText;
    private String action;
    private String contentDescription;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getClickableText() {
        return clickableText;
    }

    public String getAction() {
        return action;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
