/*
 * Declares injection entry points for the base search activity and the predictive text options
 * fragment.
 */
package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.BaseSearchComponentActivity;
import com.taltelin.mobile.searchhistory.view.PredictiveTextOptionsFragment;

public interface BaseComponent {

    void inject(BaseSearchComponentActivity baseSearchActivity);
    void inject(PredictiveTextOptionsFragment fragment);
}
