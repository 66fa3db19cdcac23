package com.taltelin.mobile.home.search;

import android.view.View;

import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.List;

/** The search screen test's steps, for the tests of the screens that search opens. */
public final class HomeSearchScreenTestAccess {

    private HomeSearchScreenTestAccess() {
    }

    public static TaltelinStore downtown() {
        return HomeSearchScreenTest.downtown();
    }

    public static HomeSearchComponentActivity search(String term) throws Exception {
        return HomeSearchScreenTest.search(term);
    }

    public static <T extends BaseSearchComponentActivity> T search(Class<T> type, android.content.Intent intent,
            String term) throws Exception {
        return HomeSearchScreenTest.search(type, intent, term);
    }

    public static void runStartedServices() throws ClassNotFoundException {
        HomeSearchScreenTest.runStartedServices();
    }

    public static List<String> texts(View view) {
        return HomeSearchScreenTest.texts(view);
    }
}
