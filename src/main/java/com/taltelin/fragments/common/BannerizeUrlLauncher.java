package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;

/**
 * Loads a URL that contains BANNER.TOKEN entries to customize itself per banner
 */
public class BannerizeUrlLauncher extends UrlLauncher {

    /**
     * The URL read from the string resource, before it is bannerized
     */
    private String mUrl = null;

    /**
     * A binding to a URL resource id that will be bannerized
     */
    @StringRes
    private final int mUrlResId;

    /**
     * A flag that indicates whether or not to format the string with the user email
     */
    private boolean mSubstituteEmail;

    /**
     * @param urlResId       this is a required string resource for this strategy
     * @param substituteEmail If true, format the url with the user's email. Otherwise, leave untouched.
     */
    public BannerizeUrlLauncher(@StringRes int urlResId, boolean substituteEmail) {
        super();
        mUrlResId = urlResId;
        mSubstituteEmail = substituteEmail;
    }

    /**
     * Constructor
     *
     * @param urlResId this is a required string resource for this strategy
     */
    public BannerizeUrlLauncher(@StringRes int urlResId) {
        this(urlResId, false);
    }

    @Override
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem, Bundle extras,
            boolean addToBackstack) {

        // The resource is resolved once and cached in mUrl. A resource id of 0 leaves mUrl null,
        // and it is still passed on to bannerize.
        if (mUrl == null && mUrlResId != 0) {
            mUrl = taltelinContext.getApplicationContext().getString(mUrlResId);
        }

        /*
         * Bannerize our URL
         */
        String newUrl = BannerizeHelper.bannerize(mUrl, taltelinContext);

        // The bannerized URL is used as the format string, so it must contain a placeholder such
        // as %s for the email, and no other stray % characters.
        if (mSubstituteEmail) {
            final String email = CustomerProfileUtil.getEncodedEmailFromProfile(taltelinContext);
            newUrl = String.format(newUrl, email);
        }

        // The stored URI is the final one, after bannerizing and email substitution.
        setmUri(newUrl);

        super.launch(fragmentActivity, applicationNavigationItem, newUrl, taltelinContext,
                addToBackstack);
    }

    /**
     * @return the URL read from the string resource before bannerizing, or null if not yet launched
     */
    public String getUrl() {
        return mUrl;
    }
}
