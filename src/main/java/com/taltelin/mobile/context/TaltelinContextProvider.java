package com.taltelin.mobile.context;

/**
 * Implemented by the application (and by the services and activities that hand on its context):
 * gives the app-wide {@link TaltelinContext}.
 */
public interface TaltelinContextProvider {

    TaltelinContext getTaltelinContext();
}
