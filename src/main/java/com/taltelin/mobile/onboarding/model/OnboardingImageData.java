package com.taltelin.mobile.onboarding.model;

/**
 * The image of an onboarding page: a drawable of the app named by imageResourceName, or an image
 * at url.
 */
public class OnboardingImageData {

    private String imageResourceName;
    private String url;

    public String getImageResourceName() {
        return imageResourceName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUsingUrl() {
        return url != null && !url.isEmpty();
    }
}
