package com.taltelin.mobile.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * The base of the support-library bottom sheets (the AndroidX ones extend
 * {@link com.taltelin.mobile.ui.dialog.AbstractBottomSheetDialogFragment}): it holds the app's
 * {@link TaltelinContext} from the time it attaches and reports the sheet's page view when it is
 * first created. Subclasses inject themselves through their own components.
 */
public abstract class AbstractBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements TaltelinContextProvider {

    @Nullable
    private TaltelinContext taltelinContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        taltelinContext = ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page view is reported once, not again when the sheet is recreated; a null page name
        // turns it off.
        if (savedInstanceState == null) {
            String pageName = getAnalyticsPageName();
            if (pageName != null) {
                new PageViewEvent(new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()), pageName).post();
            }
        }
    }

    /**
     * @return The analytics page name of the sheet, or null for no page view.
     */
    @Nullable
    public String getAnalyticsPageName() {
        return null;
    }

    /**
     * @return The analytics feature name of the sheet.
     */
    @Nullable
    public String getAnalyticsFeatureName() {
        return null;
    }

    /**
     * @return The analytics suite of the sheet; zero when it chooses none.
     */
    public int getAnalyticsSuite() {
        return 0;
    }

    /**
     * @return The app's context, or null before the sheet attaches.
     */
    @Nullable
    @Override
    public TaltelinContext getTaltelinContext() {
        return taltelinContext;
    }
}
